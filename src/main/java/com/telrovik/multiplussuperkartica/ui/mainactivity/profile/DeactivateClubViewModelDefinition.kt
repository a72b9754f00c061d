/*
 * Creates a DeactivateClubViewModel for Koin from the same three repository types that the other
 * club view models receive from the scope: user, club and loyalty analytics.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.DeactivateClubViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeactivateClubViewModelDefinition: Function2<Scope, ParametersHolder, DeactivateClubViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): DeactivateClubViewModel =
        DeactivateClubViewModel(
            scope.get<IUserRepository>(),
            scope.get<IClubRepository>(),
            scope.get<ILoyaltyAnalyticsRepository>()
        )
}
