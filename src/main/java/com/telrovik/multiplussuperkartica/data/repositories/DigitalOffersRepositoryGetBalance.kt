/*
 * Emits one balance result for a list of ids, read from the object cache on a hit and otherwise
 * fetched from the API. Before caching, every balance in the response is stamped with the cache
 * key it is stored under. Errors are emitted as BaseResponse.Error values.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun DigitalOffersRepository.getBalanceFlow(ids : List<Int>): Flow<BaseResponse<BalanceResponse>> =flow {
    try {
        // The list is appended by its toString, so ids 1 and 2 give the suffix "[1, 2]", and the
        // same ids in another order form a different key.
        val cacheKey = ObjectCache.BALANCE_CACHE + ":" + ids
        if (cache.hasKey(cacheKey)) {
            val response =
                cache.get(cacheKey, BalanceResponse::class.java)

            emit(BaseResponse.Success(response))
            return@flow
        }

        val response = digitalOffersApi.getBalance(
            ids
        )
        val balanceResponse = response.body()
        if (balanceResponse != null) {
            // Stamping happens before the put, so every balance in both the stored and the emitted
            // response carries this key.
            balanceResponse.balances.forEach {
                it.cacheKey = cacheKey
            }
            cache.put(
                cacheKey,
                balanceResponse,
                response.headers().getCacheControl()
            )
            emit(BaseResponse.Success(balanceResponse))
        } else
            emit(BaseResponse.Error(response.message(), response.code()))
    } catch (e: Exception) {
        // There is no separate HttpException branch, so HTTP failures are reported with the
        // default code rather than their status.
        emit(BaseResponse.Error(e.message,AppConstant.DEFAULT_EXCEPTION_CODE))
    }
}
