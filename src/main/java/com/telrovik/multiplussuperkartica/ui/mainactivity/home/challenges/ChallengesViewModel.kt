/*
 * Loads line challenges, merges each with its balance record, and turns one chosen challenge into
 * detail rows for display. getLineChallengesList maps the response lines into LineChallengeItem
 * values, then getBalances requests balances for their ids, and formatChallengesData copies the
 * matching balance fields onto each item before posting challengesList. getBalance(id) reads that
 * posted list, so it yields rows only after a load has finished. formatData then rebuilds the
 * shared formattedDataList as header, thresholds and rules, and posts it to rewardLiveData.
 * startChallenge reloads the list whether the request succeeds or fails.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.challenges

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.Balances
import com.telrovik.multiplussuperkartica.data.api.response.Lines
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel
import kotlinx.coroutines.launch

class ChallengesViewModel(
    private val repository: IDigitalOffersRepository,
    private val codeBookRepository: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Holds the merged items; either request failing sets it to an empty list.
     */
    val challengesList: MutableLiveData<List<LineChallengeItem>> by lazy {
        MutableLiveData<List<LineChallengeItem>>()
    }

    val rewardLiveData: MutableLiveData<ArrayList<RewardPointDetailsDataModel>> by lazy {
        MutableLiveData<ArrayList<RewardPointDetailsDataModel>>()
    }

    /**
     * The same ArrayList instance is cleared, refilled and posted on every formatData call, so a
     * list an observer already received changes when the next challenge is formatted.
     */
    private var formattedDataList: ArrayList<RewardPointDetailsDataModel> = ArrayList()

    fun getLineChallengesList() {
        viewModelScope.launch {
            repository.getLineChallenges().collect { outcomeNullable ->
                when (outcomeNullable) {
                    is BaseResponse.Success -> {
                        val response = outcomeNullable.data!!

                        // A null lines field gives a null list, which goes on as an empty list, so
                        // balances are then requested for no ids.
                        val list = response.lines?.map { line ->
                            createChallengeItem(line)
                        }

                        // The balance fetch runs in its own coroutine, so each Success emission
                        // starts a separate balance request.
                        getBalances(list ?: ArrayList())
                    }

                    is BaseResponse.Error -> {
                        challengesList.value = arrayListOf()
                    }

                    is BaseResponse.Loading -> {}
                    else -> {}
                }
            }
        }
    }

    private fun getBalances(list: List<LineChallengeItem>) {
        viewModelScope.launch {
            // Items with a null challengeId are left out of the request but stay in the list
            // passed on for merging.
            repository.getBalance(list.mapNotNull { it.challengeId }).collect { outcomeNullable ->
                when (outcomeNullable) {
                    is BaseResponse.Success -> {
                        // A Success with null data leaves challengesList unchanged.
                        outcomeNullable.data?.let { response ->
                            formatChallengesData(list, response)
                        }
                    }

                    is BaseResponse.Error -> {
                        challengesList.value = arrayListOf()
                    }

                    is BaseResponse.Loading -> {}
                    else -> {}
                }
            }
        }
    }

    private fun formatChallengesData(list: List<LineChallengeItem>, response: BalanceResponse) {
        // For each item, the first balance with an equal challengeId is taken. With items 1 and 2
        // and a balance only for 1, item 2 gets every balance field set to null, including
        // balance, so formatData later skips it.
        val formattedData = list.map { item ->
            val found = response.balances.firstOrNull { it.challengeId == item.challengeId }

            item.copy(
                activationDate = found?.activationDate,
                isActive = found?.isActive,
                percentage = found?.percentage,
                rewardedDate = found?.challengeCompletedDate,
                subheading = found?.subheading,
                cacheKey = found?.cacheKey,
                balance = found
            )
        }

        // postValue applies on the main thread later, so a getBalance call made straight after may
        // still read the previous list.
        challengesList.postValue(formattedData)
    }

    fun getBalance(id: Int) {
        // If no list has been posted yet, or no item has this id, challenge is null and nothing is
        // emitted.
        val challenge = challengesList.value?.firstOrNull { it.challengeId == id }
        formatData(challenge)
    }

    private fun formatData(line: LineChallengeItem?) {
        // When nothing is posted here, rewardLiveData keeps its previous rows.
        if (line?.balance == null) return

        val balance = line.balance

        formattedDataList.clear()

        // The order of these calls sets the row order: header, thresholds, then rules.
        balance?.let {
            addHeader(line, it)
            addThresholds(line, it)
        }

        addRules(line)

        rewardLiveData.postValue(formattedDataList)
    }

    private fun addThresholds(circleChallenges: LineChallengeItem, balances: Balances) {
        // A threshold counts as reached when the balance percentage is at least the threshold
        // percentage, with null read as 0.0. With balance 40.0 and threshold 50.0 it is false;
        // with a null threshold percentage it is true.
        circleChallenges.thresholds.forEach { lines ->
            val threshold = RewardPointDetailsDataModel.Threshold(
                reached = (balances.percentage ?: 0.0) >= (lines.percentage ?: 0.0),
                text = balances.thresholds.firstOrNull {
                    // Title and description come from the balance threshold with the same
                    // challengeThresholdId; with no match, both are empty strings.
                    lines.challengeThresholdId == it.challengeThresholdId
                }?.thresholdTitle ?: "",
                description = balances.thresholds.firstOrNull {
                    lines.challengeThresholdId == it.challengeThresholdId
                }?.thresholdDescription ?: "",
                rewardLabel = lines.rewardLabel ?: "",
                colorText = "C89A00",
                colorBackground = "FFF2D0",
                iconUrl = circleChallenges.iconImageUrl ?: "",
                colorProgress = "C89A00",
                screenId = lines.screenId,
                screenParamKey = lines.screenParamKey
            )
            formattedDataList.add(threshold)
        }
    }

    private fun addRules(lineChallenge: LineChallengeItem) {
        // A null categoryId becomes -1 in both the id list and the logo lookup, so each list keeps
        // the length and order of its categories.
        val rules = RewardPointDetailsDataModel.Rules(
            challengeId = lineChallenge.challengeId,
            title = lineChallenge.rulesTitle ?: "",
            body = lineChallenge.rulesBody ?: "",
            collectCategories = lineChallenge.collectCategories.map { it.categoryId ?: -1 },
            redeemCategories = lineChallenge.redeemCategories.map { it.categoryId ?: -1 },
            collectCategoriesLogoUrls = lineChallenge.collectCategories.map { codeBookRepository.getLogoUrlForCategory(it.categoryId ?: -1) },
            redeemCategoriesLogoUrls = lineChallenge.redeemCategories.map { codeBookRepository.getLogoUrlForCategory(it.categoryId ?: -1) },
            logoUrl = lineChallenge.logoUrl ?: ""
        )
        formattedDataList.add(rules)
    }


    private fun addHeader(lineChallenge: LineChallengeItem, balance: Balances) {
        val header = RewardPointDetailsDataModel.LineChallengeHeader(
            title = lineChallenge.name ?: "",
            subtitle = balance.subheading.toString(),
            iconUrl = lineChallenge.logoUrl ?: "",
            isStarted = balance.isActive ?: false,
            activationDate = balance.activationDate ?: "",
            percentage = balance.percentage ?: 0.0,
            id = lineChallenge.challengeId,
            rewardedDate = balance.challengeCompletedDate ?: "",
            cacheKey = lineChallenge.cacheKey
        )
        formattedDataList.add(header)
    }

    /**
     * Both outcomes reload the full list, so challengesList reflects the server state after the
     * attempt.
     */
    fun startChallenge(challengeId: Int, cacheKey: String?) {
        viewModelScope.launch {
            repository.startChallenge(challengeId, cacheKey).collect { outcomeNullable ->
                when (outcomeNullable) {
                    is BaseResponse.Success -> {
                        getLineChallengesList()
                    }

                    is BaseResponse.Error -> {
                        getLineChallengesList()
                    }

                    is BaseResponse.Loading -> {}
                    else -> {}
                }
            }
        }
    }

    /**
     * Sends the same start request but does nothing with the result, so challengesList and
     * rewardLiveData stay as they are.
     */
    fun startChallengeNoLoad(challengeId: Int, cacheKey: String?) {
        viewModelScope.launch {
            repository.startChallenge(challengeId, cacheKey).collect { outcomeNullable ->
                when (outcomeNullable) {
                    is BaseResponse.Success -> {

                    }

                    is BaseResponse.Error -> {
                    }

                    is BaseResponse.Loading -> {}
                    else -> {}
                }
            }
        }
    }

    /**
     * Only clears the repository's challenge cache; it does not reload, so a new
     * getLineChallengesList call is needed to refresh.
     */
    fun invalidateCaches() {
        viewModelScope.launch { repository.invalidateChallengeCache() }
    }

    /**
     * Balance-related fields are not passed here; formatChallengesData fills them in later through
     * copy.
     */
    private fun createChallengeItem(lineItem: Lines): LineChallengeItem {
        return LineChallengeItem(
            challengeId = lineItem.challengeId,
            challengeGroupId = lineItem.challengeGroupId,
            promotionCode = lineItem.promotionCode,
            name = lineItem.name,
            validFrom = lineItem.validFrom,
            validTo = lineItem.validTo,
            isRequiredOptin = lineItem.isRequiredOptin,
            logoUrl = lineItem.logoUrl,
            rulesTitle = lineItem.rulesTitle,
            rulesBody = lineItem.rulesBody,
            collectCategories = lineItem.collectCategories,
            redeemCategories = lineItem.redeemCategories,
            thresholds = lineItem.thresholds,
            iconImageUrl = lineItem.iconImageUrl,
            progressColor = lineItem.progressColor
        )
    }
}
