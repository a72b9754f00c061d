/*
 * Supplies ClubViewModel to profileModule's viewModel definition. It wires the ViewModel to the
 * user, club and analytics repositories taken from the Koin scope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.ClubViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClubViewModelProvider : Function2<Scope, ParametersHolder, ClubViewModel> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ClubViewModel {
        val userRepository = scope.get<IUserRepository>()
        // IClubRepository is a single built by ClubRepositoryProvider, so every ClubViewModel
        // works against the same repository instance.
        val clubRepository = scope.get<IClubRepository>()
        val analyticsRepository = scope.get<ILoyaltyAnalyticsRepository>()
        return ClubViewModel(userRepository, clubRepository, analyticsRepository)
    }
}
