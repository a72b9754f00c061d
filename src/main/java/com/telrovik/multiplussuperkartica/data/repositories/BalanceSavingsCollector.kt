/*
 * Turns a savings response into combined transactions screen data, pairing it with an account
 * balance captured at construction; any error, missing data or missing balance is sent downstream
 * as null.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.SavingsResponse
import com.telrovik.multiplussuperkartica.domain.models.Savings
import com.telrovik.multiplussuperkartica.domain.models.TransactionsRewardPointsBalance
import com.telrovik.multiplussuperkartica.domain.models.TransactionsScreenData
import kotlinx.coroutines.flow.FlowCollector

internal class BalanceSavingsCollector(
    private val downstream: FlowCollector<TransactionsScreenData?>,
    private val accBalance: TransactionsRewardPointsBalance?
) : FlowCollector<BaseResponse<out SavingsResponse>> {

    override suspend fun emit(value: BaseResponse<out SavingsResponse>) {
        when {
            // Errors and successes without data both end here, so the later branch can assert that
            // data is non-null.
            value is BaseResponse.Error || value.data == null -> downstream.emit(null)
            value is BaseResponse.Success -> {
                // Only the first analytics entry is read, and null values count as zero, so 2.5,
                // null and 1.0 total 3.5.
                val totalValueNumber = value.data!!.analytics.getOrNull(0)?.data?.sumOf { it.valueNumber ?: 0.0 } ?: 0.0
                val currencyCode = value.data!!.analytics.getOrNull(0)?.currencyCode ?: ""
                val dateFrom =
                    value.data!!.analytics.getOrNull(0)?.dateFrom.let { it?.split(".")?.get(2) ?: "" }
                if (accBalance == null) {
                    downstream.emit(null)
                } else {
                    downstream.emit(
                        TransactionsScreenData(
                            accBalance,
                            Savings(totalValueNumber, currencyCode, dateFrom)
                        )
                    )
                }
            }
        }
    }
}
