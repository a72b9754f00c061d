/*
 * Wires the intro flow's dependencies with Koin. One Retrofit instance, qualified as
 * introRetrofit, builds every API interface here. Repositories are bound to their domain
 * interfaces and take those APIs by type, and view models take the repositories. Definitions
 * resolve lazily when first requested, so their order inside the module does not matter.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity

import com.telrovik.multiplussuperkartica.data.api.ForgotPasswordApi
import com.telrovik.multiplussuperkartica.data.api.LoginApi
import com.telrovik.multiplussuperkartica.data.api.LoyaltyAnalyticsApi
import com.telrovik.multiplussuperkartica.data.api.AuthInterceptor
import com.telrovik.multiplussuperkartica.data.api.apiConverterFactory
import com.telrovik.multiplussuperkartica.data.api.MyProfileApi
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.data.repositories.LoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.data.repositories.ProfileRepository
import com.telrovik.multiplussuperkartica.data.repositories.UserRepository
import com.telrovik.multiplussuperkartica.domain.IForgotPasswordRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password.ForgotPasswordRepository
import com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password.ForgotPasswordViewModel
import com.telrovik.multiplussuperkartica.ui.introactivity.intro.IntroViewModel
import com.telrovik.multiplussuperkartica.ui.introactivity.login.LoginViewModel
import com.telrovik.multiplussuperkartica.ui.introactivity.registration.RegistrationViewModel
import com.telrovik.multiplussuperkartica.util.AppConstant
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val introModule = module {

    // Only lookups that pass named("introRetrofit") resolve this instance; a plain get<Retrofit>()
    // does not match it.
    single(named("introRetrofit")) {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        val builder = OkHttpClient().newBuilder()
        // Interceptors run in the order added, so logging sees each request before AuthInterceptor
        // handles it; BASIC logs only request and response lines.
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(AuthInterceptor( get()))
        Retrofit.Builder()
            .baseUrl(AppConstant.API_BASE)
            .client(builder.build())
            .addConverterFactory(apiConverterFactory())
            .build()
    }

    // Unqualified, as LoyaltyAnalyticsRepository's get() below finds the analytics API by type
    // alone.
    single<LoyaltyAnalyticsApi> { get<Retrofit>(named("introRetrofit")).create(LoyaltyAnalyticsApi::class.java) }
    // Each API is a single, so Retrofit creates its proxy once and every repository shares it.
    single<LoginApi> { get<Retrofit>(named("introRetrofit")).create(LoginApi::class.java) }
    single<MyProfileApi> { get<Retrofit>(named("introRetrofit")).create(MyProfileApi::class.java) }
    single<ForgotPasswordApi> { get<Retrofit>(named("introRetrofit")).create(ForgotPasswordApi::class.java) }

    // Repositories are registered under interface types, so consumers ask for IUserRepository
    // rather than the concrete class; each get() is matched by parameter type.
    single<IUserRepository> { UserRepository(get(),get(),get(),get()) }
    single<IProfileRepository> { ProfileRepository(get(), get(), get()) }
    single<IForgotPasswordRepository> { ForgotPasswordRepository(get(), get()) }
    single<ILoyaltyAnalyticsRepository> { LoyaltyAnalyticsRepository(get()) }

    single<UserPreferences> { UserPreferences(get()) }
    // A single, unlike the view models below, so every screen receiving it shares one instance and
    // its state.
    single<SharedIntroViewModel> { SharedIntroViewModel( get()) }
    // Factories build a fresh view model on every injection.
    factory<IntroViewModel> { IntroViewModel(get()) }
    factory<RegistrationViewModel> { RegistrationViewModel(get(),get()) }
    factory<LoginViewModel> { LoginViewModel(get(),get()) }
    factory<ForgotPasswordViewModel> { ForgotPasswordViewModel(get(),get()) }
}
