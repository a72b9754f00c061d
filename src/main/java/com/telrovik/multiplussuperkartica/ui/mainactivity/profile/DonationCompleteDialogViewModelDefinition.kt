/*
 * Creates a DonationCompleteDialogViewModel for Koin from the user, donation and loyalty analytics
 * repositories resolved in the scope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.IDonationRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.DonationCompleteDialogViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DonationCompleteDialogViewModelDefinition: Function2<Scope, ParametersHolder, DonationCompleteDialogViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): DonationCompleteDialogViewModel =
        DonationCompleteDialogViewModel(
            scope.get<IUserRepository>(),
            scope.get<IDonationRepository>(),
            scope.get<ILoyaltyAnalyticsRepository>()
        )
}
