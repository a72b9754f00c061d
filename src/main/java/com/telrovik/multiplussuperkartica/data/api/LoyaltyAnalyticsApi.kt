/*
 * Posts a LoyaltyAnalyticsRequest to the analytics log endpoint. With no declared return type the
 * response body is ignored, and Retrofit throws on a non-2xx status.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.request.LoyaltyAnalyticsRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LoyaltyAnalyticsApi {
    @POST("LoyaltyInterface/LoyaltyAnalyticsServices/log")
    suspend fun sendLog(
        @Header("loyaltyId") loyaltyId: Int = 3,
        @Body loyaltyAnalyticsRequest: LoyaltyAnalyticsRequest
    )
}
