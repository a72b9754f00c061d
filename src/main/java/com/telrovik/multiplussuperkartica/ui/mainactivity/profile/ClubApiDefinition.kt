/*
 * Supplies the ClubApi client to Koin by turning the Retrofit instance found in the scope into an
 * implementation of that interface.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.ClubApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal object ClubApiDefinition: Function2<Scope, ParametersHolder, ClubApi> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): ClubApi =
        scope
            .get<Retrofit>()
            .create(ClubApi::class.java)
}
