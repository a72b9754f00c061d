/*
 * Appends the data of each successful balance response to the shared list, so several fetches can
 * be gathered together. Errors, nulls and null data are skipped.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse

import kotlinx.coroutines.flow.FlowCollector

internal class HomeRewardsBalanceCollector(
    private val balanceResult: ArrayList<BalanceResponse>
) : FlowCollector<BaseResponse<BalanceResponse>?> {

    override suspend fun emit(value: BaseResponse<BalanceResponse>?) {
        if (value is BaseResponse.Success) {
            value.data?.let { balanceResult.add(it) }
        }
    }
}
