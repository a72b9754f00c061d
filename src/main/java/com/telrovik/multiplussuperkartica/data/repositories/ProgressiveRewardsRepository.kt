/*
 * Loads a member's reward challenges, point balances, savings and transactions from
 * ProgressiveRewardsApi and reshapes them into domain models. Most fetches follow one pattern. A
 * cold flow first checks ObjectCache under a fixed key. On a miss it calls the API and stores a
 * non-null body with the response's Cache-Control header. It then emits one Success or Error, with
 * exceptions turned into Error values. The public flows collect those results through collector
 * objects that receive the downstream FlowCollector and this repository, and a catch stage turns
 * failures into null or handler output. The format methods map account balance items and circle
 * definitions into view models, and the invalidate methods drop cache keys so the next read goes
 * to the network.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.BaseResponse.Error
import com.telrovik.multiplussuperkartica.data.api.BaseResponse.Success
import com.telrovik.multiplussuperkartica.data.api.ProgressiveRewardsApi
import com.telrovik.multiplussuperkartica.data.api.response.AccountsBalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.Balance
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.Balances
import com.telrovik.multiplussuperkartica.data.api.response.CircleChallengesResponse
import com.telrovik.multiplussuperkartica.data.api.response.Circles
import com.telrovik.multiplussuperkartica.data.api.response.SavingsResponse
import com.telrovik.multiplussuperkartica.data.api.response.TransactionsResponse
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.domain.models.HomeRewardPoints
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel
import com.telrovik.multiplussuperkartica.domain.models.RewardsCircleData
import com.telrovik.multiplussuperkartica.domain.models.RewardsPointsBalance
import com.telrovik.multiplussuperkartica.domain.models.SavingsDataByYear
import com.telrovik.multiplussuperkartica.domain.models.TertiaryBonusPoints
import com.telrovik.multiplussuperkartica.domain.models.TransactionsData
import com.telrovik.multiplussuperkartica.domain.models.TransactionsRewardPointsBalance
import com.telrovik.multiplussuperkartica.domain.models.TransactionsScreenData
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.getCacheControl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import kotlin.random.Random

/**
 * The three constructor properties are used throughout. The API serves every network call, the
 * code book supplies category logo URLs for the rules section, and one ObjectCache holds the keys
 * read by the fetch flows and cleared by the invalidate methods.
 */
class ProgressiveRewardsRepository(
    internal val progressiveRewardsApi: ProgressiveRewardsApi,
    internal val codeBookRepository: ICodeBookRepository,
    internal val cache: ObjectCache
) : IProgressiveRewardsRepository {

    /**
     * Removing these keys makes the next getSavingsFromApi call, and the next getAccountsBalance
     * call that does not skip the cache, fetch from the API instead of serving stored data.
     */
    override suspend fun invalidateTransactionCaches() {
        cache.remove(ObjectCache.SAVINGS_CACHE)
        cache.remove(ObjectCache.ACCOUNT_BALANCE_CACHE)
    }

    /**
     * Clearing CIRCLE_CHALLENGES_CACHE also discards the short-lived empty response that
     * getCircleChallenges stores when the body is empty, so the next read refetches challenges.
     */
    override suspend fun invalidateChallengeCaches() {
        cache.remove(ObjectCache.BALANCE_CACHE)
        cache.remove(ObjectCache.SAVINGS_CACHE)
        cache.remove(ObjectCache.CIRCLE_CHALLENGES_CACHE)
    }

    /**
     * The account balance key is removed here too, so a following getAccountsBalance call
     * refetches rather than serving the cached entry.
     */
    override suspend fun invalidateDonationCaches() {
        cache.remove(ObjectCache.DONATION_CACHE)
        cache.remove(ObjectCache.ACCOUNT_BALANCE_CACHE)
    }

    /**
     * Pairs BALANCE_CACHE with the account balance key, so both are refetched on their next read.
     */
    override suspend fun invalidateBalanceCaches() {
        cache.remove(ObjectCache.BALANCE_CACHE)
        cache.remove(ObjectCache.ACCOUNT_BALANCE_CACHE)
    }

    override suspend fun getRewardPointsDetails(): Flow<List<RewardPointDetailsDataModel>?> = flow {
        // The cached or fetched circle challenges are handed to RewardPointsDetailsCollector,
        // which receives both the outer FlowCollector and this repository.
        getCircleChallenges().collect(RewardPointsDetailsCollector(this, this@ProgressiveRewardsRepository))
    }.catch {
        // Any failure in the chain, such as a missing balance, becomes a single null instead of an
        // exception for the collector.
        emit(null)
    }

    override suspend fun getHomeRewards(skipCache: Boolean): Flow<HomeRewardPoints?> = flow {
        // skipCache goes only to HomeRewardsCollector; getCircleChallenges itself always consults
        // the cache first. Any throwable from the chain is passed, with the downstream collector,
        // to a new HomeRewardsErrorHandler.
        getCircleChallenges().collect(HomeRewardsCollector(this@ProgressiveRewardsRepository, skipCache, this))
    }.catch { HomeRewardsErrorHandler()(this, it) }

    override suspend fun getTransactionsScreenBasicData(): Flow<TransactionsScreenData?> = flow {
        // getAccountsBalance is called with no argument; any throwable from the chain is passed to
        // emitNullOnTransactionsError.
        getAccountsBalance().collect(ScreenBasicDataCollector(this@ProgressiveRewardsRepository, this))
    }.catch { emitNullOnTransactionsError(it) }

    override suspend fun getTransactions(
        transactionId: Long?,
        pageNumber: Int,
        transactionDateFrom: String?,
        transactionDateTo: String?,
        transactionPartnerId: Int?
    ): Flow<List<TransactionsData>?> = flow {
        // Nothing on this path is cached, so every page request reaches the API and its result
        // goes through TransactionsCollector.
        getTransactionsFromApi(
            transactionId = transactionId,
            pageNumber = pageNumber,
            transactionDateFrom = transactionDateFrom,
            transactionDateTo = transactionDateTo,
            transactionPartnerId = transactionPartnerId
        ).collect(TransactionsCollector(this))
    }.catch { transactionsErrorHandler(it) }

    override suspend fun downloadPdf(partnerId: Long, archiveDocumentId: String): ByteArray? {
        // Reads the whole body into memory. Returns null when the HTTP status is not successful or
        // the body is null; exceptions thrown by the API call are not caught here and reach the
        // caller.
        val responsePdf = progressiveRewardsApi.downloadPdf(
            partnerId = partnerId,
            archiveDocumentId = archiveDocumentId
        )
        if (responsePdf.isSuccessful) {
            val responseStream = responsePdf.body()
            return responseStream?.byteStream()?.readBytes()
        }
        return null
    }

    private fun getTransactionsFromApi(
        transactionId: Long?,
        pageNumber: Int,
        transactionDateFrom: String?,
        transactionDateTo: String?,
        transactionPartnerId: Int?
    ): Flow<BaseResponse<TransactionsResponse>> = flow {
        // The flow emits one value: Success for a non-null response, otherwise Error. An
        // HttpException keeps its HTTP status; any other exception maps to
        // AppConstant.DEFAULT_EXCEPTION_CODE.
        try {
            val transactionsResponse = progressiveRewardsApi.getTransactions(
                transactionId = transactionId,
                showPageNumber = pageNumber,
                transactionDateFrom = transactionDateFrom,
                transactionDateTo = transactionDateTo,
                partnerId = transactionPartnerId
            )
            if (transactionsResponse != null) {
                emit(Success(transactionsResponse))
            } else {
                // A null response carries no HTTP status, so the status code is left null.
                emit(Error("Endpoint exception!", null))
            }
        } catch (e: HttpException) {
            emit(Error(e.message, statusCode = e.code()))
        } catch (e: Exception) {
            emit(Error(e.message, statusCode = AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }

    internal suspend fun getSavingsFromApi(): Flow<BaseResponse<SavingsResponse>> = flow {
        try {
            // Cache-first fetch: on a miss the body is stored under SAVINGS_CACHE with the
            // response's Cache-Control header, so the entry's lifetime follows the server's
            // header.
            if (cache.hasKey(ObjectCache.SAVINGS_CACHE)) {
                // Serve the cached response while it is still valid
                val response = cache.get(
                    ObjectCache.SAVINGS_CACHE,
                    SavingsResponse::class.java
                )
                emit(Success(response))
            } else {
                val savingsResponse = progressiveRewardsApi.getSavings()
                val data = savingsResponse.body()
                val response = if (data != null) {
                    cache.put(
                        key = ObjectCache.SAVINGS_CACHE,
                        value = data,
                        header = savingsResponse.headers().getCacheControl()
                    )
                    Success(data)
                } else {
                    // A null body is reported with the HTTP message and code, and nothing is
                    // written to the cache, so the next call tries the API again.
                    Error(savingsResponse.message(), savingsResponse.code())
                }
                emit(response)
            }
        } catch (e: HttpException) {
            emit(Error(e.message, statusCode = e.code()))
        } catch (e: Exception) {
            emit(Error(e.message, statusCode = AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }


    /**
     * An error or a reply without data becomes null.
     */
    override suspend fun getSavings(): Flow<SavingsDataByYear?> = flow {
        // Each BaseResponse from the savings fetch is handed to SavingsCollector together with
        // this repository.
        getSavingsFromApi().collect(SavingsCollector(this, this@ProgressiveRewardsRepository))
    }

    internal fun getRandomColorString(): String {
        val random = Random
        val red = random.nextInt(256) // Random value between 0 and 255
        val green = random.nextInt(256) // Random value between 0 and 255
        val blue = random.nextInt(256) // Random value between 0 and 255
        // %02x pads each channel to two lowercase hex digits, so the result is always seven
        // characters. For example, red 10, green 255 and blue 0 give "#0aff00".
        return String.format("#%02x%02x%02x", red, green, blue)
    }


    private suspend fun getCircleChallenges(): Flow<BaseResponse<CircleChallengesResponse>> =
        flow {
            try {
                // Same cache-first pattern as getSavingsFromApi, keyed by CIRCLE_CHALLENGES_CACHE.
                if (cache.hasKey(ObjectCache.CIRCLE_CHALLENGES_CACHE)) {
                    // Serve the cached response while it is still valid
                    val response = cache.get(
                        ObjectCache.CIRCLE_CHALLENGES_CACHE,
                        CircleChallengesResponse::class.java
                    )
                    emit(Success(response))
                } else {
                    val getChallengesResponse = progressiveRewardsApi.getCircleChallenges()
                    val data = getChallengesResponse.body()
                    val response = if (data != null) {
                        cache.put(
                            key = ObjectCache.CIRCLE_CHALLENGES_CACHE,
                            value = data,
                            header = getChallengesResponse.headers().getCacheControl()
                        )
                        Success(data)
                    } else {
                        Error(getChallengesResponse.message(), getChallengesResponse.code())
                    }
                    emit(response)
                }
            } catch (e: HttpException) {
                emit(Error(e.message, statusCode = e.code()))
            } catch (e: Exception) {
                // An empty body means there are no challenges; cache that briefly
                if (e.message == "End of input") {
                    // "max-age=300" is Cache-Control syntax, so the empty entry expires after 300
                    // seconds and challenges added later are picked up.
                    cache.put(
                        key = ObjectCache.CIRCLE_CHALLENGES_CACHE,
                        value = CircleChallengesResponse(),
                        header = "max-age=300"
                    )
                    val data = CircleChallengesResponse()
                    emit(Success(data))
                } else emit(Error(e.message, statusCode = AppConstant.DEFAULT_EXCEPTION_CODE))

            }
        }

    internal suspend fun getBalance(
        id: Int,
        skipCache: Boolean = false
    ): Flow<BaseResponse<BalanceResponse>> = flow {
        // Cached under one key per challenge id.
        GetBalanceBlock(id, this@ProgressiveRewardsRepository, skipCache)(this)
    }

    override suspend fun getAccountsBalance(skipCache: Boolean): Flow<BaseResponse<AccountsBalanceResponse>> =
        flow {
            try {
                // With skipCache true the stored entry is ignored, but a fresh non-null body still
                // overwrites it, so later cached reads see the new balance.
                if (cache.hasKey(ObjectCache.ACCOUNT_BALANCE_CACHE) && !skipCache) {
                    // Serve the cached response while it is still valid
                    val response = cache.get(
                        ObjectCache.ACCOUNT_BALANCE_CACHE,
                        AccountsBalanceResponse::class.java
                    )
                    emit(Success(response))
                } else {
                    val accountBalanceResponse = progressiveRewardsApi.getAccountsBalance()
                    val data = accountBalanceResponse.body()
                    val response = if (data != null) {
                        cache.put(
                            key = ObjectCache.ACCOUNT_BALANCE_CACHE,
                            value = data,
                            header = accountBalanceResponse.headers().getCacheControl()
                        )
                        Success(data)
                    } else {
                        Error(accountBalanceResponse.message(), accountBalanceResponse.code())
                    }
                    emit(response)
                }
            } catch (e: HttpException) {
                emit(Error(e.message, statusCode = e.code()))
            } catch (e: Exception) {
                emit(Error(e.message, statusCode = AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }

    internal fun formatRewardsCircleData(
        circleChallengesResponse: CircleChallengesResponse,
        balance: Balances?,
        rewardsPointsBalance: RewardsPointsBalance?
    ): RewardsCircleData {
        // Only the first circle is used. Its cycle whose id equals the balance's currentCycleId
        // supplies colors, thresholds and icons. With no match or no balance, the colors fall back
        // to "FFFFFF" and the threshold lists stay null.
        val currentCycleColors =
            circleChallengesResponse.circles[0].cycles.firstOrNull { it.challengeCycleId == balance?.currentCycleId }
        val firstCircle = circleChallengesResponse.circles[0]
        val progressColor = currentCycleColors?.progressColor ?: "FFFFFF"
        val backgroundColor = currentCycleColors?.backgroundColor ?: "FFFFFF"
        val textColor = currentCycleColors?.textColor ?: "FFFFFF"

        val thresholdPercentages = currentCycleColors?.thresholds?.map {
            // A threshold without a percentage is placed at 0.
            it.percentage?.toFloat() ?: 0f
        }
        val rewards = currentCycleColors?.thresholds?.map {
            Pair(it.rewardLabel.toString(), it.rewardShortDescription ?: "")
        }

        // Keeps ids of thresholds at or below the balance percentage. For example, thresholds at
        // 25, 50 and 100 with a balance of 60 yield the first two ids. Thresholds without an id
        // are dropped.
        val circle1Mark = currentCycleColors?.thresholds?.filter { threshold ->
            (threshold.percentage?.toFloat()
                ?: 0f) <= (balance?.percentage?.toFloat() ?: 0f)
        }?.mapNotNull { num ->
            num.challengeThresholdId
        }
        val footnote = balance?.cycleText ?: ""
        val primaryPointsAmount = rewardsPointsBalance?.primaryPointsAmount
        // Total is primary plus secondary points, with a null secondary counted as 0, rendered by
        // Double.toString. For example, 120.0 with no secondary gives "120.0", and a missing
        // balance or primary amount gives "0.0".
        var circleSectionText = (if (rewardsPointsBalance != null && primaryPointsAmount != null) {
            primaryPointsAmount + (rewardsPointsBalance.secondaryPointsAmount ?: 0.0)
        } else 0.0).toString()

        val progressPercentage = balance?.subheading ?: ""
        val icon = currentCycleColors?.iconImageUrl
        // A missing balance percentage is shown as no progress.
        val completed = balance?.percentage ?: 0.0
        val challengeTemplate = firstCircle.challengeTemplateId
        var logoImageUrl: String? = null
        // Templates 2 and 3 show no points text; only template 2 shows a logo
        when (challengeTemplate) {
            2 -> {
                // The current cycle's logo takes precedence over the circle's own logo.
                logoImageUrl = currentCycleColors?.logoUrl ?: firstCircle.logoUrl
                circleSectionText = ""
            }
            3 -> {
                circleSectionText = ""
            }
        }
        return RewardsCircleData(
            primaryColor = progressColor,
            secondaryColor = backgroundColor,
            tertiaryColor = textColor,
            thresholdPercentages = thresholdPercentages,
            thresholdLabels = rewards,
            campaignEnding = footnote,
            total = circleSectionText,
            nextThresholdText = progressPercentage,
            circleIconUrl = icon,
            centerIconUrl = logoImageUrl,
            percentage = completed,
            name = firstCircle.name,
            cycleImageUrl = currentCycleColors?.cycleImageUrl,
            challengeTemplateId = challengeTemplate,
            challengeId = circleChallengesResponse.circles[0].challengeId,
            thresholdsReached = circle1Mark,
        )
    }

    internal fun formatData(
        circleChallengesResponse: CircleChallengesResponse?,
        balances: ArrayList<BalanceResponse>,
        accBalance: RewardsPointsBalance?
    ): ArrayList<RewardPointDetailsDataModel> {
        // For each circle in order this adds a header, a title, its threshold rows with the
        // campaign duration after the newest kept cycle, and a rules row. The result is empty when
        // either the challenges or the account balance is null. balances is read by circle
        // position, so it needs at least as many entries as there are circles.
        val rewardPoints = arrayListOf<RewardPointDetailsDataModel>()
        if (circleChallengesResponse != null && accBalance != null) {
            for (j in 0..circleChallengesResponse.circles.size-1) {
                // Within the j-th balance response, picks the entry whose challengeId matches this
                // circle. If none matches, null goes to the helpers, which then use empty text and
                // no progress.
                val balance = balances[j].balances.firstOrNull { it.challengeId == circleChallengesResponse.circles[j].challengeId }
                addHeader(
                    circleChallenges = circleChallengesResponse.circles[j],
                    balances = balance,
                    accBalance,
                    rewardPoints = rewardPoints
                )
                addTitle(
                    circleChallenges = circleChallengesResponse.circles[j],
                    rewardPoints = rewardPoints
                )
                addThresholds(
                    circleChallenges = circleChallengesResponse.circles[j],
                    balances = balance,
                    rewardPoints = rewardPoints
                )
                addRules(circleChallenges = circleChallengesResponse.circles[j], rewardPoints = rewardPoints)
            }
        }
        return rewardPoints
    }

    private fun addHeader(
        circleChallenges: Circles,
        balances: Balances?,
        accBalance: RewardsPointsBalance,
        rewardPoints: ArrayList<RewardPointDetailsDataModel>
    ) {
        // completed is true only for a percentage of exactly 100.0. The amount and the validTo
        // pairs come from the account-wide secondary points, not from this circle.
        val title = circleChallenges.name ?: ""
        val percentage = balances?.subheading ?: ""
        val amount = accBalance.secondaryPointsAmount ?: 0.0
        val completed = balances?.percentage == 100.0
        val validTo = accBalance.secondaryBonusPointsAndExpiry

        rewardPoints.add(
            RewardPointDetailsDataModel.HeaderSk(
                title,
                percentage,
                validTo,
                amount,
                null,
                completed
            )
        )

    }

    private fun addTitle(
        circleChallenges: Circles,
        rewardPoints: ArrayList<RewardPointDetailsDataModel>
    ) {
        val title = circleChallenges.name ?: ""
        rewardPoints.add(
            RewardPointDetailsDataModel.Title(title = title)
        )
    }

    private fun addThresholds(
        circleChallenges: Circles,
        balances: Balances?,
        rewardPoints: ArrayList<RewardPointDetailsDataModel>
    ) {
        // Orders cycles newest first and drops cycles after the current one. Null cycle ids count
        // as 0, and a null balance keeps every cycle. For example, cycle ids 1, 2 and 3 with
        // current cycle 2 yield 2, then 1.
        val cycles =
            circleChallenges.cycles.sortedByDescending { cycle -> cycle.challengeCycleId }
                .filter { cycle -> (cycle.challengeCycleId ?: 0) <= (balances?.currentCycleId ?: Int.MAX_VALUE) }
        for ((cycleIndex, cycle) in cycles.withIndex()) {
            for (threshold in cycle.thresholds) {
                // In the current cycle a threshold counts as reached only when the balance
                // percentage meets it; every earlier cycle is shown as fully reached.
                val currentCycle =
                    if (cycle.challengeCycleId == balances?.currentCycleId) {
                        (balances?.percentage ?: 0.0) >= (threshold.percentage ?: 0.0)
                    } else true
                // Title and description come from the balance's threshold with the same id, not
                // from the cycle definition, and are empty when no match exists.
                val name = balances?.thresholds?.firstOrNull { it.challengeThresholdId == threshold.challengeThresholdId }?.thresholdTitle ?: ""
                val desc = balances?.thresholds?.firstOrNull { it.challengeThresholdId == threshold.challengeThresholdId }?.thresholdDescription ?: ""
                val amount = threshold.rewardLabel ?: ""
                val borderColor = cycle.progressColor ?: "FFFFFF"
                val bgColor = cycle.backgroundColor ?: "FFFFFF"
                val textColor = cycle.textColor ?: "FFFFFF"
                val iconUrl = cycle.iconImageUrl ?: ""
                val screenId = threshold.screenId
                val screenParamKey = threshold.screenParamKey
                val valueColor = cycle.secondaryTextColor ?: "FFFFFF"

                rewardPoints.add(
                    RewardPointDetailsDataModel.Threshold(
                        reached = currentCycle,
                        text = name,
                        description = desc,
                        rewardLabel = amount,
                        colorProgress = borderColor,
                        colorBackground = bgColor,
                        iconUrl = iconUrl,
                        colorText = textColor,
                        secondaryTextColor = valueColor,
                        screenId = screenId,
                        screenParamKey = screenParamKey
                    )
                )

            }
            // The duration row appears once, right after the newest kept cycle's thresholds. If no
            // cycle survives the filter, no duration row is added.
            if (cycleIndex == 0) addCampaignDuration(
                circleChallenges = circleChallenges,
                rewardPoints = rewardPoints
            )
        }

    }

    private fun addCampaignDuration(
        circleChallenges: Circles,
        rewardPoints: ArrayList<RewardPointDetailsDataModel>
    ) {
        // A missing date leaves its side of the range empty.
        val validFrom = circleChallenges.validFrom?.formatDate() ?: ""
        val validTo = circleChallenges.validTo?.formatDate() ?: ""
        val dateText = "Izazov traje $validFrom - $validTo"

        rewardPoints.add(
            RewardPointDetailsDataModel.CampaignDuration(
                campaignDuration = dateText
            )
        )
    }

    private fun addRules(
        circleChallenges: Circles,
        rewardPoints: ArrayList<RewardPointDetailsDataModel>
    ) {
        val challengeID = circleChallenges.challengeId
        val titleText = circleChallenges.rulesTitle ?: ""
        val descText = circleChallenges.rulesBody ?: ""
        // Null category ids become -1 and that same -1 is passed to the code book, so the id lists
        // and logo lists stay aligned by position with the categories.
        val apcCategoryIDs = circleChallenges.collectCategories.map { it.categoryId ?: -1 }
        val redemtionCategoryIDs = circleChallenges.redeemCategories.map { it.categoryId ?: -1 }
        val apcLeftIcons = circleChallenges.collectCategories.map {
            codeBookRepository.getLogoUrlForCategory(
                it.categoryId ?: -1
            )
        }
        val redemptionLeftIcons = circleChallenges.redeemCategories.map{
            codeBookRepository.getLogoUrlForCategory(
                it.categoryId ?: -1
            )
        }

        rewardPoints.add(
            RewardPointDetailsDataModel.Rules(
                challengeId = challengeID,
                title = titleText,
                body = descText,
                collectCategories = apcCategoryIDs,
                redeemCategories = redemtionCategoryIDs,
                collectCategoriesLogoUrls = apcLeftIcons,
                redeemCategoriesLogoUrls = redemptionLeftIcons
            )
        )
    }


    internal fun formatAccountsBalance(data: Balance): RewardsPointsBalance? {
        // Groups items by payment account type id. Ids 1 and 2 sum into primary points, id 5 into
        // secondary, and ids 3 and 4 each become one TertiaryBonusPoints entry. Each amount
        // prefers displayAmount, then amount, then 0. For example, a type 1 item showing 100, a
        // type 2 item with only amount 50 and a type 5 item showing 20 give primary 150 and
        // secondary 20.
        return RewardsPointsBalance(
            primaryPointsAmount = data.accountBalanceItems.filter {
                it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 1 ||
                        it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 2
            }.sumOf {
                it.displayAmount ?: it.amount ?: 0.0
            },
            primaryCurrency = data.accountBalanceItems.firstOrNull { it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 1 }?.currencyCode
                ?: "",
            secondaryPointsAmount = if (data.accountBalanceItems.none { it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 5 }) null else {
                data.accountBalanceItems.filter {
                    it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 5
                }.sumOf {
                    it.displayAmount ?: it.amount ?: 0.0
                }
            },
            secondaryCurrency = data.accountBalanceItems.firstOrNull { it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 5 }?.currencyCode
                ?: "",
            tertiaryBonusPoints = data.accountBalanceItems.filter {
                it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 3 ||
                        it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 4
            }.map {
                // validUntil keeps the text of redeemValidTo before its first space, or an empty
                // string when it is missing.
                return@map TertiaryBonusPoints(
                    bonusPointsAmount = it.displayAmount ?: it.amount ?: 0.0,
                    currencyCode = it.currencyCode,
                    displayText = it.paymentAccount?.name,
                    validUntil = it.paymentAccount?.redeemValidTo?.split(" ")?.firstOrNull()
                        ?: "",
                    discountPercentage = it.paymentAccount?.discountPercentage
                )
            },
            secondaryBonusPointsAndExpiry = data.accountBalanceItems.filter {
                // One (amount, expiry) pair per type 5 item, in input order; addHeader passes this
                // list on as the header's validTo.
                it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 5
            }.map {
                return@map Pair(
                    it.displayAmount ?: it.amount ?: 0.0,
                    it.paymentAccount?.redeemValidTo?.split(" ")?.firstOrNull() ?: ""
                )
            }
        )
    }


    internal fun formatAccountsBalanceForTransactions(data: Balance): TransactionsRewardPointsBalance? {
        // Uses the same type id grouping as formatAccountsBalance, with two differences.
        // totalPoints also adds type 5, so the earlier example gives 100 + 50 + 20 = 170. Primary
        // items are listed as (amount, expiry) pairs instead of being summed.
        return TransactionsRewardPointsBalance(
            totalPoints = data.accountBalanceItems.filter {
                it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 1 ||
                        it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 2 ||
                        it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 5
            }.sumOf {
                it.displayAmount ?: it.amount ?: 0.0
            },
            primaryBonusPointsAndExpiry = data.accountBalanceItems.filter {
                it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 1 ||
                        it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 2
            }.map {
                Pair(
                    it.displayAmount ?: it.amount ?: 0.0,
                    it.paymentAccount?.redeemValidTo?.split(" ")?.firstOrNull() ?: "",
                )
            },
            secondaryBonusPointsAndExpiry = data.accountBalanceItems.filter {
                it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 5
            }.map {
                return@map Pair(
                    it.displayAmount ?: it.amount ?: 0.0,
                    it.paymentAccount?.redeemValidTo?.split(" ")?.firstOrNull() ?: "",
                )
            },
            tertiaryBonusPoints = data.accountBalanceItems.filter {
                it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 3 ||
                        it.paymentAccount?.paymentAccountType?.paymentAccountTypeId == 4
            }.map {
                return@map TertiaryBonusPoints(
                    bonusPointsAmount = it.displayAmount ?: it.amount ?: 0.0,
                    currencyCode = it.currencyCode,
                    displayText = it.paymentAccount?.name,
                    validUntil = it.paymentAccount?.redeemValidTo?.split(" ")?.firstOrNull()
                        ?: "",
                    discountPercentage = it.paymentAccount?.discountPercentage
                )
            },
        )
    }

}
