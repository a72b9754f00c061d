/*
 * Creates MainViewModel for profileModule's viewModel definition from three dependencies resolved
 * from the scope: the user, push notifications and analytics repositories.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IPushNotificationsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelProvider : Function2<Scope, ParametersHolder, MainViewModel> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): MainViewModel {
        val userRepository = scope.get<IUserRepository>()
        // Koin throws here when MainViewModel is first requested if no loaded module registers
        // IPushNotificationsRepository.
        val pushNotificationsRepository = scope.get<IPushNotificationsRepository>()
        val analyticsRepository = scope.get<ILoyaltyAnalyticsRepository>()
        return MainViewModel(userRepository, pushNotificationsRepository, analyticsRepository)
    }
}
