/*
 * Declares member and family-account endpoints: listing a member's requests, confirming, deleting
 * or rejecting a request, creating an account request, reading account information, setting a main
 * member and deleting a member. Each call sends loyaltyId as a header that defaults to 3. Every
 * call that changes data returns Response<EmptyResponse>, so the caller judges the outcome from
 * the status code. None of these methods takes an Authorization parameter.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.request.CreateFamilyRequest
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.data.api.response.MemberResponse
import com.telrovik.multiplussuperkartica.data.api.response.RequestsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MemberApi {

    @GET("LoyaltyInterface/MemberServices/members/{memberId}/request")
    suspend fun getMemberRequests(
        @Path("memberId") memberId: Int,
        @Header("loyaltyId") id: Int = 3
    ): Response<RequestsResponse>

    /**
     * confirmRequest and deleteRequest share the path requests/{requestId} and differ only in
     * method, POST versus PUT, so the annotation alone decides which of the two requests is sent.
     */
    @POST("LoyaltyInterface/RequestServices/requests/{requestId}")
    suspend fun confirmRequest(
        @Path("requestId") requestId: Int,
        @Header("loyaltyId") id: Int = 3
    ): Response<EmptyResponse>

    @PUT("LoyaltyInterface/RequestServices/requests/{requestId}")
    suspend fun deleteRequest(
        @Path("requestId") requestId: Int,
        @Header("loyaltyId") id: Int = 3
    ): Response<EmptyResponse>

    @POST("LoyaltyInterface/RequestServices/requests/{requestId}/reject")
    suspend fun rejectRequest(
        @Path("requestId") requestId: Int,
        @Header("loyaltyId") id: Int = 3
    ): Response<EmptyResponse>

    @POST("LoyaltyInterface/AccountServices/accounts")
    suspend fun createRequest(
        @Body body: CreateFamilyRequest,
        @Header("loyaltyId") id: Int = 3
    ): Response<EmptyResponse>

    @GET("LoyaltyInterface/AccountServices/accounts")
    suspend fun getMemberInformation(
        @Header("loyaltyId") id: Int = 3
    ): Response<MemberResponse>

    @PUT("LoyaltyInterface/MemberServices/members/{memberId}/mainMember")
    suspend fun createMainFamilyMemberRequest(
        @Path("memberId") memberId: Int,
        @Header("loyaltyId") id: Int = 3
    ): Response<EmptyResponse>

    /**
     * Here memberId is a path segment under accounts, not under members as in getMemberRequests.
     */
    @DELETE("LoyaltyInterface/AccountServices/accounts/{memberId}")
    suspend fun deleteMember(
        @Path("memberId") memberId: Int,
        @Header("loyaltyId") id: Int = 3
    ): Response<EmptyResponse>
}
