/*
 * Declares the login, registration, logout and questionnaire endpoints, each taking an
 * Authorization string that is sent exactly as given. Every call returns a Retrofit Response, so
 * the caller checks isSuccessful and reads body() itself.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.request.RegisterRequest
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginApi {

    @FormUrlEncoded
    @POST("LoyaltyInterface/MemberServices/login")
    suspend fun getToken(
        @Header("username") cardNumber: String,
        @Header("password") password: String,
        @Header("Authorization") credentials: String,
        @Header("loyaltyId") loyaltyId: Int = 3,
        @Field("rememberMe") rememberMe: Boolean = true
    ): Response<LoginResponse>

    @POST("LoyaltyInterface/MemberServices/members")
    suspend fun registerUser(
        @Body body: RegisterRequest,
        @Header("Authorization") authorization: String,
        @Header("loyaltyId") id: Int = 3
    ): Response<LoginResponse>

    @POST("LoyaltyInterface/MemberServices/logOut")
    suspend fun logout(
        @Header("Authorization") authorization: String,
        @Header("loyaltyId") id: Int = 3
    ): Response<Unit>


    /**
     * The questionnaire id 205 is fixed in this path. The overload below takes the id as a path
     * parameter and reaches the same URL when passed 205.
     */
    @GET("LoyaltyInterface/QuestionnaireServices/questionnaires/205")
    suspend fun getQuestionnaire(
        @Header("Authorization") authorization: String,
        @Header("loyaltyId") id: Int = 3
    ): Response<QuestionnaireResponse>

    @GET("LoyaltyInterface/QuestionnaireServices/questionnaires/{questionnaireId}")
    suspend fun getQuestionnaire(
        @Path("questionnaireId") questionnaireId: Int,
        @Header("Authorization") authorization: String,
        @Header("loyaltyId") id: Int = 3
    ): Response<QuestionnaireResponse>
}
