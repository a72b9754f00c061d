/*
 * Declares the Retrofit endpoints for a member's profile: reading basic data and answers, updating
 * the profile and password, fetching online and offline one-time codes, suspending the account and
 * reading the config. Every call sends a loyaltyId header that defaults to 3, and the
 * member-scoped calls also need Authorization and token values from the caller. Each call returns
 * a Response wrapper, so an HTTP error status reaches the caller as an unsuccessful Response
 * rather than an exception.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.request.UpdateProfileRequest
import com.telrovik.multiplussuperkartica.data.api.response.AnswersResponse
import com.telrovik.multiplussuperkartica.data.api.response.ConfigResponse
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.data.api.response.OtpResponse
import com.telrovik.multiplussuperkartica.data.api.response.ProfileResponse
import com.telrovik.multiplussuperkartica.domain.models.ChangePasswordRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MyProfileApi {
    @GET("LoyaltyInterface/MemberServices/members/{memberId}/basic")
    suspend fun getProfile(
        @Header("Authorization") authorization: String,
        @Header("token") token: String,
        @Header("loyaltyId") id: Int = 3,
        @Path("memberId") memberId: Int
    ): Response<ProfileResponse>

    /**
     * The defaulted loyaltyId comes before parameters that have no defaults, so a caller keeping
     * the default must pass token, memberId and the body by name; the header order also differs
     * from getProfile.
     */
    @PUT("LoyaltyInterface/MemberServices/members/{memberId}")
    suspend fun updateProfile(
        @Header("Authorization") credentials: String,
        @Header("loyaltyId") loyaltyId: Int = 3,
        @Header("token") token: String,
        @Path("memberId") memberId: Int,
        @Body updateProfileRequest: UpdateProfileRequest
    ): Response<EmptyResponse>

    /**
     * Same header layout as updateProfile, but the reply is parsed as a LoginResponse instead of
     * an empty body.
     */
    @PUT("LoyaltyInterface/MemberServices/members/{memberId}/password")
    suspend fun changePassword(
        @Header("Authorization") credentials: String,
        @Header("loyaltyId") loyaltyId: Int = 3,
        @Header("token") token: String,
        @Path("memberId") memberId: Int,
        @Body changePasswordRequest: ChangePasswordRequest
    ): Response<LoginResponse>

    @GET("LoyaltyInterface/MemberServices/members/{memberId}/answers")
    suspend fun getAnswers(
        @Header("Authorization") authorization: String,
        @Header("token") token: String,
        @Header("loyaltyId") id: Int = 3,
        @Path("memberId") memberId: Int
    ): Response<AnswersResponse>

    /**
     * The online and offline one-time code calls take identical headers, differ only in path, and
     * both parse into OtpResponse.
     */
    @GET("LoyaltyInterface/MemberServices/member/otp/online")
    suspend fun getOtp(
        @Header("Authorization") authorization: String,
        @Header("token") token: String,
        @Header("loyaltyId") id: Int = 3
    ): Response<OtpResponse>

    @GET("LoyaltyInterface/MemberServices/member/otp/offline")
    suspend fun getOtpOffline(
        @Header("Authorization") authorization: String,
        @Header("token") token: String,
        @Header("loyaltyId") id: Int = 3
    ): Response<OtpResponse>

    /**
     * memberId and reason travel as form-encoded body fields, not in the path, and the Unit type
     * discards any reply body.
     */
    @FormUrlEncoded
    @POST("LoyaltyInterface/MemberServices/members/suspend")
    suspend fun suspendAccount(
        @Header("loyaltyId") loyaltyId: Int = 3,
        @Field("memberId") memberId: Int,
        @Field("reason") reason: String
    ): Response<Unit>

    /**
     * Uses the same path as PushNotificationsApi.getConfig, but parses the reply as
     * ConfigResponse.
     */
    @GET("LoyaltyInterface/ConfigServices/config")
    suspend fun isTestingModeAllowed(
        @Header("loyaltyId") id: Int = 3
    ): Response<ConfigResponse>
}
