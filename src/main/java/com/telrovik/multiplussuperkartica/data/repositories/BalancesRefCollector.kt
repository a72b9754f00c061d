package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.Balances

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the first Balances entry of the latest emission in a shared ref for later collectors to
 * read.
 */
internal class BalancesRefCollector(
    private val balanceResult: Ref.ObjectRef<Balances?>
) : FlowCollector<BaseResponse<BalanceResponse>?> {

    override suspend fun emit(value: BaseResponse<BalanceResponse>?) {
        // Any emission overwrites the ref, so an error or empty data sets it to null; an empty
        // balances list sets it to null as well.
        balanceResult.element = value?.data?.balances?.firstOrNull()
    }
}
