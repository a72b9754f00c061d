/*
 * Declares the digital offer operations: balances, offer groups, brief and detail lookups,
 * challenges, news, favourites, notification caches and cache invalidation. Most detail-level
 * calls identify an offer by packageElementId and flowId. Several also take a nullable parent or
 * cache key string. Every call returns a Flow of BaseResponse except isOfferInFavorites and the
 * invalidate functions.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicBriefRequest
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.LineChallengeResponse
import com.telrovik.multiplussuperkartica.domain.models.NewsItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElement
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import kotlinx.coroutines.flow.Flow

interface IDigitalOffersRepository {
    /**
     * Takes a list of ids, so one call can cover several balances.
     */
    suspend fun getBalance(id: List<Int>): Flow<BaseResponse<BalanceResponse>>

    /**
     * Here the channel is a plain Int, while the other calls take DigitalOfferTypes; category ids
     * and isFavorite default to null.
     */
    suspend fun getDigitalBasic(channel: Int, returnPreview: Int, packageElementCategoryIds:List<Long>?=null, isFavorite:Boolean?=null): Flow<BaseResponse<PackageElementsGroups>>

    suspend fun getDigitalBasicBrief(channel: DigitalOfferTypes, elements: List<DigitalBasicBriefRequest>): Flow<BaseResponse<PackageElement>>

    suspend fun getDigitalBasicDetails(
        channel: DigitalOfferTypes,
        packageElementId: Int,
        parentCacheKey: String? = null
    ): Flow<BaseResponse<PackageElementFlow?>>

    suspend fun startChallenge(id: Int, cacheKey: String?): Flow<BaseResponse<Any?>>

    /**
     * Returns a plain Boolean instead of a Flow, so the caller gets the answer directly when the
     * call resumes.
     */
    suspend fun isOfferInFavorites(parentCacheKey:String?, packageElementId: Int, flowId: Int): Boolean

    suspend fun fetchNewsDetails(
        packageElementId: Int,
        flowId: Int
    ): Flow<BaseResponse<NewsItem?>>

    suspend fun putOfferAsFavorite(parentCacheKey: String?, packageElementId: Int, flowId: Int):
            Flow<BaseResponse<PackageElementFlow?>>

    suspend fun removeOfferFromFavorite(parentCacheKey: String?, packageElementId: Int, flowId: Int):
            Flow<BaseResponse<PackageElementFlow?>>

    /**
     * Update and delete both report their outcome as a nullable Boolean inside the Flow.
     */
    suspend fun updateNotificationCache(packageElementId: Int, flowId: Int, cacheKey: String?):
            Flow<BaseResponse<Boolean?>>

    suspend fun deleteNotificationCache(packageElementId: Int, flowId: Int, parentCacheKey: String?):
            Flow<BaseResponse<Boolean?>>

    suspend fun getLineChallenges(): Flow<BaseResponse<LineChallengeResponse?>>

    /**
     * The four invalidate functions clear caches at different scopes: one channel, one element
     * within a channel, the challenge cache, or everything. None of them returns a value.
     */
    suspend fun invalidateCaches(channel: DigitalOfferTypes)
    suspend fun invalidateDigitalDetailCaches(channel: DigitalOfferTypes, packageElementId: Int)
    suspend fun invalidateChallengeCache()
    suspend fun invalidateAllCaches()
    /**
     * Unlike deleteNotificationCache, this takes no cache key and yields the offer flow.
     */
    suspend fun deleteNotification(packageElementId: Int, flowId: Int): Flow<BaseResponse<PackageElementFlow?>>
}
