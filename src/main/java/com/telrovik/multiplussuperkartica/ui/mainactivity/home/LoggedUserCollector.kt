/*
 * Passes every emitted logged-in user, null included, straight to the home view model's
 * setLoggedUser.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo

import kotlinx.coroutines.flow.FlowCollector

class LoggedUserCollector(private val model: HomeViewModel) : FlowCollector<UserAuthInfo?> {
    override suspend fun emit(value: UserAuthInfo?) {
        model.setLoggedUser(value)
    }
}
