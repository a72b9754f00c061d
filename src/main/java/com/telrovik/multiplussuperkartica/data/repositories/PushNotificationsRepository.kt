/*
 * Talks to the push-notification backend and keeps a little client state. getConfig returns an
 * IO-dispatched flow that serves ConfigData from ObjectCache when present, or else fetches it,
 * caches it and wraps the outcome in BaseResponse success or error. invalidateConfigCaches clears
 * that entry, so the next collection goes to the network. The remaining calls report tokens,
 * versions and notification events, and none of them returns a result. setNotificationsAllowed
 * also mirrors the accepted state into UserPreferences.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import android.util.Log
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.PushNotificationsApi
import com.telrovik.multiplussuperkartica.data.api.request.NotificationTokenRequest
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.domain.IPushNotificationsRepository
import com.telrovik.multiplussuperkartica.domain.models.ConfigData
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

// failures of the fire-and-forget calls are silently ignored
class PushNotificationsRepository(
    private val pushNotificationsApi: PushNotificationsApi,
    private val cache: ObjectCache,
    private val userPreferences: UserPreferences
) : IPushNotificationsRepository {

    /**
     * Removing the entry forces the next getConfig collection to call the API instead of the
     * cache.
     */
    override suspend fun invalidateConfigCaches() {
        cache.remove(ObjectCache.CONFIG_CACHE)
    }

    override suspend fun getConfig(deviceUUID: String): Flow<BaseResponse<ConfigData>> {
        return flow {
            try {
                // A cache hit emits without any network call, so stale data persists until the
                // entry expires or is invalidated.
                if (cache.hasKey(ObjectCache.CONFIG_CACHE)) {
                    val data = cache.get(ObjectCache.CONFIG_CACHE, ConfigData::class.java)
                    emit(BaseResponse.Success(data))
                } else {
                    val response = pushNotificationsApi.getConfig(
                        uuid = deviceUUID
                    )
                    val data = response.body()
                    if (data != null) {
                        // Only non-null bodies are cached, with a lifetime read from the
                        // response's Cache-Control header, so failed fetches are retried on the
                        // next collection.
                        cache.put(ObjectCache.CONFIG_CACHE, data, response.headers().getCacheControl())
                        emit(BaseResponse.Success(data))
                    } else {
                        // A missing body, such as on a non-2xx response, is reported with the HTTP
                        // message and status code.
                        emit(BaseResponse.Error(response.message(), response.code()))
                    }
                }
            } catch (e: HttpException) {
                // HttpException keeps the real HTTP status code in the error.
                emit(BaseResponse.Error(e.message, e.code()))
            } catch (e: Exception) {
                // Other failures, such as network or parsing errors, have no status and get the
                // default code.
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun sendFcmToken(token: String) {
        try {
            Log.d("MyFirebaseMessagingService:token ", "sending token")
            val notificationTokenRequest = NotificationTokenRequest(token)
            pushNotificationsApi.sendFcmToken(body = notificationTokenRequest)
        } catch (e: Exception) {
        }
    }

    override suspend fun versionUpdate() {
        try {
            pushNotificationsApi.versionUpdate()
        } catch (e: Exception) {
        }
    }

    override suspend fun setNotificationsAllowed(isAllowed: Boolean) {
        try {
            // toggle the switch only after API call success
            val previouslyAllowed = userPreferences.isPushNotificationAllowed()
            // An unchanged value returns early without calling the API.
            if (isAllowed == previouslyAllowed) return
            pushNotificationsApi.setNotificationsAllowed(isAllowed = isAllowed)
            // If the API call throws, this line is skipped and the stored flag keeps its old
            // value, so a later call with the same value still reaches the API.
            userPreferences.setPushNotificationStatus(isAllowed)
        } catch (e: Exception) {
        }
    }

    override suspend fun sendNotificationReceived(packageElementFlowId: Long) {
        try {
            pushNotificationsApi.sendNotificationReceived(packageElementFlowId = packageElementFlowId)
        } catch (e: Exception) {
        }
    }

    override suspend fun sendNotificationClicked(packageElementFlowId: Long) {
        try {
            pushNotificationsApi.sendNotificationClicked(packageElementFlowId = packageElementFlowId)
        } catch (e: Exception) {
        }
    }
}
