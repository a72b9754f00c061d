/*
 * Turns a circle-challenges response into reward point details by fetching the balance of each
 * circle's challenge into one shared list, then passing that list and the response on to the
 * accounts-balance step. An error response makes it emit null downstream instead.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.CircleChallengesResponse
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel
import kotlinx.coroutines.flow.FlowCollector

internal class RewardPointsDetailsCollector(
    private val downstream: FlowCollector<List<RewardPointDetailsDataModel>?>,
    private val repository: ProgressiveRewardsRepository
) : FlowCollector<BaseResponse<CircleChallengesResponse>> {
    /**
     * A response that is neither Error nor Success emits nothing at all.
     */
    override suspend fun emit(response: BaseResponse<CircleChallengesResponse>) {
        if (response is BaseResponse.Error) {
            downstream.emit(null)
            return
        }

        if (response is BaseResponse.Success) {
            val balanceDetails = arrayListOf<BalanceResponse>()
            // Circles without a challengeId are skipped. Each collect suspends until its balance
            // flow completes, so balances are fetched one at a time, in circle order, into the
            // list handed to every RewardsBalanceCollector.
            response.data?.circles.orEmpty().forEach { circleDetail ->
                circleDetail.challengeId?.let { challengeId ->
                    repository.getBalance(challengeId).collect(
                        RewardsBalanceCollector(
                            balanceDetails
                        )
                    )
                }
            }

            // The final list is emitted by RewardPointDetailsAccountsCollector, not here. A success with no circles
            // still reaches this step with an empty list.
            repository.getAccountsBalance().collect(
                RewardPointDetailsAccountsCollector(
                    downstream, repository, response, balanceDetails
                )
            )
        }
    }
}
