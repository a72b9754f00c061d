/*
 * Constructs the notification details view model from the digital-offers and loyalty-analytics
 * repositories, both requested by their domain interfaces, so the view model depends on no
 * concrete repository class.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.notifications.NotificationDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationDetailsViewModelDefinition : TypeDefinition<NotificationDetailsViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationDetailsViewModel {
        // Each call to invoke builds a new view model.
        return NotificationDetailsViewModel(scope.get<IDigitalOffersRepository>(), scope.get<ILoyaltyAnalyticsRepository>())
    }
}
