/*
 * Forwards successful accounts-balance responses downstream as HomeRewardPoints that hold only the
 * formatted balance string. Errors, loading states and null values emit nothing.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.AccountsBalanceResponse
import com.telrovik.multiplussuperkartica.domain.models.HomeRewardPoints

import kotlinx.coroutines.flow.FlowCollector

internal class HomeRewardPointsCollector(
    private val flow: FlowCollector<HomeRewardPoints?>,
    private val repository: ProgressiveRewardsRepository
) : FlowCollector<BaseResponse<AccountsBalanceResponse>?> {

    override suspend fun emit(value: BaseResponse<AccountsBalanceResponse>?) {
        // Error and Loading are ignored, so on failure the downstream flow receives nothing rather
        // than a null.
        when (value) {
            is BaseResponse.Success -> {
                val balanceStr = value.data?.balance?.let {
                    repository.formatAccountsBalance(it)
                }
                // A Success with null data or a null balance still emits, with a null balance
                // string.
                flow.emit(HomeRewardPoints(null, balanceStr))
            }
            is BaseResponse.Error -> {
                // NOOP
            }
            is BaseResponse.Loading -> {
                // NOOP
            }
            else -> Unit
        }
    }
}
