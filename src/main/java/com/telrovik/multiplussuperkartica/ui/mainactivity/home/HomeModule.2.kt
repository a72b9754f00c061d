package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.AuthInterceptor
import com.telrovik.multiplussuperkartica.data.api.DigitalOffersApi
import com.telrovik.multiplussuperkartica.data.repositories.CodeBookRepository
import com.telrovik.multiplussuperkartica.data.repositories.DigitalOffersRepository
import com.telrovik.multiplussuperkartica.data.repositories.LoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.data.repositories.ProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.data.repositories.PushNotificationsRepository
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.domain.IPushNotificationsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.change_password.ChangePasswordDialogViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.complete_profile.CompleteProfileDialogViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.ProgressiveRewardsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions.TransactionsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.qrcode.QrCodeViewModel
import com.telrovik.multiplussuperkartica.util.AppConstant
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val homeModule = module {

    // API
    single<DigitalOffersApi> {
        // The qualifier must match the one on the Retrofit definition below, or Koin cannot
        // resolve it when this API is first requested.
        get<Retrofit>(named("homeRetrofit")).create(DigitalOffersApi::class.java)
    }
    single<Retrofit>(named("homeRetrofit")) {

        // BODY level writes the headers and full bodies of every request and response made through
        // this client to the log.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // Interceptors run in the order added. Logging runs before AuthInterceptor, so logged
        // requests do not show anything AuthInterceptor adds.
        val client = OkHttpClient().newBuilder().apply {
            addInterceptor(loggingInterceptor)
            addInterceptor(AuthInterceptor(get()))
        }.build()

        // Only this client and converter serve the home APIs. Other Retrofit instances are
        // separate because of the qualifier.
        Retrofit.Builder()
            .baseUrl(AppConstant.API_BASE)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    // Repositories
    single<IDigitalOffersRepository> { DigitalOffersRepository(get()) }
    single<ICodeBookRepository> { CodeBookRepository(get()) }
    // Each get() is resolved by the constructor parameter's type. Every type must have exactly one
    // unqualified definition in a loaded module.
    single<IProgressiveRewardsRepository>{ ProgressiveRewardsRepository(get(), get(), get()) }
    single<IPushNotificationsRepository>{ PushNotificationsRepository(get(), get(), get()) }
    single<ILoyaltyAnalyticsRepository> { LoyaltyAnalyticsRepository(get()) }

    // ViewModels
    viewModel<HomeViewModel> {
        // viewModel gives one instance per ViewModelStoreOwner, unlike the single repositories
        // above, which are shared app-wide.
        HomeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel<ChangePasswordDialogViewModel> {
        ChangePasswordDialogViewModel(
            get(),
        )
    }
    viewModel<CompleteProfileDialogViewModel> {
        CompleteProfileDialogViewModel(
            get(),
        )
    }
    viewModel<QrCodeViewModel> {
        QrCodeViewModel(
            get(),
            get(),
        )
    }
    viewModel<ProgressiveRewardsViewModel> {
        ProgressiveRewardsViewModel(
            get(),
            get(),
        )
    }
    viewModel<TransactionsViewModel> {
        TransactionsViewModel(
            get(),
            get(),
            get(),
        )
    }
}
