/*
 * Supplies the MemberApi client to Koin by having the scope's Retrofit instance generate an
 * implementation of that interface; the lookup fails if no Retrofit is bound.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.MemberApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal object MemberApiDefinition: Function2<Scope, ParametersHolder, MemberApi> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): MemberApi =
        scope
            .get<Retrofit>()
            .create(MemberApi::class.java)
}
