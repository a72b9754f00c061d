/*
 * Creates a ClubViewModel for Koin from the user, club and loyalty analytics repositories resolved
 * in the given scope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.ClubViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClubViewModelDefinition: Function2<Scope, ParametersHolder, ClubViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): ClubViewModel =
        ClubViewModel(
            scope.get<IUserRepository>(),
            scope.get<IClubRepository>(),
            scope.get<ILoyaltyAnalyticsRepository>()
        )
}
