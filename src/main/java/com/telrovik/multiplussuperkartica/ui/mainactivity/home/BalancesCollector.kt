/*
 * Updates the home screen's challenge list from balance responses. A Success with data passes the
 * challenge items given at construction, together with the balances, to formatChallengesData. An
 * Error clears the list by posting an empty one.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem

import kotlinx.coroutines.flow.FlowCollector

class BalancesCollector(
    private val model: HomeViewModel,
    private val list: List<LineChallengeItem?>
) : FlowCollector<BaseResponse<out BalanceResponse?>?> {
    override suspend fun emit(value: BaseResponse<out BalanceResponse?>?) {
        when (value) {
            is BaseResponse.Success -> {
                val data = value.data
                // A Success carrying null data leaves the list as it was, and Loading or null
                // emissions change nothing either.
                if (data != null) {
                    model.formatChallengesData(list, data)
                }
            }
            is BaseResponse.Error -> {
                model._challengesList.postValue(ArrayList())

            }
            is BaseResponse.Loading -> {

            }
            else -> {}
        }
    }
}
