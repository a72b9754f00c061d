package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.Balances
import com.telrovik.multiplussuperkartica.data.api.response.CircleChallengesResponse
import com.telrovik.multiplussuperkartica.domain.models.HomeRewardPoints
import kotlin.jvm.internal.Ref

/**
 * Collector for [HomeRewardPoints] flow.
 * Merges challenge circle data with accounts balance.
 *
 * @param repository ProgressiveRewardsRepository for fetching balance
 * @param skipCache whether to skip cache when fetching balance
 * @param collector flow collector to emit final result
 */
internal class HomeRewardsCollector(
    private val repository: ProgressiveRewardsRepository,
    private val skipCache: Boolean,
    private val collector: kotlinx.coroutines.flow.FlowCollector<HomeRewardPoints?>
) : kotlinx.coroutines.flow.FlowCollector<BaseResponse<CircleChallengesResponse>> {

    /**
     * Both Error and Success end in an accounts-balance fetch. Loading and any other state emit
     * nothing downstream.
     */
    override suspend fun emit(it: BaseResponse<CircleChallengesResponse>) {
        if (it is BaseResponse.Success) {
            // Fetches the balance of every circle into a local list
            val balanceResult = arrayListOf<BalanceResponse>()
            // Circles without a challengeId are skipped. Null data or a null circle list fetches
            // nothing.
            it.data?.circles?.forEach { circle ->
                circle.challengeId?.let { id ->
                    repository.getBalance(id).collect(HomeRewardsBalanceCollector(balanceResult))
                }
            }
        }
        when (it) {
            is BaseResponse.Error -> {
                // When the challenges call fails, the result is built from the accounts balance
                // alone.
                repository.getAccountsBalance(skipCache).collect(
                    HomeRewardPointsCollector(collector, repository)
                )
            }
            is BaseResponse.Success -> {
                // Keeps the first balance of the last value the first circle's balance flow
                // emitted, so a later Error replaces an earlier Success. It stays null if there is
                // no first circle or it has no challengeId.
                val pointsResult = Ref.ObjectRef<Balances?>()
                // takeIf guards against an empty list, so get(0) cannot throw.
                val firstChallenge = it.data?.circles?.takeIf { it.size > 0 }?.get(0)
                firstChallenge?.let { balance ->
                    balance.challengeId?.let { challengeId ->
                        repository.getBalance(challengeId, skipCache).collect(BalancesRefCollector(pointsResult))
                    }
                }
                // collect suspends until the balance flow completes, so pointsResult is final by
                // the time it is passed here.
                repository.getAccountsBalance(skipCache).collect(
                    HomeRewardsCircleCollector(
                        collector,
                        pointsResult,
                        it,
                        repository
                    )
                )
            }
            else -> {}
        }
    }
}
