/*
 * Suspend endpoints that return the raw Response, so the caller checks the status and body.
 * Reading and saving restrictions share one path and differ only by GET versus POST. The POST
 * reply is typed Any, so it is not mapped to any DTO.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.request.RestrictionRequest
import com.telrovik.multiplussuperkartica.data.api.response.CodeResponse
import com.telrovik.multiplussuperkartica.data.api.response.RestrictionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service for code lists (40 = communication topics, 111 = channels) and a member's
 * channel restrictions. Each call sends the loyaltyId header, defaulting to 3.
 */
interface CodeApi {
    /**
     * The path parameter here takes the name id, so the header's parameter is called loyaltyId.
     */
    @GET("LoyaltyInterface/CodeServices/codeLists/{id}")
    suspend fun getCodesById(
        @Path("id") id: Int,
        @Header("loyaltyId") loyaltyId: Int = 3
    ): Response<CodeResponse>

    @GET("LoyaltyInterface/MemberServices/members/{memberId}/channelRestrictions")
    suspend fun getRestrictionByMemberId(
        @Path("memberId") memberId: Int,
        @Header("loyaltyId") loyaltyId: Int = 3
    ): Response<RestrictionResponse>

    /**
     * Sends the member's whole set of disabled channels.
     */
    @POST("LoyaltyInterface/MemberServices/members/{memberId}/channelRestrictions")
    suspend fun createRestriction(
        @Path("memberId") memberId: Int,
        @Body request: RestrictionRequest,
        @Header("loyaltyId") loyaltyId: Int = 3
    ): Response<Any>
}
