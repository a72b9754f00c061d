/*
 * Builds a ChangePasswordViewModel for the viewModel definition in profileModule. It resolves the
 * profile, user and analytics repositories from the calling Koin scope and passes them to the
 * constructor in that order.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.change_password.ChangePasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangePasswordViewModelProvider : Function2<Scope, ParametersHolder, ChangePasswordViewModel> {

    /**
     * Koin calls this whenever a new instance is needed. If any of the three types is not
     * registered in a loaded module, scope.get throws before construction.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ChangePasswordViewModel {
        val profileRepository = scope.get<IProfileRepository>()
        val userRepository = scope.get<IUserRepository>()
        val analyticsRepository = scope.get<ILoyaltyAnalyticsRepository>()
        return ChangePasswordViewModel(profileRepository, userRepository, analyticsRepository)
    }
}
