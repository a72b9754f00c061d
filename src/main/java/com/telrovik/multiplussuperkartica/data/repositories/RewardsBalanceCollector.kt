package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for balance API response during rewards fetching.
 * Collects balance data from challenge circles.
 *
 * @param balanceResult list of balance responses to populate
 */
internal class RewardsBalanceCollector(
    private val balanceResult: ArrayList<BalanceResponse>
) : FlowCollector<BaseResponse<BalanceResponse>> {

    /**
     * Only a Success with non-null data changes the list. Error and Loading leave it as is, so a
     * failed circle simply has no entry.
     */
    override suspend fun emit(it: BaseResponse<BalanceResponse>) {
        when (it) {
            is BaseResponse.Error -> {
                // Intentionally ignored
            }
            is BaseResponse.Loading -> {
                // Intentionally ignored
            }
            is BaseResponse.Success -> {
                // Appends in emission order and keeps duplicates if a flow emits Success more than
                // once.
                it.data?.let { balance ->
                    balanceResult.add(balance)
                }
            }
        }
    }
}
