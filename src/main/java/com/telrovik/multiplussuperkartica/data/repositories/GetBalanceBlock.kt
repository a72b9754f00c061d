/*
 * Fetches the balance for one id and emits a BaseResponse to the given collector. If a cached
 * BalanceResponse exists under the id's key and skipCache is false, the cached value is emitted.
 * Otherwise the API is called and a non-null body is stored with the response's cache-control
 * headers. HTTP failures become an Error carrying their status code, and any other exception
 * becomes an Error with the default code.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException

internal class GetBalanceBlock(
    private val id: Int,
    private val repository: ProgressiveRewardsRepository,
    private val skipCache: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<BaseResponse<BalanceResponse>>) {
        // The key joins the balance prefix and the id with a colon, so each id has its own cache
        // entry.
        val key = "${ObjectCache.BALANCE_CACHE}:$id"
        try {
            // When skipCache is true, the network call happens even if an entry exists, and a
            // returned body is put under the same key again.
            if (repository.cache.hasKey(key) && !skipCache) {
                val cachedData = repository.cache.get(key, BalanceResponse::class.java)
                collector.emit(BaseResponse.Success(cachedData))
                return
            }

            val response = repository.progressiveRewardsApi.getBalance(id)

            collector.emit(
                response.let { customerChallengesResponseResponse ->
                    val body = customerChallengesResponseResponse.body()
                    // Retrofit gives a null body for non-2xx responses, so those become an Error
                    // with the HTTP message and code, and nothing is cached.
                    if (body != null) {
                        repository.cache.put(
                            key,
                            body,
                            customerChallengesResponseResponse.headers().getCacheControl()
                        )
                        BaseResponse.Success(body)
                    } else {
                        BaseResponse.Error(
                            customerChallengesResponseResponse.message(),
                            customerChallengesResponseResponse.code()
                        )
                    }
                }
            )
        } catch (e: HttpException) {
            collector.emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            // Catches any other exception thrown inside the try, such as a network I/O failure
            // from the API call.
            collector.emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }
}
