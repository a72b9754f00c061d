/*
 * Creates a DonationViewModel for Koin from four repositories in the scope: user, donation,
 * progressive rewards and loyalty analytics.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.IDonationRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.DonationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DonationViewModelDefinition: Function2<Scope, ParametersHolder, DonationViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): DonationViewModel =
        DonationViewModel(
            scope.get<IUserRepository>(),
            scope.get<IDonationRepository>(),
            scope.get<IProgressiveRewardsRepository>(),
            scope.get<ILoyaltyAnalyticsRepository>()
        )
}
