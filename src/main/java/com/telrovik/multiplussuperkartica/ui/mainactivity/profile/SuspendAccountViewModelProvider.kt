/*
 * Supplies SuspendAccountViewModel to profileModule's viewModel definition. It resolves the
 * profile, user and analytics repositories from the Koin scope, in the same order that
 * ChangePasswordViewModelProvider uses.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.suspend_account.SuspendAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SuspendAccountViewModelProvider : Function2<Scope, ParametersHolder, SuspendAccountViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SuspendAccountViewModel {
        val profileRepository = scope.get<IProfileRepository>()
        val userRepository = scope.get<IUserRepository>()
        val analyticsRepository = scope.get<ILoyaltyAnalyticsRepository>()
        // Nothing is cached here, because Koin's viewModel support decides reuse. Each ViewModel
        // owner that asks gets its own instance, kept until that owner is cleared.
        return SuspendAccountViewModel(profileRepository, userRepository, analyticsRepository)
    }
}
