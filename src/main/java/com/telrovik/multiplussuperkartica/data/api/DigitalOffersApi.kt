/*
 * Declares the Retrofit endpoints for challenges and digital campaign offers: balance lookup,
 * challenge listing and activation, the brief and grouped offer lists, details per element and per
 * flow, favoriting and deletion. Every call is a suspend function that returns a Retrofit
 * Response, so an HTTP error status comes back as a non-successful Response rather than a thrown
 * exception, and the caller must check isSuccessful. Most methods take a loyaltyId header that
 * defaults to 3. Wherever that header appears it is the first parameter, so the remaining
 * arguments have to be passed by name.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicBriefRequest
import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicRequest
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.LineChallengeResponse
import com.telrovik.multiplussuperkartica.domain.models.NewsItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElement
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DigitalOffersApi {
    @GET("LoyaltyInterface/ChallengeServices/challenges/balance")
    suspend fun getBalance(
        @Query("id") ids: List<Int>
    ): Response<BalanceResponse>

    @GET("LoyaltyInterface/ChallengeServices/lineChallenges")
    suspend fun getLineChallenges(
        @Header("loyaltyId")  loyaltyId : Int = 3,
    ): Response<LineChallengeResponse>

    @PUT("LoyaltyInterface/ChallengeServices/{id}/activate")
     suspend fun startChallenge(
        @Path("id") id: Int
    ): Response<Unit>

    @POST("LoyaltyInterface/CampaignServices/v2/digital")
    suspend fun getDigitalBasicBrief(
        @Header("loyaltyId")  id : Int = 3,
        @Body body: List<DigitalBasicBriefRequest>,
    ): Response<PackageElement>

    @POST("LoyaltyInterface/CampaignServices/v2/digital/basic")
    suspend fun getDigitalBasic(
        @Header("loyaltyId")  id : Int = 3,
        @Body body: DigitalBasicRequest? = null
    ) : Response<PackageElementsGroups>

    /**
     * This method is overloaded with the next one. Calling getDigitalBasicDetails(10) would put 10
     * into the loyaltyId header, so pass packageElementId = 10 by name.
     */
    @GET("LoyaltyInterface/CampaignServices/v2/digital/{packageElementId}")
    suspend fun getDigitalBasicDetails(
        @Header("loyaltyId")  id : Int = 3,
        @Path("packageElementId") packageElementId: Int,
    ): Response<PackageElementFlow>

    @GET("LoyaltyInterface/CampaignServices/v2/digital/{packageElementId}/{flowId}")
    suspend fun getDigitalBasicDetails(
        @Header("loyaltyId")  id : Int = 3,
        @Path("packageElementId") packageElementId: Int,
        @Path("flowId") flowId: Int,
    ): Response<PackageElementFlow>

    /**
     * Uses the same GET path as the two-id getDigitalBasicDetails, but the body is parsed as
     * NewsItem instead of PackageElementFlow.
     */
    @GET("LoyaltyInterface/CampaignServices/v2/digital/{packageElementId}/{flowId}")
    suspend fun fetchNewsDetails(
        @Header("loyaltyId")  id : Int = 3,
        @Path("packageElementId") packageElementId: Int,
        @Path("flowId") flowId: Int,
    ): Response<NewsItem>

    /**
     * favorite and unfavorite both use PUT on the same packageElementId and flowId pair, and both
     * parse the reply as PackageElementFlow.
     */
    @PUT("LoyaltyInterface/CampaignServices/v2/digital/{packageElementId}/{flowId}/favorite")
    suspend fun putOfferAsFavorite(
        @Header("loyaltyId")  id : Int = 3,
        @Path("packageElementId") packageElementId: Int,
        @Path("flowId") flowId: Int,
    ): Response<PackageElementFlow>

    @PUT("LoyaltyInterface/CampaignServices/v2/digital/{packageElementId}/{flowId}/unfavorite")
    suspend fun removeOfferFromFavorite(
        @Header("loyaltyId")  id : Int = 3,
        @Path("packageElementId") packageElementId: Int,
        @Path("flowId") flowId: Int,
    ): Response<PackageElementFlow>

    @DELETE("LoyaltyInterface/CampaignServices/v2/digital/{packageElementId}/{flowId}")
    suspend fun deleteDigitalBasicDetails(
        @Header("loyaltyId")  id : Int = 3,
        @Path("packageElementId") packageElementId: Int,
        @Path("flowId") flowId: Int,
    ): Response<PackageElementFlow>
}
