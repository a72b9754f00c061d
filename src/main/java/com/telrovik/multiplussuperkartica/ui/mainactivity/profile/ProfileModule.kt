package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each entry hands Koin a provider object. Providers resolve their dependencies lazily through the
 * scope, so order here does not matter, but every type they request must be registered in some
 * loaded module. MyProfileApi and UserPreferences come from introModule.
 */
val profileModule: Module = module {
    single(definition = RetrofitProvider)
    single(definition = MemberApiDefinition)
    single(definition = ClubApiDefinition)
    single(definition = CodeApiDefinition)
    single(definition = DonationApiDefinition)
    single(definition = MemberRepositoryProvider)
    single(definition = ClubRepositoryProvider)
    single(definition = CodeRepositoryProvider)
    single(definition = DonationRepositoryProvider)
    // Definitions from here on use the viewModel DSL, so Android lifecycle owners get them as
    // ViewModels instead of one shared instance. Screens share ProfileBarcodeViewModel and
    // SharedDonationViewModel through their activity (activityViewModel()).
    viewModel(definition = ProfileBarcodeViewModelProvider)
    viewModel(definition = ChangePasswordViewModelProvider)
    viewModel(definition = ClubViewModelProvider)
    viewModel(definition = SuspendAccountViewModelProvider)
    viewModel(definition = MainViewModelProvider)
    viewModel(definition = EditProfileViewModelProvider)
    viewModel(definition = ClubDetailViewModelDefinition)
    viewModel(definition = CommunicationChannelViewModelDefinition)
    viewModel(definition = DonationViewModelDefinition)
    viewModel(definition = DonationDetailsViewModelDefinition)
    viewModel(definition = FamilyViewModelDefinition)
    viewModel(definition = SharedDonationViewModelDefinition)
    viewModel(definition = DonationCompleteDialogViewModelDefinition)
    viewModel(definition = DeactivateClubViewModelDefinition)
}
