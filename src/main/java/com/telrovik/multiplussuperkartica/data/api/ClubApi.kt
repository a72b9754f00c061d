/*
 * Declares suspend endpoints that Retrofit turns into calls returning the raw Response, so callers
 * check the status and body themselves and no HTTP error is thrown. Joining and changing a club
 * use the same path and differ only by POST versus PUT. Leaving names the club both in the path
 * and by its code in the query.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.request.ActivateClubRequest
import com.telrovik.multiplussuperkartica.data.api.request.UpdateClubRequest
import com.telrovik.multiplussuperkartica.data.api.response.ClubAnswerResponse
import com.telrovik.multiplussuperkartica.data.api.response.ClubResponse
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for a member's clubs: listing, the saved club answers, joining, changing the
 * club data and leaving. Each call sends the loyaltyId header, defaulting to 3.
 */
interface ClubApi {
    @GET("LoyaltyInterface/MemberServices/members/{memberId}/clubs")
    suspend fun getClubsByMemberId(
        @Path("memberId") memberId: Int,
        @Header("loyaltyId") id: Int = 3
    ): Response<ClubResponse>

    /**
     * Path values are matched by name, so putting clubId first here while memberId comes first in
     * the URL changes nothing.
     */
    @GET("LoyaltyInterface/MemberServices/members/{memberId}/clubs/{clubId}/answers")
    suspend fun getClubAnswersByMemberId(
        @Path("clubId") clubId: Int,
        @Path("memberId") memberId: Int,
        @Header("loyaltyId") id: Int = 3
    ): Response<ClubAnswerResponse>

    @POST("LoyaltyInterface/MemberServices/members/clubs")
    suspend fun activateClub(
        @Body request: ActivateClubRequest,
        @Header("loyaltyId") id: Int = 3
    ): Response<EmptyResponse>

    @PUT("LoyaltyInterface/MemberServices/members/clubs")
    suspend fun updateClub(
        @Body request: UpdateClubRequest,
        @Header("loyaltyId") id: Int = 3
    ): Response<EmptyResponse>

    /**
     * The body is typed Any, so Jackson maps the reply to generic maps and lists, not to a DTO.
     * Example: memberId 7, clubId 2, clubCode "A" and forceDeactivate 1 request
     * members/7/clubs/2?clubCode=A&forceDeactivate=1.
     */
    @DELETE("LoyaltyInterface/MemberServices/members/{memberId}/clubs/{clubId}")
    suspend fun deactivateClub(
        @Path("memberId") memberId: Int,
        // Retrofit refuses a @Path after a @Query, so clubId stands before the query fields.
        @Path("clubId") clubId: Int,
        @Query("clubCode") clubCode: String,
        @Query("forceDeactivate") forceDeactivate: Int,
        @Header("loyaltyId") id: Int = 3
    ): Response<Any>
}
