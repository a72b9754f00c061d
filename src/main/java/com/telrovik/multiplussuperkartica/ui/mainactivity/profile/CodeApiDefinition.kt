/*
 * Supplies the CodeApi client to Koin, built by the Retrofit instance resolved from the scope, so
 * it uses that instance's base URL and converters.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.CodeApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal object CodeApiDefinition: Function2<Scope, ParametersHolder, CodeApi> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): CodeApi =
        scope
            .get<Retrofit>()
            .create(CodeApi::class.java)
}
