/*
 * Backs the home screen. Each fetch launches a coroutine in viewModelScope, subscribes to a
 * repository flow and hands the emissions to a collector object that is given this view model,
 * while the screen observes the LiveData fields. Challenges load in three steps:
 * getLineChallengesList fetches the items, getBalances asks for balances by their ids, and
 * formatChallengesData merges both into _challengesList. The logged-in user is held twice, in
 * loggedUser for direct reads and in loggedUserInfo for observers, and setLoggedUser updates both.
 * The favourite, cache, version and token calls run only for their side effects.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.CarouselPreviewCount
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.IProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.domain.IPushNotificationsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.ConfigData
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.domain.models.HomeRewardPoints
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.domain.models.UserSyncInfo
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * loyaltyAnalyticsRepository is not kept as a property; it is only passed on to BaseViewModel.
 */
class HomeViewModel(
    internal val repository: IDigitalOffersRepository,
    private val codeBookRepository: ICodeBookRepository,
    internal val userRepository: IUserRepository,
    private val profileRepository: IProfileRepository,
    private val rewardsRepository: IProgressiveRewardsRepository,
    private val pushNotificationsRepository: IPushNotificationsRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * The underscore fields are internal rather than private, so they can be written from outside
     * this class within the module. rewardLiveData exposes its backing field typed as read-only
     * LiveData.
     */
    internal val _challengesList: MutableLiveData<List<LineChallengeItem>> = MutableLiveData()
    val digitalBasicNews: MutableLiveData<BaseResponse<List<PackageElementFlow>>> =
        MutableLiveData()
    val digitalBasicCoupons: MutableLiveData<BaseResponse<List<DigitalOfferItem>>> =
        MutableLiveData()
    val digitalBasicCatalogs: MutableLiveData<BaseResponse<List<DigitalOfferItem>>> =
        MutableLiveData()
    val digitalBasicOffers: MutableLiveData<BaseResponse<List<DigitalOfferItem>>> =
        MutableLiveData()
    val digitalBasicPersonalOffers: MutableLiveData<BaseResponse<List<DigitalOfferItem>>> =
        MutableLiveData()
    internal val _rewardLiveData: MutableLiveData<HomeRewardPoints> = MutableLiveData()
    val rewardLiveData: LiveData<HomeRewardPoints> = _rewardLiveData

    // Carousel Preview Count
    val carouselPreviewCount: CarouselPreviewCount
        get() = codeBookRepository.getCarouselPreviewCount() ?: CarouselPreviewCount()

    /**
     * getAccountNumber fills and returns this field. Every call starts another collection that
     * writes to this same instance.
     */
    internal val _cardNumber: MutableLiveData<BaseResponse<String>> = MutableLiveData()
    val notificationCount: MutableLiveData<Int> = MutableLiveData()
    val profileInfo: MutableLiveData<BaseResponse<UserSyncInfo>> = MutableLiveData()
    val userGuideResult: MutableLiveData<BaseResponse<Boolean>> = MutableLiveData()
    val sendToken: MutableLiveData<BaseResponse<String>> = MutableLiveData()
    /**
     * loggedUser is a plain field that getProfile reads directly, and loggedUserInfo mirrors it
     * for observers. Set both through setLoggedUser so they stay in step.
     */
    var loggedUser: UserAuthInfo? = null
    val loggedUserInfo: MutableLiveData<UserAuthInfo?> = MutableLiveData()
    internal val configData: MutableLiveData<BaseResponse<ConfigData>> = MutableLiveData()
    internal var playedAnimations = HashMap<Int, Boolean>()

    /**
     * Returns at once, so observers see nothing until the launched collection emits. Repeated
     * calls add parallel collections.
     */
    fun getAccountNumber(): LiveData<BaseResponse<String>> {
        viewModelScope.launch {
            userRepository.getUserInfo().collect(AccountNumberCollector(this@HomeViewModel))
        }
        return _cardNumber
    }

    fun getLineChallengesList(): LiveData<List<LineChallengeItem>> {
        viewModelScope.launch {
            repository.getLineChallenges().collect(LineChallengesCollector(this@HomeViewModel))
        }
        return _challengesList
    }

    /**
     * Null entries are dropped only from the id list sent to the repository. The collector still
     * receives the full list, nulls included, and formatChallengesData filters them later.
     */
    internal fun getBalances(list: List<LineChallengeItem?>) {
        viewModelScope.launch {
            repository.getBalance(list.mapNotNull { it?.challengeId })
                .collect(BalancesCollector(this@HomeViewModel, list))
        }
    }

    // Merges the balance matching each challenge into its item
    internal fun formatChallengesData(list: List<LineChallengeItem?>, data: BalanceResponse) {
        // Example: items [A with id 1, null, B with id 2] and balances only for id 2 give [A with
        // every balance field null, B with id 2's values]. Nulls vanish and the order is kept.
        val formattedList: MutableList<LineChallengeItem> = mutableListOf()
        for (item in list.filterNotNull()) {
            // If several balances share a challengeId, find takes the first match.
            val balance = data.balances.find { it.challengeId == item.challengeId }
            val heading = balance?.subheading
            val isActive = balance?.isActive

            formattedList.add(
                item.copy(
                    activationDate = balance?.activationDate,
                    isActive = isActive,
                    percentage = balance?.percentage,
                    rewardedDate = balance?.challengeCompletedDate,
                    subheading = heading,
                    cacheKey = balance?.cacheKey,
                    balance = balance
                )
            )
        }
        // postValue allows calls from a background thread. If several posts happen before the main
        // thread runs, only the last one is delivered.
        _challengesList.postValue(formattedList)
    }

    fun getDigitalBasicNews() {
        viewModelScope.launch {
            repository.getDigitalBasic(
                channel = DigitalOfferTypes.NEWS.value,
                returnPreview = carouselPreviewCount.news
            ).collect(NewsCollector(this@HomeViewModel, ArrayList()))
        }
    }

    fun getDigitalBasicCoupons() {
        viewModelScope.launch {
            repository.getDigitalBasic(
                channel = DigitalOfferTypes.COUPONS.value,
                returnPreview = carouselPreviewCount.coupons
            ).collect(CouponsCollector(this@HomeViewModel, ArrayList()))
        }
    }

    fun getDigitalBasicPersonalOffers() {
        viewModelScope.launch {
            // Personal offers use a fixed preview size of 20 instead of a code book count.
            repository.getDigitalBasic(
                channel = DigitalOfferTypes.PERSONAL.value,
                returnPreview = 20
            ).collect(PersonalOffersCollector(this@HomeViewModel, ArrayList()))
        }
    }

    /**
     * Example: a code book catalogs count of 3 requests 6 catalog items.
     */
    fun getDigitalBasicCatalogs() {
        viewModelScope.launch {
            // Catalogs show two per page, so twice the preview count is asked for
            repository.getDigitalBasic(
                channel = DigitalOfferTypes.CATALOG.value,
                returnPreview = carouselPreviewCount.catalogs * 2
            ).collect(CatalogsCollector(this@HomeViewModel, ArrayList()))
        }
    }

    fun getDigitalBasicOffers() {
        viewModelScope.launch {
            repository.getDigitalBasic(
                channel = DigitalOfferTypes.OFFERS.value,
                returnPreview = carouselPreviewCount.offers
            ).collect(OffersCollector(this@HomeViewModel, ArrayList()))
        }
    }

    /**
     * Returns null when the code book has no icon URL for the category.
     */
    fun getIconUrlForCategory(cat: Int): String? {
        return codeBookRepository.getIconUrlForCategory(cat)
    }

    fun getColorForSticker(sticker: String?): String {
        // The code book falls back to its default colour, so there is always one
        return codeBookRepository.getColorForSticker(sticker)!!
    }

    fun getProfile() {
        // The stored session is read here when init has not delivered it yet.
        viewModelScope.launch {
            // The stored session is read only when loggedUser is null. first takes a single
            // emission and caches it in loggedUser, but it leaves loggedUserInfo untouched. If the
            // flow completes without emitting, first throws NoSuchElementException.
            val user = loggedUser ?: userRepository.getUserInfo().first().also { loggedUser = it }
            profileRepository.getProfileInfo(
                memberId = user.memberId,
                token = user.token
            ).collect(ProfileCollector(this@HomeViewModel, user))
        }
    }

    fun setUserGuideVersion() {
        viewModelScope.launch {
            userRepository.setUserGuideVersion().collect(UserGuideVersionCollector(this@HomeViewModel))
        }
    }

    /**
     * skipCache is forwarded unchanged to getHomeRewards.
     */
    fun fetchRewards(skipCache: Boolean) {
        viewModelScope.launch {
            rewardsRepository.getHomeRewards(skipCache).collect(FetchRewardsCollector(this@HomeViewModel))
        }
    }

    /**
     * Commit as favorite coupons
     * @param cacheKey String cacheKey from element
     * @param packageElementFlowId Int flow id for flow item
     */
    fun putCouponAsFavorite(cacheKey: String?, packageElementFlowId: Int, packageElementId: Int) {
        viewModelScope.launch {
            // The analytics event is logged before the request, so it is recorded even when the
            // request then fails.
            logAnalyticsEventWithParam(
                AnalyticsEvent.COUPONS_ADD_FAVORITES,
                "packageElementId=$packageElementId"
            )
            // collect with no action runs the flow for its side effect and discards what it emits.
            // No LiveData field is updated here.
            repository.putOfferAsFavorite(
                cacheKey,
                flowId = packageElementFlowId,
                packageElementId = packageElementId
            ).collect()
        }
    }

    /**
     * Commit as remove from favorite coupons
     * @param cacheKey String - cacheKey from element
     * @param packageElementFlowId Int - flow id for flow item
     */
    fun removeCouponFromFavorite(cacheKey: String?, packageElementFlowId: Int, packageElementId: Int) {
        viewModelScope.launch {
            // This follows the same order as putCouponAsFavorite: the event is logged first.
            logAnalyticsEventWithParam(
                AnalyticsEvent.COUPONS_REMOVE_FAVORITES,
                "packageElementId=$packageElementId"
            )
            // The flow's emissions are discarded, so the screen gets no result from this call.
            repository.removeOfferFromFavorite(
                cacheKey,
                flowId = packageElementFlowId,
                packageElementId = packageElementId
            ).collect()
        }
    }

    /**
     * Check in ongoing process if coupons are favorites coupons
     */
    fun checkFavoritesCoupons(list: List<DigitalOfferItem>) {
        viewModelScope.launch {
            // The top-level checkFavoritesCoupons marks the items in place
            checkFavoritesCoupons(this@HomeViewModel, list)
        }
    }

    /**
     * Gets number (count) of Notifications that were not opened yet (aka "new")
     */
    fun getUnreadNotificationsCount() {
        viewModelScope.launch {
            // The notifications channel is requested with a preview size of 0. Its result goes to
            // UnreadNotificationsCollector, which receives this view model.
            repository.getDigitalBasic(
                channel = DigitalOfferTypes.NOTIFICATIONS.value,
                returnPreview = 0
            ).collect(UnreadNotificationsCollector(this@HomeViewModel))
        }
    }

    /**
     * Starts a challenge
     * @param challengeId Int value required as id for challenge
     * @param cacheKey String value required as cacheKey for challenges
     */
    fun startChallenge(challengeId: Int, cacheKey: String?) {
        viewModelScope.launch {
            // The cacheKey may be null and is passed through as given.
            repository.startChallenge(
                id = challengeId,
                cacheKey = cacheKey
            ).collect(StartChallengeCollector(this@HomeViewModel))
        }
    }

    fun versionUpdate() {
        // versionUpdate and sendFcmToken are called directly rather than collected as flows, so
        // neither posts anything to a LiveData field here.
        viewModelScope.launch { pushNotificationsRepository.versionUpdate() }
    }

    fun sendFcmToken(token: String) {
        viewModelScope.launch { pushNotificationsRepository.sendFcmToken(token) }
    }

    /**
     * Gets user config
     */
    fun getConfig(deviceUUID: String): LiveData<BaseResponse<ConfigData>> {
        viewModelScope.launch {
            // Like getAccountNumber, this returns configData at once and fills it later. Each call
            // adds another collection.
            pushNotificationsRepository.getConfig(deviceUUID).collect(ConfigCollector(this@HomeViewModel))
        }
        return configData
    }

    /**
     * Invalidates all caches
     */
    fun invalidateCaches() {
        viewModelScope.launch {
            // Only the digital offers repository is asked to invalidate here. Config and balance
            // caches are cleared by invalidateConfigCaches and invalidateBalanceCaches.
            repository.invalidateAllCaches()
        }
    }

    /**
     * Invalidates config caches
     */
    fun invalidateConfigCaches() {
        viewModelScope.launch {
            pushNotificationsRepository.invalidateConfigCaches()
        }
    }

    /**
     * Updates offline OTP
     */
    fun updateOfflineOtp() {
        viewModelScope.launch {
            userRepository.updateOfflineOtp()
        }
    }

    fun saveFirebaseToken(token: String, forceRestart: Boolean = false) {
        viewModelScope.launch {
            // Unlike sendFcmToken, this goes through userRepository and collects the returned
            // flow. forceRestart defaults to false.
            userRepository.saveFirebaseToken(token, forceRestart).collect(FirebaseTokenCollector(this@HomeViewModel))
        }
    }

    /**
     * Invalidates only balance caches
     */
    fun invalidateBalanceCaches() {
        viewModelScope.launch {
            rewardsRepository.invalidateBalanceCaches()
        }
    }

    /**
     * Assigning value rather than posting requires the main thread, and LiveData throws if it is
     * called from another thread.
     */
    internal fun setLoggedUser(value: UserAuthInfo?) {
        loggedUser = value
        loggedUserInfo.value = value
    }

    /**
     * The init block comes after every property, and Kotlin initialises in declaration order, so
     * all fields exist before this launch. viewModelScope dispatches on Main.immediate, so the
     * collector may start running synchronously during construction. Collection lasts until the
     * flow ends or the view model is cleared.
     */
    init {
        viewModelScope.launch {
            userRepository.getUserInfo().collect(LoggedUserCollector(this@HomeViewModel))
        }
    }
}
