/*
 * Handles an account balance response by formatting its balance through the repository and then
 * collecting the savings flow, so the savings request starts only after a balance success and each
 * balance emission starts its own savings collection.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.AccountsBalanceResponse
import com.telrovik.multiplussuperkartica.domain.models.TransactionsScreenData
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenBasicDataCollector(
    private val repository: ProgressiveRewardsRepository,
    private val downstream: FlowCollector<TransactionsScreenData?>,
) : FlowCollector<BaseResponse<out AccountsBalanceResponse>> {

    override suspend fun emit(response: BaseResponse<out AccountsBalanceResponse>) {
        when {
            // Error or empty responses skip the savings call entirely.
            response is BaseResponse.Error || response.data == null -> downstream.emit(null)
            response is BaseResponse.Success -> {
                // A null balance still fetches savings; the savings collector then emits null.
                val balanceResponse =
                    response.data!!.balance?.let { repository.formatAccountsBalanceForTransactions(it) }
                repository.getSavingsFromApi().collect(
                    BalanceSavingsCollector(
                        downstream,
                        balanceResponse
                    )
                )
            }
            else -> Unit
        }
    }
}
