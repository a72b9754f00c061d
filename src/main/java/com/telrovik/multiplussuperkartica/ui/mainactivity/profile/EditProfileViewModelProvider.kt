/*
 * Feeds profileModule's viewModel definition for EditProfileViewModel. It pulls the user, profile
 * and analytics repositories from the Koin scope and hands them to the constructor.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.edit_profile.EditProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditProfileViewModelProvider : Function2<Scope, ParametersHolder, EditProfileViewModel> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): EditProfileViewModel {
        val userRepository = scope.get<IUserRepository>()
        val profileRepository = scope.get<IProfileRepository>()
        val analyticsRepository = scope.get<ILoyaltyAnalyticsRepository>()
        // Argument order here is user, profile, analytics, while ChangePasswordViewModelProvider
        // and SuspendAccountViewModelProvider pass the profile repository first; keep it matched
        // to EditProfileViewModel's constructor.
        return EditProfileViewModel(userRepository, profileRepository, analyticsRepository)
    }
}
