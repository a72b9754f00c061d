/*
 * Sends a PasswordRequest by PUT to the members password path with a caller-supplied Authorization
 * header. It returns LoginResponse directly, so Retrofit throws HttpException on a non-2xx status.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.domain.models.PasswordRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface ForgotPasswordApi {
    @PUT("LoyaltyInterface/MemberServices/members/password")
    suspend fun forgotPassword(
        @Header("Authorization") credentials: String,
        @Header("loyaltyId") loyaltyId: Int = 3,
        @Body passwordRequest: PasswordRequest
    ): LoginResponse
}
