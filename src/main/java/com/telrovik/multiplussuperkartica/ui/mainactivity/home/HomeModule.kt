package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import com.telrovik.multiplussuperkartica.data.api.DigitalOffersApi
import com.telrovik.multiplussuperkartica.data.api.LoyaltyAnalyticsApi
import com.telrovik.multiplussuperkartica.data.api.ProgressiveRewardsApi
import com.telrovik.multiplussuperkartica.data.api.PushNotificationsApi
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.domain.IPushNotificationsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.catalogs.CatalogsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.challenges.ChallengesViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons.CouponDetailsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons.CouponsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons.SharedCouponViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.change_password.ChangePasswordDialogViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.complete_profile.CompleteProfileDialogViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.favorites.FavoritesViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.news.NewsDetailsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.news.NewsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.notifications.NotificationDetailsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.notifications.NotificationsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers.OfferDetailsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers.OffersViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.ProgressiveRewardsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions.TransactionsViewModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.qrcode.QrCodeViewModel
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.github.kittinunf.fuse.core.scenario.ExpirableCache
import com.google.firebase.analytics.FirebaseAnalytics

import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

import retrofit2.Retrofit

val homeModule = module {
  single(named("homeRetrofit")) { provideHomeRetrofit(get(), get()) }
  // The API interfaces are singles, so every repository using one API type gets the same generated
  // client.
  single { provideDigitalOffersApi(get()) }
  single { providePushNotificationsApi(get()) }
  single { provideLoyaltyAnalyticsApi(get()) }
  single { provideProgressiveRewardsApi(get()) }
  single { provideUserPreferences(get()) }
  // ExpirableCache and ObjectCache both resolve to the single UserPreferences instance, so data
  // written through one interface is visible through the other and through UserPreferences itself.
  single { provideExpirableCache(get()) }
  single { provideObjectCache(get()) }
  // Each get() is resolved by the type of the matching parameter, in order: Context,
  // ExpirableCache, ObjectCache, DigitalOffersApi and CustomerLoyaltyManager. Each of these types
  // needs exactly one unqualified definition, or resolution fails at creation.
  single { provideDigitalOffersRepository(get(), get(), get(), get(), get()) }
  // Shares the DigitalOffersApi singleton and cache with the digital offers repository, not a
  // separate client.
  single { provideCodeBookRepository(get(), get(), get()) }
  single { providePushNotificationsRepository(get(), get()) }
  single { provideLoyaltyAnalyticsRepository(get(), get()) }
  single { provideProgressiveRewardsRepository(get(), get()) }
  // View models are factories, so each injection builds a fresh instance with no state carried
  // over.
  factory { ProgressiveRewardsViewModel(get(), get(), get()) }
  factory { TransactionsViewModel(get(), get()) }
  factory { HomeViewModel(get()) }
  factory { QrCodeViewModel(get(), get(), get()) }
  factory { ChangePasswordDialogViewModel(get()) }
  factory { CompleteProfileDialogViewModel(get(), get()) }
  factory { FavoritesViewModel(get(), get(), get()) }
  factory { CatalogsViewModel(get()) }
  factory { CouponsViewModel(get()) }
  // This is a single, unlike the other view models. Every screen that injects it gets the same
  // instance, so coupon state passed between screens lives as long as the Koin container. Making
  // it a factory would give each screen an empty copy.
  single { SharedCouponViewModel(get()) }
  factory { CouponDetailsViewModel(get(), get()) }
  factory { OffersViewModel(get()) }
  factory { OfferDetailsViewModel(get()) }
  factory { ChallengesViewModel(get()) }
  factory { NewsViewModel(get()) }
  factory { NewsDetailsViewModel(get()) }
  factory { NotificationsViewModel(get(), get()) }
  factory { NotificationDetailsViewModel(get()) }
}

/**
 * This runs once, when the named singleton is first requested. The token and player id header
 * expression are captured then, so later changes to either are not seen by this Retrofit instance.
 */
fun Scope.provideHomeRetrofit(context: Context, token: String): Retrofit {
  val oneSignalPlayerIdExpression = context.getPlayerIdHeaderExpression()
  return provideRetrofit(token, oneSignalPlayerIdExpression)
}

fun Scope.provideDigitalOffersApi(retrofit: Retrofit): DigitalOffersApi {
  return retrofit.createDigitalOffersApi()
}

fun Scope.providePushNotificationsApi(retrofit: Retrofit): PushNotificationsApi {
  return retrofit.createPushNotificationsApi()
}

fun Scope.provideLoyaltyAnalyticsApi(retrofit: Retrofit): LoyaltyAnalyticsApi {
  return retrofit.createLoyaltyAnalyticsApi()
}

fun Scope.provideProgressiveRewardsApi(retrofit: Retrofit): ProgressiveRewardsApi {
  return retrofit.createProgressiveRewardsApi()
}

fun Scope.provideUserPreferences(context: Context): UserPreferences {
  return UserPreferences(context)
}

/**
 * This only upcasts the UserPreferences singleton. Replacing it with a separate implementation
 * would split storage that the repositories now share.
 */
fun Scope.provideExpirableCache(userPreferences: UserPreferences): ExpirableCache {
  return userPreferences
}

fun Scope.provideObjectCache(userPreferences: UserPreferences): ObjectCache {
  return userPreferences
}

fun Scope.provideDigitalOffersRepository(
  context: Context,
  expirableCache: ExpirableCache,
  objectCache: ObjectCache,
  api: DigitalOffersApi,
  customerLoyaltyManager: CustomerLoyaltyManager): IDigitalOffersRepository {
  // FirebaseAnalytics.getInstance returns the process-wide instance, so both repositories log
  // through the same analytics object.
  val analytics = FirebaseAnalytics.getInstance(context)
  return DigitalOffersRepository(
    api,
    expirableCache,
    objectCache,
    analytics,
    customerLoyaltyManager)
}

fun Scope.provideCodeBookRepository(
  context: Context,
  expirableCache: ExpirableCache,
  api: DigitalOffersApi): ICodeBookRepository {
  val analytics = FirebaseAnalytics.getInstance(context)
  return CodeBookRepository(api, expirableCache, analytics)
}

fun Scope.providePushNotificationsRepository(api: PushNotificationsApi, objectCache: ObjectCache): IPushNotificationsRepository {
  return PushNotificationsRepository(api, objectCache)
}

fun Scope.provideLoyaltyAnalyticsRepository(api: LoyaltyAnalyticsApi, expirableCache: ExpirableCache): ILoyaltyAnalyticsRepository {
  return LoyaltyAnalyticsRepository(api, expirableCache)
}

fun Scope.provideProgressiveRewardsRepository(api: ProgressiveRewardsApi, expirableCache: ExpirableCache): IProgressiveRewardsRepository {
  return ProgressiveRewardsRepository(api, expirableCache)
}
