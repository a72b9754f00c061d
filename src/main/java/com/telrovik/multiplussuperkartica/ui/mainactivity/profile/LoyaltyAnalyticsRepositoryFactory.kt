/*
 * Supplies Koin with an ILoyaltyAnalyticsRepository, wrapping the LoyaltyAnalyticsApi resolved
 * from the calling scope in a new repository each time it is invoked.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.LoyaltyAnalyticsApi
import com.telrovik.multiplussuperkartica.data.repositories.LoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object LoyaltyAnalyticsRepositoryFactory :
    (Scope, ParametersHolder) -> ILoyaltyAnalyticsRepository {
    /**
     * Passed parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        LoyaltyAnalyticsRepository(scope.get(LoyaltyAnalyticsApi::class, null, null))
}
