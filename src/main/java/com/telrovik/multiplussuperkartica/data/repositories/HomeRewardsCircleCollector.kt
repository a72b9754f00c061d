/*
 * Combines an accounts-balance response with a stored balance held in a Ref and a
 * circle-challenges response, producing one HomeRewardPoints emitted downstream. Errors and
 * missing data emit null. Success emits the formatted balance, plus rewards-circle data when both
 * the stored balance and the circle data are present. The Ref is read at emit time, so it has to
 * be filled beforehand, for example by BalancesRefCollector.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.AccountsBalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.Balances
import com.telrovik.multiplussuperkartica.data.api.response.CircleChallengesResponse
import com.telrovik.multiplussuperkartica.domain.models.HomeRewardPoints

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

internal class HomeRewardsCircleCollector(
    private val flow: FlowCollector<HomeRewardPoints?>,
    private val balanceResult: Ref.ObjectRef<Balances?>,
    private val circleChallengesResult: BaseResponse<CircleChallengesResponse>,
    private val repository: ProgressiveRewardsRepository
) : FlowCollector<BaseResponse<AccountsBalanceResponse>?> {

    override suspend fun emit(value: BaseResponse<AccountsBalanceResponse>?) {

        // This check also catches a Loading with null data, which emits null here instead of
        // reaching the ignored Loading branch below.
        if (value is BaseResponse.Error || value?.data == null) {
            flow.emit(null)
            return
        }

        when (value) {
            is BaseResponse.Success -> {
                val accountsBalance = value.data?.balance
                val balanceStr = accountsBalance?.let {
                    repository.formatAccountsBalance(it)
                }
                val rewardsCircleData =
                    if (balanceResult.element != null && circleChallengesResult.data != null) {
                        repository.formatRewardsCircleData(
                            circleChallengesResult.data!!,
                            balanceResult.element!!,
                            balanceStr
                        )
                    } else null
                flow.emit(HomeRewardPoints(rewardsCircleData, balanceStr))
            }

            is BaseResponse.Loading -> {
                // NOOP
            }
            else -> Unit
        }
    }
}
