/*
 * Declares the donation endpoints: createDonation posts a DonationRequest, and getDonations reads
 * the donations list under members.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.request.DonationRequest
import com.telrovik.multiplussuperkartica.data.api.response.DonationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface DonationApi {
    /**
     * Response<Void> carries no parsed body, so success can only be judged from the status code.
     */
    @POST("LoyaltyInterface/TransactionServices/transactions/donation")
    suspend fun createDonation(
        @Body request: DonationRequest,
        @Header("loyaltyId") id: Int = 3,
    ): Response<Void>

    @GET("LoyaltyInterface/MemberServices/members/donations")
    suspend fun getDonations(
        @Header("loyaltyId") id: Int = 3,
    ): Response<DonationResponse>
}
