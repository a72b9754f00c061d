/*
 * Creates a DonationDetailsViewModel for Koin with only the user and donation repositories, making
 * it the one factory among these that does not pass the analytics repository.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.IDonationRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.DonationDetailsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DonationDetailsViewModelDefinition: Function2<Scope, ParametersHolder, DonationDetailsViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): DonationDetailsViewModel =
        DonationDetailsViewModel(
            scope.get<IUserRepository>(),
            scope.get<IDonationRepository>()
        )
}
