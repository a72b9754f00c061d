package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import android.content.pm.ApplicationInfo
import com.telrovik.multiplussuperkartica.data.api.AuthInterceptor
import com.telrovik.multiplussuperkartica.data.api.DigitalOffersApi
import com.telrovik.multiplussuperkartica.data.api.apiConverterFactory
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.data.repositories.CodeBookRepository
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.data.api.ProgressiveRewardsApi
import com.telrovik.multiplussuperkartica.data.api.PushNotificationsApi
import com.telrovik.multiplussuperkartica.data.repositories.ProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.data.repositories.PushNotificationsRepository
import com.telrovik.multiplussuperkartica.domain.IProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.domain.IPushNotificationsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.catalogs.CatalogsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.challenges.ChallengesViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons.CouponDetailsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons.CouponsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.favorites.FavoritesViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.news.NewsDetailsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.news.NewsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.notifications.NotificationsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers.OfferDetailsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers.OffersViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.personal_offers.PersonalOfferViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.ProgressiveRewardsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions.TransactionsViewModel
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons.SharedCouponViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.change_password.ChangePasswordDialogViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.complete_profile.CompleteProfileDialogViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.qrcode.QrCodeViewModel
import com.telrovik.multiplussuperkartica.util.AppConstant
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

import retrofit2.Retrofit

val homeModule = module {
  single(named("homeRetrofit")) { provideHomeRetrofit(get()) }
  // The API interfaces are singles, so every repository using one API type gets the same generated
  // client. The qualifier must match the one on the Retrofit definition above, or Koin cannot
  // resolve it when an API is first requested.
  single { provideDigitalOffersApi(get(named("homeRetrofit"))) }
  single { providePushNotificationsApi(get(named("homeRetrofit"))) }
  single(definition = ProgressiveRewardsApiDefinition)
  // ObjectCache stores its entries in the ExpirableCache, so the repositories sharing the one
  // ObjectCache see each other's entries.
  single(definition = ExpirableCacheDefinition)
  single(definition = ObjectCacheDefinition)
  // Each get() is resolved by the type of the matching parameter. Each of these types needs
  // exactly one unqualified definition, or resolution fails at creation.
  single(definition = DigitalOffersRepositoryDefinition)
  single { provideCodeBookRepository(get()) }
  single { providePushNotificationsRepository(get(), get(), get()) }
  single { provideProgressiveRewardsRepository(get(), get(), get()) }
  // View models use the viewModel DSL: one instance per ViewModelStoreOwner, unlike the single
  // repositories above, which are shared app-wide.
  viewModel { ProgressiveRewardsViewModel(get(), get()) }
  viewModel { TransactionsViewModel(get(), get(), get()) }
  viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get()) }
  viewModel { QrCodeViewModel(get(), get()) }
  viewModel { ChangePasswordDialogViewModel(get()) }
  viewModel { CompleteProfileDialogViewModel(get()) }
  viewModel { FavoritesViewModel(get(), get(), get()) }
  viewModel { CatalogsViewModel(get(), get(), get()) }
  viewModel { CouponsViewModel(get(), get(), get()) }
  // This is a single, unlike the other view models. Every screen that injects it gets the same
  // instance, so coupon state passed between screens lives as long as the Koin container. Making
  // it a factory would give each screen an empty copy.
  single { SharedCouponViewModel(get()) }
  viewModel { CouponDetailsViewModel(get(), get(), get()) }
  viewModel { OffersViewModel(get(), get(), get()) }
  viewModel { OfferDetailsViewModel(get(), get(), get()) }
  viewModel { ChallengesViewModel(get(), get(), get()) }
  viewModel { NewsViewModel(get(), get(), get()) }
  viewModel { NewsDetailsViewModel(get(), get(), get()) }
  viewModel { NotificationsViewModel(get(), get(), get()) }
  viewModel(definition = NotificationDetailsViewModelDefinition)
  viewModel { PersonalOfferViewModel(get(), get(), get()) }
}

/**
 * This runs once, when the named singleton is first requested, and reads AppConstant.API_BASE
 * then.
 */
fun Scope.provideHomeRetrofit(userPreferences: UserPreferences): Retrofit {
  // In debuggable builds, BODY level writes the headers and full bodies of every request and
  // response made through this client to the log. Other builds log nothing.
  val debuggable = (get<Context>().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
  val loggingInterceptor = HttpLoggingInterceptor().apply {
    level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
  }

  // Interceptors run in the order added. Logging runs before AuthInterceptor, so logged
  // requests do not show anything AuthInterceptor adds.
  val client = OkHttpClient().newBuilder().apply {
    addInterceptor(loggingInterceptor)
    addInterceptor(AuthInterceptor(userPreferences))
  }.build()

  // Only this client and converter serve the home APIs. Other Retrofit instances are
  // separate because of the qualifier.
  return Retrofit.Builder()
    .baseUrl(AppConstant.API_BASE)
    .client(client)
    .addConverterFactory(apiConverterFactory())
    .build()
}

fun Scope.provideDigitalOffersApi(retrofit: Retrofit): DigitalOffersApi {
  return retrofit.create(DigitalOffersApi::class.java)
}

fun Scope.providePushNotificationsApi(retrofit: Retrofit): PushNotificationsApi {
  return retrofit.create(PushNotificationsApi::class.java)
}

fun Scope.providePushNotificationsRepository(
  api: PushNotificationsApi,
  objectCache: ObjectCache,
  userPreferences: UserPreferences): IPushNotificationsRepository {
  return PushNotificationsRepository(api, objectCache, userPreferences)
}

fun Scope.provideProgressiveRewardsRepository(
  api: ProgressiveRewardsApi,
  codeBookRepository: ICodeBookRepository,
  objectCache: ObjectCache): IProgressiveRewardsRepository {
  return ProgressiveRewardsRepository(api, codeBookRepository, objectCache)
}

fun Scope.provideCodeBookRepository(context: Context): ICodeBookRepository {
  return CodeBookRepository(context)
}
