/*
 * Supplies the loyalty-analytics network API as a Retrofit-generated implementation of
 * LoyaltyAnalyticsApi.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.LoyaltyAnalyticsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object LoyaltyAnalyticsApiDefinition : TypeDefinition<LoyaltyAnalyticsApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoyaltyAnalyticsApi {
        // The homeRetrofit qualifier selects which registered Retrofit instance, and so which base
        // URL and converters, backs these calls.
        return scope.get<Retrofit>(named("homeRetrofit")).create(LoyaltyAnalyticsApi::class.java)

    }
}
