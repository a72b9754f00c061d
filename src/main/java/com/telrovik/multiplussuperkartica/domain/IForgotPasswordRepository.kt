/*
 * Declares the password reset call, which takes a password, card code, name, last name and birth
 * date as strings and yields a nullable LoginResponse.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import kotlinx.coroutines.flow.Flow

interface IForgotPasswordRepository {
    suspend fun forgotPassword(password: String, cardCode: String, name: String, lastName: String, birthDate: String): Flow<BaseResponse<LoginResponse?>>
}
