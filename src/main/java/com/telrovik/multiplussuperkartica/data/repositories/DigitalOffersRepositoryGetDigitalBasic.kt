/*
 * Emits one grouped package-element result for a channel, taking one of three paths. A category
 * filter always goes to the network, with no cache read or write. Without a filter, a cached entry
 * is used unless isFavorite is true; otherwise the response is fetched, the first group's flows
 * are stamped with the cache key, and the result is cached only when isFavorite is null.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicRequest
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

internal fun DigitalOffersRepository.getDigitalBasicFlow(
    channel: Int,
    returnPreview: Int,
    packageElementCategoryIds: List<Long>?,
    isFavorite: Boolean?
): Flow<BaseResponse<PackageElementsGroups>> = flow {
    try {
        // The same request body serves both network branches.
        val digitalBasicRequest = DigitalBasicRequest(
            channelSectionId = channel,
            returnFirstPackageElementsPreviewContent = returnPreview,
            packageElementCategoryIds = packageElementCategoryIds,
            isFavorite = isFavorite
        )
        // Only the channel goes into the key, so calls that differ in returnPreview or isFavorite
        // share one entry.
        val cacheKey = ObjectCache.DIGITAL_BASIC_CACHE + ":" + channel
        // Any non-null filter, even an empty list, takes this branch, so it skips the key stamping
        // as well.
        if (packageElementCategoryIds != null)
        {
            val response = digitalOffersApi.getDigitalBasic(
                body = digitalBasicRequest
            )
            val groups = response.body()
            if (groups != null) {
                emit(BaseResponse.Success(groups))
            } else
                emit(BaseResponse.Error(response.message(), response.code()))
        }
        else if (cache.hasKey(cacheKey) && isFavorite != true) {
            // Reached only without a filter; isFavorite null or false may read the cache, while
            // true always goes to the network.
            val response =
                cache.get(cacheKey, PackageElementsGroups::class.java)

            emit(BaseResponse.Success(response))
            return@flow
        } else {
            val response = digitalOffersApi.getDigitalBasic(
                body = digitalBasicRequest
            )
            val groups = response.body()
            if (groups != null) {
                // Only the first group gets the cache key; an empty group list has none to mark.
                groups.packageElementsGroups.firstOrNull()?.stepFlows?.forEach {
                it.packageElementFlows.forEach {
                    // Every flow in every step of that first group gets the key, replacing any key
                    // it already had.
                    it.cacheKey = cacheKey
                }
            }
                // don't cache if favorite not null
                if (isFavorite == null) {
                    // So a miss with isFavorite false is fetched and emitted but not stored, and
                    // later unfiltered calls keep missing until a call with null fills the entry.
                    cache.put(
                        cacheKey,
                        groups,
                        response.headers().getCacheControl()
                    )
                }
                emit(BaseResponse.Success(groups))
            } else
                emit(BaseResponse.Error(response.message(), response.code()))
        }
    } catch (e: HttpException) {
        // HTTP failures keep their status code; every other exception gets the app's default code.
        emit(BaseResponse.Error(e.message, e.code()))
    } catch (e: Exception) {
        emit(BaseResponse.Error(e.message,AppConstant.DEFAULT_EXCEPTION_CODE))
    }
}
