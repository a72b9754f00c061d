/*
 * Turns a flow of stored preferences into a flow of UserAuthInfo. Each collect wraps the caller's
 * collector, so every upstream emission is converted before it is passed on.
 */
package com.telrovik.multiplussuperkartica.data.prefs

import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

/**
 * Map a generic [Flow] of [Preferences] to a [UserAuthInfo]
 */
class UserPreferencesUserInfoMap (
    private val source: Flow<Preferences>,
    private val userPreferences: UserPreferences) : Flow<UserAuthInfo> {

    override suspend fun collect(collector: FlowCollector<UserAuthInfo>) {
        val downstream = UserPreferencesUserInfoMapCollector(collector, userPreferences)
        // Suspends until the source flow completes, and errors from the source reach the caller.
        source.collect(downstream)
    }

}
