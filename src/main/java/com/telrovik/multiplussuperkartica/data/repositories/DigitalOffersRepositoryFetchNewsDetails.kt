/*
 * Emits one result for a news item's details, served from the object cache when an entry exists
 * and otherwise fetched from the API and cached under the response's cache-control. Failures are
 * emitted as BaseResponse.Error values instead of being thrown.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.NewsItem
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

internal fun DigitalOffersRepository.fetchNewsDetailsFlow(
    packageElementId: Int,
    flowId: Int
): Flow<BaseResponse<NewsItem>> = flow {
    try {
        // flowId is not part of the key, so requests that differ only in flowId read the same
        // cached entry.
        val cacheKey = ObjectCache.DIGITAL_BASIC_DETAILS_CACHE + ":" + DigitalOfferTypes.NEWS.value + ":" + packageElementId
        if (cache.hasKey(cacheKey)) {
            val response =
                cache.get(cacheKey, NewsItem::class.java)
            emit(BaseResponse.Success(response))
            // Returning here ends the flow after the cached value, so no network call is made.
            return@flow
        }

        val response = digitalOffersApi.fetchNewsDetails(
            packageElementId = packageElementId,
            flowId = flowId
        )
        val newsItem = response.body()
        if (newsItem != null) {
            // The entry is stored with whatever cache-control the response headers carry.
            cache.put(
                cacheKey,
                newsItem,
                response.headers().getCacheControl()
            )
            emit(BaseResponse.Success(newsItem))
        } else
            emit(BaseResponse.Error(response.message(), response.code()))
    } catch (e: HttpException) {
        // HTTP failures keep their status code; any other exception falls to the next handler and
        // gets the app's default code.
        emit(BaseResponse.Error(e.message, e.code()))
    } catch (e: Exception) {
        emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
    }
}
