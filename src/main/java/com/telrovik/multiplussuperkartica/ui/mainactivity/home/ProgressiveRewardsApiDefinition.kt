/*
 * Supplies the progressive-rewards network API as a Retrofit-generated implementation of
 * ProgressiveRewardsApi.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.ProgressiveRewardsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ProgressiveRewardsApiDefinition : TypeDefinition<ProgressiveRewardsApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProgressiveRewardsApi {
        // Uses the same homeRetrofit qualifier as the loyalty-analytics API, so both are built
        // from whatever Retrofit is registered under that name.
        return scope.get<Retrofit>(named("homeRetrofit")).create(ProgressiveRewardsApi::class.java)

    }
}
