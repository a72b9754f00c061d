/*
 * Creates a SharedDonationViewModel for Koin whose sole dependency is the loyalty analytics
 * repository taken from the scope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.SharedDonationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedDonationViewModelDefinition: Function2<Scope, ParametersHolder, SharedDonationViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): SharedDonationViewModel =
        SharedDonationViewModel(
            scope.get<ILoyaltyAnalyticsRepository>()
        )
}
