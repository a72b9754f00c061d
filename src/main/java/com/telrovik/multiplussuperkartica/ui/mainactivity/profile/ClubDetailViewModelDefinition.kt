/*
 * Creates a ClubDetailViewModel for Koin, pulling the user, club and loyalty analytics
 * repositories out of the scope it is called with.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.ClubDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClubDetailViewModelDefinition: Function2<Scope, ParametersHolder, ClubDetailViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): ClubDetailViewModel =
        ClubDetailViewModel(
            scope.get<IUserRepository>(),
            scope.get<IClubRepository>(),
            scope.get<ILoyaltyAnalyticsRepository>()
        )
}
