/*
 * Sends analytics events to the loyalty analytics API as fire-and-forget calls. It builds a
 * request from the action, category and optional input, and it swallows exceptions so that a
 * failed send never reaches the caller.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.LoyaltyAnalyticsApi
import com.telrovik.multiplussuperkartica.data.api.request.LoyaltyAnalyticsRequest
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository

class LoyaltyAnalyticsRepository(
    private val loyaltyAnalyticsApi: LoyaltyAnalyticsApi
) : ILoyaltyAnalyticsRepository {
    override suspend fun sendLog(action: String, category: String, input:String?) {
        // A null input is passed through to the request unchanged.
        val model = LoyaltyAnalyticsRequest(action, category,input)

        // The call suspends until the API returns, and its result is not checked.
        try {
            loyaltyAnalyticsApi.sendLog(loyaltyAnalyticsRequest = model)

        }catch (e: Exception){
            // Analytics failures are ignored
        }
    }
}
