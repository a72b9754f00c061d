/*
 * Serves digital offers, notifications, coupons, news and line challenges by combining Retrofit
 * calls through DigitalOffersApi with an ObjectCache whose keys join a prefix constant, a channel
 * value and sometimes an element id with ":". Every public call returns a cold Flow of
 * BaseResponse: a response body gives Success, an HttpException gives Error with its status code,
 * and any other exception gives Error with DEFAULT_EXCEPTION_CODE. Actions on offers (favourites,
 * deleting a notification, starting a challenge) go to the server first. Cached copies are then
 * patched in place: an object is read, a flag is changed, and the object is written back with
 * update, so views built from those keys show the change without a new request. The invalidate
 * methods drop keys so that cache-first reads go back to the network.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.DigitalOffersApi
import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicBriefRequest
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.LineChallengeResponse
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.models.NewsItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElement
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import retrofit2.HttpException

/**
 * Implementation of [IDigitalOffersRepository] backed by [DigitalOffersApi] and an [ObjectCache].
 */
class DigitalOffersRepository(
    internal val digitalOffersApi: DigitalOffersApi,
    internal val cache: ObjectCache
) : IDigitalOffersRepository {

    /**
     * Removes the list, brief and detail entries for one channel; each key is prefix + ":" +
     * channel value with no element id, so the per-element detail keys built in
     * invalidateDigitalDetailCaches are separate keys.
     */
    override suspend fun invalidateCaches(channel: DigitalOfferTypes) {
        cache.remove(ObjectCache.DIGITAL_BASIC_CACHE + ":" + channel.value)
        cache.remove(ObjectCache.DIGITAL_BASIC_BRIEF_CACHE + ":" + channel.value)
        cache.remove(ObjectCache.DIGITAL_BASIC_DETAILS_CACHE + ":" + channel.value)
    }

    /**
     * Detail keys carry the element id as a third part: channel value C and id 42 give
     * DIGITAL_BASIC_DETAILS_CACHE + ":C:42".
     */
    override suspend fun invalidateDigitalDetailCaches(channel: DigitalOfferTypes, packageElementId: Int) {
        cache.remove(ObjectCache.DIGITAL_BASIC_DETAILS_CACHE + ":" + channel.value + ":" + packageElementId)
    }

    /**
     * Clears the fixed key that getLineChallenges checks first, together with BALANCE_CACHE.
     */
    override suspend fun invalidateChallengeCache() {
        cache.remove(ObjectCache.LINE_CHALLENGES_CACHE)
        cache.remove(ObjectCache.BALANCE_CACHE)
    }

    /**
     * Drops every entry, unlike the keyed removals above.
     */
    override suspend fun invalidateAllCaches() {
        cache.removeAll()
    }

    /**
     * flowOn(Dispatchers.IO) moves the upstream work of getDigitalBasicFlow onto the IO
     * dispatcher, while the collector keeps its own context; most flows here are wrapped the same
     * way.
     */
    override suspend fun getDigitalBasic(
        channel: Int,
        returnPreview: Int,
        packageElementCategoryIds: List<Long>?,
        isFavorite: Boolean?
    ): Flow<BaseResponse<PackageElementsGroups>> =
        getDigitalBasicFlow(channel, returnPreview, packageElementCategoryIds, isFavorite).flowOn(Dispatchers.IO)

    override suspend fun getDigitalBasicBrief(
        channel: DigitalOfferTypes,
        elements: List<DigitalBasicBriefRequest>
    ): Flow<BaseResponse<PackageElement>> = flow {
        // The key includes the requested elements, so every page of a list is cached on its own.
        emitDigitalBasicBrief(this@DigitalOffersRepository, channel, elements)
    }.flowOn(Dispatchers.IO)

    override suspend fun getDigitalBasicDetails(
        channel: DigitalOfferTypes,
        packageElementId: Int,
        parentCacheKey: String?
    ): Flow<BaseResponse<PackageElementFlow>> = flow {
        // The helper receives the repository itself, so it works through the same api and cache;
        // parentCacheKey is passed through unchanged.
        emitDigitalBasicDetails(this@DigitalOffersRepository, channel, packageElementId, parentCacheKey)
    }.flowOn(Dispatchers.IO)

    override suspend fun deleteNotification(
        packageElementId: Int,
        flowId: Int
    ): Flow<BaseResponse<PackageElementFlow>> = flow {
        // Only the server call happens here; cached copies of the notification are patched by
        // deleteNotificationCache. HttpException is caught before Exception so that it keeps its
        // HTTP status code.
        try {
            val response = digitalOffersApi.deleteDigitalBasicDetails(packageElementId = packageElementId, flowId = flowId)
            if (response.body() != null) {
                emit(BaseResponse.Success(response.body()!!))
            } else {
                emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun deleteNotificationCache(
        packageElementId: Int,
        flowId: Int,
        parentCacheKey: String?
    ): Flow<BaseResponse<Boolean>> = flow {
        // Three cache entries are touched in order: list, brief, detail. Any exception ends the
        // flow with a single Error, and entries already written stay written.
        try {
            // Mark the first matching flow inactive in the notifications list cache
            val cacheKey = ObjectCache.DIGITAL_BASIC_CACHE + ":" + DigitalOfferTypes.NOTIFICATIONS.value
            val cached: PackageElementsGroups =
                cache.get(cacheKey, PackageElementsGroups::class.java)
            var found = false
            // Only the first group is searched. The outer loop stops once found is set, so when
            // several step flows hold the same flowId and packageElementId pair, only the first
            // match is marked inactive.
            for ((index, stepFlow) in cached.packageElementsGroups[0].stepFlows?.withIndex() ?: emptyList()) {
                if (found) break
                for (packageElementFlow in stepFlow.packageElementFlows) {
                    if (packageElementFlow.flowId == flowId && packageElementFlow.packageElementId == packageElementId) {
                        // Looks the same step flow up again by index to set the flag on the
                        // element the inner loop just matched.
                        cached.packageElementsGroups[0].stepFlows?.get(index)?.packageElementFlows?.firstOrNull {
                            it.flowId == flowId && it.packageElementId == packageElementId
                        }?.isActive = false
                        found = true
                        break
                    }
                }
            }
            // Written back even when nothing matched, in which case the entry is unchanged.
            cache.update(cacheKey, cached)

            // Update brief cache if exists
            if (parentCacheKey?.startsWith(ObjectCache.DIGITAL_BASIC_BRIEF_CACHE) == true) {
                val briefCache: PackageElement =
                    cache.get(parentCacheKey, PackageElement::class.java)
                if (briefCache.packageElements.any()) {
                    briefCache.packageElements.firstOrNull {
                        it.packageElementId == packageElementId && it.flowId == flowId
                    }?.isActive = false
                    cache.update(parentCacheKey, briefCache)
                }
            }

            // Remove details cache
            val detailCacheKey = ObjectCache.DIGITAL_BASIC_DETAILS_CACHE + ":" +
                DigitalOfferTypes.NOTIFICATIONS.value + ":" + packageElementId
            // The detail entry is dropped rather than patched, so no copy that is still active
            // remains under prefix:NOTIFICATIONS:id.
            cache.remove(detailCacheKey)
            emit(BaseResponse.Success(true))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun updateNotificationCache(
        packageElementId: Int,
        flowId: Int,
        cacheKey: String?
    ): Flow<BaseResponse<Boolean>> = flow {
        // Marks the item read in the cached brief page and in the cached notifications list.
        emitNotificationCacheUpdate(this, cacheKey, this@DigitalOffersRepository, packageElementId, flowId)
    }.flowOn(Dispatchers.IO)

    override suspend fun putOfferAsFavorite(
        parentCacheKey: String?,
        packageElementId: Int,
        flowId: Int
    ): Flow<BaseResponse<PackageElementFlow>> = flow {
        try {
            // Cached copies change only after the server returns a body, and they are then set to
            // true.
            val response = digitalOffersApi.putOfferAsFavorite(packageElementId = packageElementId, flowId = flowId)
            if (response.body() != null) {
                // Runs before Success is emitted; if it throws, the catch below turns the result
                // into an Error even though the server returned a body.
                updateCouponFavoriteFlag(parentCacheKey, packageElementId, flowId, true, response.body()!!, response.headers().getCacheControl())
                emit(BaseResponse.Success(response.body()!!))
            } else {
                emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun removeOfferFromFavorite(
        parentCacheKey: String?,
        packageElementId: Int,
        flowId: Int
    ): Flow<BaseResponse<PackageElementFlow>> = flow {
        try {
            val response = digitalOffersApi.removeOfferFromFavorite(packageElementId = packageElementId, flowId = flowId)
            if (response.body() != null) {
                // Same cache patch as in putOfferAsFavorite, with the flag set to false.
                updateCouponFavoriteFlag(parentCacheKey, packageElementId, flowId, false, response.body()!!, response.headers().getCacheControl())
                emit(BaseResponse.Success(response.body()!!))
            } else {
                emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun isOfferInFavorites(
        parentCacheKey: String?,
        packageElementId: Int,
        flowId: Int
    ): Boolean {
        // Answers from the cache alone, with no request. A cached details entry decides the answer
        // outright, and a null isFavorite counts as false.
        val detailCacheKey = ObjectCache.DIGITAL_BASIC_DETAILS_CACHE + ":" + DigitalOfferTypes.COUPONS.value + ":" + packageElementId
        if (cache.hasKey(detailCacheKey)) {
            return cache.get(detailCacheKey, PackageElementFlow::class.java).isFavorite == true
        }

        // With a null or empty parentCacheKey, the coupon list is never consulted and the answer
        // is false.
        if (!parentCacheKey.isNullOrEmpty()) {
            if (parentCacheKey.startsWith(ObjectCache.DIGITAL_BASIC_BRIEF_CACHE)) {
                val cached: PackageElement = cache.get(parentCacheKey, PackageElement::class.java)
                // A non-empty brief page decides the answer even when the element is not on it: no
                // match returns false without falling through to the list. An empty page falls
                // through.
                if (cached.packageElements.any()) {
                    return cached.packageElements.firstOrNull {
                        it.packageElementId == packageElementId && it.flowId == flowId
                    }?.isFavorite == true
                }
            }
            val allProductsCacheKey = ObjectCache.DIGITAL_BASIC_CACHE + ":" + DigitalOfferTypes.COUPONS.value
            val cached: PackageElementsGroups? = if (cache.hasKey(allProductsCacheKey)) {
                cache.get(allProductsCacheKey, PackageElementsGroups::class.java)
            } else null
            if (cached != null) {
                if (cached.packageElementsGroups.isNullOrEmpty()) {
                    return false
                }
                // Only the first step flow of the first group is searched, so an offer that sits
                // in a later step flow reads as not favourite.
                if (cached.packageElementsGroups?.get(0)?.stepFlows?.isNotEmpty() == true) {
                    return cached.packageElementsGroups?.get(0)?.stepFlows?.get(0)?.packageElementFlows
                        ?.firstOrNull { it.packageElementId == packageElementId && it.flowId == flowId }
                        ?.isFavorite == true
                }
            }
        }
        return false
    }

    override suspend fun fetchNewsDetails(
        packageElementId: Int,
        flowId: Int
    ): Flow<BaseResponse<NewsItem>> = fetchNewsDetailsFlow(packageElementId, flowId).flowOn(Dispatchers.IO)

    override suspend fun getLineChallenges(): Flow<BaseResponse<LineChallengeResponse>> = flow {
        try {
            // Cache-first: while the key is present, no request is made, so new challenges appear
            // only after the entry is removed, for example by invalidateChallengeCache. Without
            // flowOn, this runs on the collector's dispatcher.
            if (cache.hasKey(ObjectCache.LINE_CHALLENGES_CACHE)) {
                val challenges = cache.get(ObjectCache.LINE_CHALLENGES_CACHE, LineChallengeResponse::class.java)
                emit(BaseResponse.Success(challenges))
            } else {
                val response = digitalOffersApi.getLineChallenges()
                if (response.body() != null) {
                    // Stored with the Cache-Control value from the response headers.
                    cache.put(ObjectCache.LINE_CHALLENGES_CACHE, response.body()!!, response.headers().getCacheControl())
                    emit(BaseResponse.Success(response.body()!!))
                } else {
                    emit(BaseResponse.Error(response.message(), response.code()))
                }
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            // An exception whose message is exactly "End of input" counts as an empty challenge
            // list: an empty LineChallengeResponse is cached with "max-age=300" and emitted as
            // Success, so later calls read it from the cache.
            if ("End of input" == e.message) {
                cache.put(ObjectCache.LINE_CHALLENGES_CACHE, LineChallengeResponse(), "max-age=300")
                emit(BaseResponse.Success(LineChallengeResponse()))
            } else {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }
    }

    /**
     * One cache entry per list of ids, so one challenge's balance is never served for another.
     */
    override suspend fun getBalance(id: List<Int>): Flow<BaseResponse<BalanceResponse>> = getBalanceFlow(id)

    /**
     * No flowOn here, so the request runs on the collector's dispatcher.
     */
    override suspend fun startChallenge(id: Int, cacheKey: String?): Flow<BaseResponse<Any>> = flow {
        try {
            val response = digitalOffersApi.startChallenge(id)
            if (response.body() != null) {
                // The balance entry is patched before Success is emitted, so it already shows the
                // challenge as active when the caller receives Success.
                updateBalanceCache(id, cacheKey)
                emit(BaseResponse.Success(response.body()!!))
            } else {
                emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }

    /**
     * Does nothing when the key is null or not in the cache. The key is used as the caller gives
     * it and is not built from the challenge id.
     */
    private fun updateBalanceCache(challengeId: Int?, cacheKey: String?) {
        if (cacheKey != null && cache.hasKey(cacheKey)) {
            val cachedBalances = cache.get(cacheKey, BalanceResponse::class.java)
            // The activation date is the device's current time, formatted with
            // DEFAULT_BACKEND_DATE_FORMAT and the default locale, not a value from the server.
            val format = SimpleDateFormat(AppConstant.DEFAULT_BACKEND_DATE_FORMAT, Locale.getDefault())
            val activationDate = format.format(Date())
            // Both lookups find the same first balance with this challengeId; when none matches,
            // neither field changes, but the entry is still written back.
            cachedBalances.balances.firstOrNull { it.challengeId == challengeId }?.isActive = true
            cachedBalances.balances.firstOrNull { it.challengeId == challengeId }?.activationDate = activationDate
            cache.update(cacheKey, cachedBalances)
        }
    }

    // Each cached entry is read, changed and written back; two favourite changes at once (a member
    // removing favourites one after another) would each write back the other's old flag.
    @Synchronized
    private fun updateCouponFavoriteFlag(
        parentCacheKey: String?,
        packageElementId: Int,
        flowId: Int,
        isFavorite: Boolean,
        packageElementFlow: PackageElementFlow,
        cacheControl: String?
    ) {
        // An existing detail entry gets only its flag changed; when there is none, the flow
        // returned by the server is stored as the detail entry with the response's cache-control.
        val detailCacheKey = ObjectCache.DIGITAL_BASIC_DETAILS_CACHE + ":" + DigitalOfferTypes.COUPONS.value + ":" + packageElementId
        if (cache.hasKey(detailCacheKey)) {
            val dto = cache.get(detailCacheKey, PackageElementFlow::class.java)
            dto.isFavorite = isFavorite
            cache.update(detailCacheKey, dto)
        } else if (!cache.hasKey(detailCacheKey)) {
            cache.put(detailCacheKey, packageElementFlow, cacheControl)
        }

        // As in deleteNotificationCache, the brief page is patched only for a key with the brief
        // prefix and a non-empty page.
        if (!parentCacheKey.isNullOrEmpty() && parentCacheKey.startsWith(ObjectCache.DIGITAL_BASIC_BRIEF_CACHE)) {
            val cached: PackageElement = cache.get(parentCacheKey, PackageElement::class.java)
            if (cached.packageElements.any()) {
                cached.packageElements.firstOrNull {
                    it.packageElementId == packageElementId && it.flowId == flowId
                }?.isFavorite = isFavorite
                cache.update(parentCacheKey, cached)
            }
        }

        val allProductsCacheKey = ObjectCache.DIGITAL_BASIC_CACHE + ":" + DigitalOfferTypes.COUPONS.value
        // Read without a hasKey check, unlike the detail key above, so what get does for a missing
        // key decides the outcome; an exception propagates to the caller's catch.
        val cached: PackageElementsGroups = cache.get(allProductsCacheKey, PackageElementsGroups::class.java)
        // Each level must exist: a non-empty group list, step flows in the first group, and a flow
        // list in the first step flow. Otherwise the coupon list entry is left unwritten.
        if (cached.packageElementsGroups?.isNotEmpty() == true && cached.packageElementsGroups?.get(0)?.stepFlows?.isNotEmpty() == true &&
            cached.packageElementsGroups?.get(0)?.stepFlows?.get(0)?.packageElementFlows != null) {
            cached.packageElementsGroups?.get(0)?.stepFlows?.get(0)?.packageElementFlows
                ?.firstOrNull { it.packageElementId == packageElementId && it.flowId == flowId }
                ?.isFavorite = isFavorite
            cache.update(allProductsCacheKey, cached)
        }
    }
}
