/*
 * Declares the Retrofit endpoints for push messaging: registering the messaging token, switching
 * notifications on or off, reporting campaign push delivery and clicks, reporting the app version,
 * and reading the config. Methods with no declared return type yield Unit, so they discard the
 * reply body and throw HttpException on a non-2xx status.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.request.NotificationTokenRequest
import com.telrovik.multiplussuperkartica.domain.models.ConfigData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PushNotificationsApi {
    /**
     * The body is required: Retrofit refuses a null @Body.
     */
    @PUT("LoyaltyInterface/MobileServices/messagingToken")
    suspend fun sendFcmToken(
        @Header("loyaltyId") id: Int = 3,
        @Body body: NotificationTokenRequest
    )

    /**
     * The Boolean is written into the path as true or false.
     */
    @PUT("LoyaltyInterface/MobileServices/messagingToken/allowed/{isAllowed}")
    suspend fun setNotificationsAllowed(
        @Header("loyaltyId") id: Int = 3,
        @Path("isAllowed") isAllowed: Boolean
    )

    /**
     * The delivered and clicked reports take the same id and differ only in the last path segment.
     */
    @POST("LoyaltyInterface/CampaignServices/v2/push/{packageElementFlowId}/delivered")
    suspend fun sendNotificationReceived(
        @Header("loyaltyId") id: Int = 3,
        @Path("packageElementFlowId") packageElementFlowId: Long
    )

    @POST("LoyaltyInterface/CampaignServices/v2/push/{packageElementFlowId}/clicked")
    suspend fun sendNotificationClicked(
        @Header("loyaltyId") id: Int = 3,
        @Path("packageElementFlowId") packageElementFlowId: Long
    )

    @PUT("LoyaltyInterface/MobileServices/version")
    suspend fun versionUpdate(
        @Header("loyaltyId") id: Int = 3
    )

    /**
     * A null uuid leaves the uuid header out, and the reply is parsed straight into ConfigData.
     */
    @GET("LoyaltyInterface/ConfigServices/config")
    suspend fun getConfig(
        @Header("loyaltyId") id: Int = 3,
        @Header("uuid") uuid: String? = null
    ): Response<ConfigData>
}
