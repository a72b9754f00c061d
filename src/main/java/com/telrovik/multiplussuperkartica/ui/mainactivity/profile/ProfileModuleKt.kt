/*
 * Wires the profile feature into Koin so that screens can obtain their view models with every
 * collaborator supplied. Data flows from one Retrofit client through the API interfaces it
 * generates, into repositories that wrap those APIs, and from there into view models. Each single
 * is built lazily on first request and then reused, so the APIs and repositories share one client
 * and one UserPreferences instance. Declaration order does not matter, because Koin resolves each
 * get() only when a definition is first instantiated, and any type still unregistered at that
 * moment makes creation fail.
 */
@file:JvmName("ProfileModuleKt")

package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.data.api.ClubApi
import com.telrovik.multiplussuperkartica.data.api.CodeApi
import com.telrovik.multiplussuperkartica.data.api.DonationApi
import com.telrovik.multiplussuperkartica.data.api.MemberApi
import com.telrovik.multiplussuperkartica.data.api.MyProfileApi
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.domain.ICodeRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.IDonationRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IMemberRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions for the profile feature: Retrofit, the profile-related API
 * interfaces, their repositories and the profile view models.
 */
val profileModule: Module = module {

    // The one Retrofit instance takes the base URL compiled into BuildConfig, so pointing the app
    // at another server means changing the build configuration rather than this module.
    single<retrofit2.Retrofit> {
        com.telrovik.multiplussuperkartica.data.api.retrofitDefinition(
            baseUrl = com.telrovik.multiplussuperkartica.BuildConfig.BASE_URL
        )
    }

    // Each API interface is a Retrofit-generated proxy created from the shared client, so all of
    // them use its base URL and whatever converters and interceptors retrofitDefinition installs.
    single<MyProfileApi> {
        get<retrofit2.Retrofit>().create(MyProfileApi::class.java)
    }

    single<MemberApi> {
        get<retrofit2.Retrofit>().create(MemberApi::class.java)
    }

    single<ClubApi> {
        get<retrofit2.Retrofit>().create(ClubApi::class.java)
    }

    single<CodeApi> {
        get<retrofit2.Retrofit>().create(CodeApi::class.java)
    }

    single<DonationApi> {
        get<retrofit2.Retrofit>().create(DonationApi::class.java)
    }

    // The repository combines two APIs, three member caches and the preferences, and all six are
    // resolved by type when the repository is first requested, not when the module loads.
    single<IProfileRepository> {
        com.telrovik.multiplussuperkartica.data.repositories.ProfileRepository(
            api = get<MyProfileApi>(),
            memberApi = get<MemberApi>(),
            loyaltyCoupons = get<com.telrovik.multiplussuperkartica.data.repositories.IMemberLoyaltyCouponCache>(),
            goodies = get<com.telrovik.multiplussuperkartica.data.repositories.IMemberGoodieCache>(),
            loyaltyCurrency = get<com.telrovik.multiplussuperkartica.data.repositories.IMemberLoyaltyCurrencyCache>(),
            prefs = get<UserPreferences>(),
        )
    }

    // A bare get() infers the required type from the constructor parameter, so changing that
    // parameter's type changes which definition is looked up without any edit here.
    single<IDigitalOffersRepository> {
        com.telrovik.multiplussuperkartica.data.repositories.DigitalOffersRepository(
            api = get()
        )
    }

    single<ILoyaltyAnalyticsRepository> {
        com.telrovik.multiplussuperkartica.data.repositories.LoyaltyAnalyticsRepository(
            api = get(),
        )
    }

    // androidContext() works only if Koin was started with an Android context; otherwise creating
    // UserPreferences, and everything that depends on it, throws.
    single<UserPreferences> {
        UserPreferences(context = androidContext())
    }

    single<IMemberRepository> {
        com.telrovik.multiplussuperkartica.data.repositories.MemberRepository(
            api = get(),
            prefs = get<UserPreferences>()
        )
    }

    single<IClubRepository> {
        com.telrovik.multiplussuperkartica.data.repositories.ClubRepository(
            api = get()
        )
    }

    single<ICodeRepository> {
        com.telrovik.multiplussuperkartica.data.repositories.CodeRepository(
            api = get()
        )
    }

    single<IDonationRepository> {
        com.telrovik.multiplussuperkartica.data.repositories.DonationRepository(
            api = get()
        )
    }

    // Registered as a single rather than a viewModel, so one instance lives as long as Koin does
    // and every requester gets the same object instead of one per ViewModelStoreOwner.
    single {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.barcode.ProfileBarcodeViewModel(
            profileRepository = get(),
            memberRepository = get()
        )
    }

    // Each viewModel definition yields a new instance per ViewModelStoreOwner, retained across
    // configuration changes and cleared together with its owner.
    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.change_password.ChangePasswordViewModel(
            authRepository = get()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.ClubViewModel(
            clubRepository = get(),
            changeClubUseCase = get()
        )
    }

    // Explicit type arguments pin which definitions are looked up, whatever the constructor's
    // declared parameter types are.
    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.suspend_account.SuspendAccountViewModel(
            memberRepository = get<IMemberRepository>(),
            profileRepository = get<IProfileRepository>()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.MainViewModel(
            memberRepository = get(),
            authRepository = get(),
            checkAndRefreshFcmTokenUseCase = get()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.edit_profile.EditProfileViewModel(
            memberRepository = get(),
            profileRepository = get(),
            prefs = get<UserPreferences>()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family.FamilyViewModel(
            repository = get()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.ClubViewModel(
            clubRepository = get(),
            changeClubUseCase = get<com.telrovik.multiplussuperkartica.domain.usecases.IChangeClubUseCase>(),
            prefs = get<UserPreferences>()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.ClubDetailViewModel(
            clubRepository = get(),
            memberRepository = get(),
            prefs = get<UserPreferences>()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.DeactivateClubViewModel(
            deactivateClubUseCase = get(),
            prefs = get<UserPreferences>()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.communication_channels.CommunicationChannelViewModel(
            memberRepository = get()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.DonationViewModel(
            donationRepository = get()
        )
    }

    viewModel {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.DonationDetailsViewModel(
            donationRepository = get()
        )
    }

    viewModel {
        // Five dependencies are resolved when this dialog's view model is created; if any of them
        // has no definition, creation fails at that point rather than at startup.
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.DonationCompleteDialogViewModel(
            donationRepository = get(),
            researchCodeSeenManager = get<com.telrovik.multiplussuperkartica.data.prefs.ResearchCodeSeenManager>(),
            memberRepository = get(),
            librariesRepository = get(),
            typeformConfigProvider = get<com.telrovik.multiplussuperkartica.utils.feedback.TypeformConfigProvider>()
        )
    }

    // As a single, this one instance is handed to every donation screen that requests it, so they
    // work through the same object across the donation flow, and it is not cleared when a screen
    // closes.
    single {
        com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.SharedDonationViewModel()
    }

}
