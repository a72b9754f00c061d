/*
 * Produces one BaseResponse with the details of a single package element, served from cache by
 * channel and element id or fetched from the API. After a fetch with a non-empty parent cache key,
 * it finds the matching element inside the cached brief or basic list stored under that key. It
 * merges the new details into that element through createPackageElementFlow and writes the parent
 * entry back. The details are then cached with header-derived cache control, and exceptions become
 * Error emissions.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.PackageElement
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.createPackageElementFlow
import com.telrovik.multiplussuperkartica.util.getCacheControl
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

internal suspend fun FlowCollector<BaseResponse<PackageElementFlow>>.emitDigitalBasicDetails(
    repository: DigitalOffersRepository,
    channel: DigitalOfferTypes,
    packageElementId: Int,
    parentCacheKey: String?,
) {
    try {
        // The key ignores parentCacheKey, so a cache hit skips the parent merge entirely.
        val cacheKey = "${ObjectCache.DIGITAL_BASIC_DETAILS_CACHE}:${channel.value}:${packageElementId}"

        // Check if data is already in cache
        if (repository.cache.hasKey(cacheKey)) {
            val cacheResponse = repository.cache.get(cacheKey, PackageElementFlow::class.java)
            emit(BaseResponse.Success(cacheResponse))
        } else {
            val response = repository.digitalOffersApi.getDigitalBasicDetails(packageElementId = packageElementId)
            val responseData = response.body()
            // The key and active flag are set before the merge and the put, so both the merged
            // data and the cached copy carry them.
            responseData?.cacheKey = cacheKey
            responseData?.isActive = true

            // A null body skips the parent merge and becomes an Error below.
            if (!parentCacheKey.isNullOrEmpty() && responseData != null) {
                // The prefix picks the type the parent entry is read as. A key matching neither
                // prefix leaves the parent untouched.
                if (parentCacheKey.startsWith(ObjectCache.DIGITAL_BASIC_BRIEF_CACHE)) {
                    val cacheResponse =
                        repository.cache.get(
                            parentCacheKey,
                            PackageElement::class.java,
                        )
                    if (cacheResponse.packageElements.any()) {
                        val packageElementsFlow =
                            cacheResponse.packageElements.find {
                                it.packageElementId == packageElementId
                            }
                        // If no element has this id, nothing is merged, but the parent entry is
                        // still written back by the update below.
                        packageElementsFlow?.let {
                            createPackageElementFlow(packageElementsFlow, responseData)
                        }
                        repository.cache.update(parentCacheKey, cacheResponse)
                    }
                } else if (parentCacheKey.startsWith(ObjectCache.DIGITAL_BASIC_CACHE)) {
                    val cacheResponse =
                        repository.cache.get(
                            parentCacheKey,
                            PackageElementsGroups::class.java,
                        )
                    if (cacheResponse.packageElementsGroups.any()) {
                        // Only the first group's first step flow is searched. For example, an
                        // element that sits only in the second group is never merged.
                        if (cacheResponse.packageElementsGroups[0].stepFlows?.any() == true) {
                            if (cacheResponse.packageElementsGroups[0].stepFlows?.get(0)?.packageElementFlows != null) {
                                val packageElementsGroupFlows =
                                    cacheResponse.packageElementsGroups[0].stepFlows
                                        ?.get(0)
                                        ?.packageElementFlows
                                        ?.find {
                                            it.packageElementId == packageElementId
                                        }
                                packageElementsGroupFlows?.let {
                                    createPackageElementFlow(packageElementsGroupFlows, responseData)
                                }
                                // This writes the parent object, possibly modified, back under its
                                // own key.
                                repository.cache.update(parentCacheKey, cacheResponse)
                            }
                        }
                    }
                }
            }

            // The parent update has already happened here, so if this put throws, the parent
            // change stays and an Error is emitted.
            val baseResponse =
                if (responseData != null) {
                    // Update cache based on response headers
                    val requestHeaders = response.headers()
                    repository.cache.put(cacheKey, responseData, getCacheControl(requestHeaders))
                    BaseResponse.Success(responseData)
                } else {
                    BaseResponse.Error(response.message(), response.code())
                }
            emit(baseResponse)
        }
    } catch (e: HttpException) {
        // HTTP failures keep their status code, and any other exception from the API or cache
        // calls gets the default code.
        emit(BaseResponse.Error(e.message, e.code()))
    } catch (e: Exception) {
        emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
    }
}
