/*
 * Supplies the DonationApi client to Koin; Retrofit.create turns each method of that interface
 * into an HTTP request, using the Retrofit instance resolved from the scope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.DonationApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal object DonationApiDefinition: Function2<Scope, ParametersHolder, DonationApi> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): DonationApi =
        scope
            .get<Retrofit>()
            .create(DonationApi::class.java)
}
