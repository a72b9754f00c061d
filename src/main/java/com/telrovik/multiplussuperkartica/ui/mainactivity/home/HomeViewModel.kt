package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.ResponseErrorType
import com.telrovik.multiplussuperkartica.data.api.ResponseErrorType.SUCCESS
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
import com.telrovik.multiplussuperkartica.util.ParserHelper

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HomeViewModel(
    private val repository: IDigitalOffersRepository,
    private val codeBookRepository: ICodeBookRepository,
    private val userRepository: IUserRepository,
    private val profileRepository: IProfileRepository,
    private val rewardsRepository: IProgressiveRewardsRepository,
    private val pushNotificationsRepository: IPushNotificationsRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    private val _challengesList: MutableLiveData<List<LineChallengeItem>> = MutableLiveData()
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
    private val _rewardLiveData: MutableLiveData<HomeRewardPoints> = MutableLiveData()
    val rewardLiveData: LiveData<HomeRewardPoints> = _rewardLiveData

    // Carousel Preview Count
    val carouselPreviewCount: CarouselPreviewCount
        get() = codeBookRepository.getCarouselPreviewCount()

    private val _cardNumber: MutableLiveData<BaseResponse<String>> = MutableLiveData()
    val notificationCount: MutableLiveData<Int> = MutableLiveData()
    val profileInfo: MutableLiveData<BaseResponse<UserSyncInfo>> = MutableLiveData()
    val userGuideResult: MutableLiveData<BaseResponse<Boolean>> = MutableLiveData()
    val sendToken: MutableLiveData<BaseResponse<String>> = MutableLiveData()
    var loggedUser: UserAuthInfo? = null
    private val configData: MutableLiveData<BaseResponse<ConfigData>> = MutableLiveData()
    /**
     * Keyed by an Int identifier; it lives only as long as this view model.
     */
    private var playedAnimations = HashMap<Int, Boolean>()

    /**
     * Each call launches a new collector on the same LiveData, so repeated calls add collectors
     * that all keep writing to it until the scope is cleared.
     */
    fun getAccountNumber(): LiveData<BaseResponse<String>> {
        viewModelScope.launch {
            userRepository.getUserInfo().collect {
                // Only the card number is kept, wrapped with the source's error type; it is null
                // whenever the user info data is null.
                _cardNumber.value = BaseResponse(it.responseErrorType, data = it.data?.cardNumber)
            }
        }
        return _cardNumber
    }

    fun getLineChallengesList(): LiveData<List<LineChallengeItem>> {
        viewModelScope.launch {
            repository.getLineChallenges().collect {
                val challenges = it.data
                // A null challenges payload publishes an empty list so observers always receive a
                // value; otherwise publishing waits for the balance lookup.
                if (challenges == null)
                    _challengesList.value = listOf()
                else
                    getBalances(challenges)
            }
        }
        return _challengesList
    }

    private fun getBalances(list: List<LineChallengeItem>) {
        viewModelScope.launch {
            // Challenges without an id are dropped from the balance request, but every challenge,
            // including those, is still kept in the list passed on.
            repository.getBalance(list.mapNotNull { it.challengeId }).collect {
                val balanceData = it.data
                if (balanceData != null) {
                    // On a null balance payload each challenge is published with its
                    // activationDate cleared, so no challenge is shown as started without balance
                    // data.
                    formatChallengesData(list, balanceData)
                } else {
                    val formattedList: MutableList<LineChallengeItem> = mutableListOf()
                    for (item in list) {
                        formattedList.add(
                            item.copy(activationDate = null)
                        )
                    }
                    _challengesList.postValue(formattedList)
                }
            }
        }
    }

    // Merges the balance matching each challenge into its item
    private fun formatChallengesData(list: List<LineChallengeItem>, data: BalanceResponse) {
        val formattedList: MutableList<LineChallengeItem> = mutableListOf()
        for (item in list) {
            // A challenge with no matching balance gets null for every merged field, including
            // isActive and percentage, replacing whatever the challenge item carried.
            val balance = data.balances.find { it.challengeId == item.challengeId }
            val heading = balance?.subheading
            val isActive = balance?.isActive

            formattedList.add(
                item.copy(
                    activationDate = balance?.activationDate,
                    isActive = isActive,
                    percentage = balance?.percentage,
                    challengeCompletedDate = balance?.challengeCompletedDate,
                    subheading = heading,
                    cacheKey = balance?.cacheKey,
                    balances = balance
                )
            )
        }
        // postValue is used because this runs from within a collect; the last posted list wins if
        // several are posted before the main thread dispatches.
        _challengesList.postValue(formattedList)
    }

    fun getDigitalBasicNews_2() {
        viewModelScope.launch {

            // The list is created once per launch, outside collect, so items accumulate across
            // every emission of the same flow.
            val list: MutableList<PackageElementFlow> = mutableListOf()

            repository.getDigitalBasic(
                offerType = DigitalOfferTypes.NEWS.value,
                carouselCount = carouselPreviewCount.news
            ).collect {
                if (it.responseErrorType == SUCCESS) {
                    it.data?.forEach { item ->
                        if (item.isVisible == true) list.add(item)
                    }
                }

                // The response object is reused and its data replaced by the filtered list, so
                // observers keep the original error type while seeing only visible items; on a
                // non-success response the data becomes an empty list.
                it.data = list
                digitalBasicNews.value = it
            }
        }
    }

    fun getDigitalBasicCoupons_2() {
        viewModelScope.launch {
            val list: MutableList<DigitalOfferItem> = mutableListOf()
            repository.getDigitalBasic(
                offerType = DigitalOfferTypes.COUPONS.value,
                carouselCount = codeBookRepository.getCarouselPreviewCount().coupons
            ).collect {

                val responseData: BaseResponse<List<DigitalOfferItem>> = if (list.isNotEmpty())
                    BaseResponse(SUCCESS, data = list)
                else
                    it
                digitalBasicCoupons.value = responseData
            }
        }
    }

    fun getDigitalBasicPersonalOffers_2() {
        viewModelScope.launch {

            val list: MutableList<DigitalOfferItem> = mutableListOf()

            repository.getDigitalBasic(
                offerType = DigitalOfferTypes.PERSONAL.value,
                carouselCount = 20
            ).collect {
                if (it.responseErrorType == SUCCESS) {
                    it.data?.forEach { item ->
                        if (item.isVisible == true) {
                            // The countdown is parsed only when both countdownTime and
                            // countdownStartFlowId are present; an item missing either is still
                            // added to the list below.
                            item.countdownTime?.let { count ->

                                item.countdownStartFlowId?.let { flow ->
                                    val parserHelper = ParserHelper()
                                    val countdownTime = parserHelper.parseCountDownTime(
                                        countdownTime = count,
                                        countdownStartFlowId = flow
                                    )

                                    countdownTime?.let { ct ->
                                        if (ct.getTimeInMillis() > 0)
                                            // Only a strictly positive parsed countdown is
                                            // considered; a countdown of zero or less leaves the
                                            // item's countdownTime fields as they came.
                                            item.copy(countDownTimeInMillis = ct.getTimeInMillis())
                                    }

                                }
                            }

                            list.add(item)
                        }
                    }
                }
                // As with news, the collected response keeps its error type but carries only the
                // visible items, or an empty list when the call did not succeed.
                it.data = list

                digitalBasicPersonalOffers.value = it
            }
        }
    }

    fun getDigitalBasicCatalogs_2() {
        viewModelScope.launch {

            val list: MutableList<DigitalOfferItem> = mutableListOf()

            repository.getDigitalBasic(
                offerType = DigitalOfferTypes.CATALOG.value,
                carouselCount = codeBookRepository.getCarouselPreviewCount().catalogs * 2
            ).collect {
                if (it.responseErrorType == SUCCESS) {
                    it.data?.forEach { item ->
                        if (item.isVisible == true) list.add(item)
                    }
                }

                // The emitted response keeps the repository's error type; its data is the
                // visible-items list, empty unless the call succeeded.
                it.data = list
                digitalBasicCatalogs.value = it
            }
        }
    }

    fun getDigitalBasicOffers_2() {
        viewModelScope.launch {
            val list: MutableList<DigitalOfferItem> = mutableListOf()
            repository.getDigitalBasic(
                offerType = DigitalOfferTypes.OFFERS.value,
                carouselCount = codeBookRepository.getCarouselPreviewCount().offers
            ).collect {
                // Unlike the other carousels, the error type is not checked here, and every
                // emission is republished below as SUCCESS with code 0 and externalId "0", so
                // observers never see a failure or loading state for offers.
                it.data?.forEach { item ->
                    if (item.isVisible == true) list.add(item)
                }
                digitalBasicOffers.value =
                    BaseResponse(
                        responseErrorType = SUCCESS,
                        responseErrorCode = 0,
                        data = list,
                        externalId = "0"
                    )
            }

        }
    }

    fun getIconUrlForCategory(cat: Int): String? {
        return codeBookRepository.getIconUrlForCategory(cat)
    }

    fun getColorForSticker(sticker: String): String? {
        return codeBookRepository.getColorForSticker(sticker)
    }

    fun getProfile() {
        viewModelScope.launch {
            // loggedUser is filled asynchronously by the init collector, so this must only be
            // called after user info has been emitted at least once.
            profileRepository.getProfileInfo(
                memberId = loggedUser!!.memberId,
                token = loggedUser!!.token
            ).collect {
                profileInfo.value = it
            }
        }
    }

    fun setUserGuideVersion() {
        viewModelScope.launch {
            userRepository.setUserGuideVersion().collect {
                userGuideResult.value = it
            }
        }
    }

    fun fetchRewards(skipCache: Boolean) {
        viewModelScope.launch {
            rewardsRepository.getHomeRewards(skipCache)
                .collect {
                    // Loading and error emissions are ignored, so the last successful rewards
                    // value stays visible until a new successful one arrives.
                    when (it.responseErrorType) {
                        ResponseErrorType.LOADING_IN_PROCESS -> {}
                        SUCCESS -> {
                            // A successful emission with null data is also ignored rather than
                            // clearing the rewards.
                            if (it.data != null) {
                                _rewardLiveData.postValue(it.data)
                            }
                        }

                        else -> {}
                    }
                }

        }
    }

    /**
     * Commit as favorite coupons
     * @param cacheKey String cacheKey from element
     * @param flowId Int flow id for flow item
     */
    fun putCouponAsFavorite(cacheKey: String, flowId: Int, packageElementId: Int) {
        viewModelScope.launch {
            // The analytics event is logged before the favorite request, so it is sent even if the
            // request fails.
            logAnalyticsEventWithParam(
                AnalyticsEvent.COUPONS_ADD_FAVORITES,
                "packageElementId=$packageElementId"
            )
            // The flow is collected without handling its values, only to run the request.
            repository.putOfferAsFavorite(
                cacheKey,
                flowId = flowId,
                packageElementId = packageElementId
            ).collect()
        }
    }

    /**
     * Commit as remove from favorite coupons
     * @param cacheKey String - cacheKey from element
     * @param flowId Int - flow id for flow item
     */
    fun removeCouponFromFavorite(cacheKey: String, flowId: Int, packageElementId: Int) {
        viewModelScope.launch {
            // Logged before the removal request, independent of its outcome.
            logAnalyticsEventWithParam(
                AnalyticsEvent.COUPONS_REMOVE_FAVORITES,
                "packageElementId=$packageElementId"
            )
            repository.removeOfferFromFavorite(
                cacheKey,
                flowId = flowId,
                packageElementId = packageElementId
            ).collect()
        }
    }

    /**
     * Check in ongoing process if coupons are favorites coupons
     */
    fun checkFavoritesCoupons(list: List<DigitalOfferItem>) {
        viewModelScope.launch {
            // The call resolves to the BaseViewModel overload that takes the view model, not to
            // this method, because of the extra argument.
            checkFavoritesCoupons(list, this@HomeViewModel)
        }
    }

    /**
     * Gets number (count) of Notifications that were not opened yet (aka "new")
     */
    fun getUnreadNotificationsCount() {
        viewModelScope.launch {
            repository.getDigitalBasic(
                offerType = DigitalOfferTypes.NOTIFICATIONS.value,
                carouselCount = 0
            ).collect {
                // A notification counts as unread when its statusId is null; a null payload yields
                // 0, for example three items with one null status give 1.
                notificationCount.value =
                    it.data?.filter { item -> item.statusId == null }?.size ?: 0
            }
        }
    }

    /**
     * Starts a challenge
     * @param challengeId Int value required as id for challenge
     * @param cacheKey String value required as cacheKey for challenges
     */
    fun startChallenge(challengeId: Int, cacheKey: String) {
        viewModelScope.launch {
            repository.startChallenge(
                challengeId = challengeId,
                cacheKey = cacheKey
            ).collect {
            }
        }
    }

    fun versionUpdate() {
        viewModelScope.launch { pushNotificationsRepository.versionUpdate() }
    }

    fun sendFcmToken(token: String) {
        viewModelScope.launch { pushNotificationsRepository.sendFcmToken(token) }
    }

    /**
     * Gets user config
     */
    fun getConfig(deviceUUID: String): LiveData<BaseResponse<ConfigData>> {
        // Each call starts another collector that writes to the same configData LiveData.
        viewModelScope.launch {
            pushNotificationsRepository.getConfig(deviceUUID).collect { response ->
                configData.value = response
            }
        }
        return configData
    }

    /**
     * Invalidates all caches
     */
    fun invalidateCaches() {
        viewModelScope.launch {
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
            // Every emission, including intermediate ones, is forwarded to sendToken.
            userRepository.saveFirebaseToken(token, forceRestart).collect {
                sendToken.value = it
            }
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

    init {
        viewModelScope.launch {
            // Emissions with null data are skipped, so loggedUser keeps its last non-null value
            // instead of being cleared.
            userRepository.getUserInfo().collect {
                it.data?.let { localUserInfo ->
                    loggedUser = localUserInfo
                }
            }
        }
    }
}
