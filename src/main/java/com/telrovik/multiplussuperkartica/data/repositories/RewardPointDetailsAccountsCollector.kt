package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.AccountsBalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.CircleChallengesResponse
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel

/**
 * Collector for accounts balance API response during reward details fetching.
 * Formats the accounts balance and emits the formatted data.
 *
 * @param collector flow collector to emit results
 * @param repository ProgressiveRewardsRepository for formatting
 * @param circleChallengesResult circle challenges response
 * @param balanceResult list of balance responses
 */
internal class RewardPointDetailsAccountsCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<RewardPointDetailsDataModel>?>,
    private val repository: ProgressiveRewardsRepository,
    private val circleChallengesResult: BaseResponse<CircleChallengesResponse>,
    private val balanceResult: ArrayList<BalanceResponse>
) : kotlinx.coroutines.flow.FlowCollector<BaseResponse<AccountsBalanceResponse>> {

    /**
     * Emits the list on Success and null on Error, as a failed circle challenges call does;
     * Loading produces nothing.
     */
    override suspend fun emit(it: BaseResponse<AccountsBalanceResponse>) {
        when (it) {
            is BaseResponse.Error -> {
                collector.emit(null)
            }

            is BaseResponse.Loading -> {
                // Intentionally ignored
            }

            is BaseResponse.Success -> {
                // Null when data or balance is missing; formatData then receives null targets.
                val balanceTargets = it.data?.balance?.let { repository.formatAccountsBalance(it) }
                // balanceResult is read at this moment, so it must already be filled before the
                // accounts flow emits Success. circleChallengesResult.data may be null, for
                // example when that result is not a Success.
                collector.emit(
                    repository.formatData(
                        circleChallengesResult.data,
                        balanceResult,
                        balanceTargets
                    )
                )
            }
        }
    }
}
