/*
 * Creates a CommunicationChannelViewModel for Koin from the code, user and loyalty analytics
 * repositories found in the scope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.ICodeRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.communication_channels.CommunicationChannelViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommunicationChannelViewModelDefinition: Function2<Scope, ParametersHolder, CommunicationChannelViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): CommunicationChannelViewModel =
        CommunicationChannelViewModel(
            scope.get<ICodeRepository>(),
            scope.get<IUserRepository>(),
            scope.get<ILoyaltyAnalyticsRepository>()
        )
}
