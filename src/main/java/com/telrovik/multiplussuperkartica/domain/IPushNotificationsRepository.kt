/*
 * Declares push-notification calls. The config lookup, keyed by a device UUID, returns a wrapped
 * Flow. Token, permission, version and notification-event reporting return nothing. Received and
 * clicked events are both identified by a packageElementFlowId.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.ConfigData
import kotlinx.coroutines.flow.Flow

interface IPushNotificationsRepository {
    suspend fun getConfig(deviceUUID: String): Flow<BaseResponse<ConfigData>>

    suspend fun invalidateConfigCaches()

    suspend fun sendFcmToken(token: String)

    suspend fun setNotificationsAllowed(isAllowed: Boolean)

    suspend fun versionUpdate()

    suspend fun sendNotificationReceived(packageElementFlowId: Long)

    suspend fun sendNotificationClicked(packageElementFlowId: Long)
}
