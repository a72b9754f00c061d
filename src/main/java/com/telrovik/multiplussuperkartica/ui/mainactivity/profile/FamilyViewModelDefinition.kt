/*
 * Creates a FamilyViewModel for Koin from the member, user and loyalty analytics repositories
 * resolved in the scope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IMemberRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family.FamilyViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FamilyViewModelDefinition: Function2<Scope, ParametersHolder, FamilyViewModel> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): FamilyViewModel =
        FamilyViewModel(
            scope.get<IMemberRepository>(),
            scope.get<IUserRepository>(),
            scope.get<ILoyaltyAnalyticsRepository>()
        )
}
