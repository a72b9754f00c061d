/*
 * Produces one BaseResponse for a brief request on digital offer elements. It first looks for the
 * result in the repository cache under a key built from the channel and the request list. On a
 * cache miss it calls the API, tags each returned element with that key and marks it active, then
 * caches the body with cache control taken from the response headers. Any exception becomes an
 * Error emission instead of propagating.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.PackageElement
import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicBriefRequest
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal suspend fun FlowCollector<BaseResponse<PackageElement>>.emitDigitalBasicBrief(
    repository: DigitalOffersRepository,
    channel: DigitalOfferTypes,
    elements: List<DigitalBasicBriefRequest>,
) {
    try {
        // The key uses the list's string form, so the same elements in a different order get a
        // separate cache entry.
        val cacheKey = "${ObjectCache.DIGITAL_BASIC_BRIEF_CACHE}:${channel.value}:${elements}"

        // Check if data is already in cache
        if (repository.cache.hasKey(cacheKey)) {
            val cacheResponse = repository.cache.get(cacheKey, PackageElement::class.java)
            emit(BaseResponse.Success(cacheResponse))
        } else {
            val response = repository.digitalOffersApi.getDigitalBasicBrief(body = elements)
            val responseData = response.body()
            val baseResponse =
                if (responseData != null) {
                    // Tagging happens before the put, so cached elements carry this key.
                    // emitDigitalBasicDetails checks for this key prefix when it patches a parent
                    // entry.
                    responseData.packageElements.forEach { packageElement ->
                        packageElement.cacheKey = cacheKey
                        packageElement.isActive = true
                    }

                    // Update cache based on response headers
                    val requestHeaders = response.headers()
                    repository.cache.put(cacheKey, responseData, requestHeaders.getCacheControl())
                    BaseResponse.Success(responseData)
                } else {
                    // A null body caches nothing and emits the HTTP message and status code.
                    BaseResponse.Error(response.message(), response.code())
                }
            emit(baseResponse)
        }
    } catch (e: HttpException) {
        // HttpException keeps its status code, while any other failure from the API or the cache
        // gets the default code.
        emit(BaseResponse.Error(e.message, e.code()))
    } catch (e: Exception) {
        emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
    }
}
