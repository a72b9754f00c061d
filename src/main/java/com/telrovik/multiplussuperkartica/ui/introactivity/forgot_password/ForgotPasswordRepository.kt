/*
 * Submits a password reset built from the user's card code and personal details and, when the
 * reply holds a token, signs the user in locally. forgotPassword returns a cold flow, so each
 * collection calls the API once, on the IO dispatcher. A reply with a token is saved through
 * storeUserInfo and then emitted as Success. An empty token, an HTTP failure or any other
 * exception is emitted as Error instead.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.ForgotPasswordApi
import com.telrovik.multiplussuperkartica.data.api.response.ErrorResponse
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.domain.IForgotPasswordRepository
import com.telrovik.multiplussuperkartica.domain.models.PasswordRequest
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Credentials
import retrofit2.HttpException

class ForgotPasswordRepository(
    private val forgotPasswordApi: ForgotPasswordApi,
    private val userPreferences: UserPreferences
) : IForgotPasswordRepository {
    override suspend fun forgotPassword(
        password: String,
        cardCode: String,
        name: String,
        lastName: String,
        birthDate: String
    ): Flow<BaseResponse<LoginResponse>> = flow {
        try {
            // The request sends basic-auth client credentials, loyaltyId 3 and the form fields in
            // the order PasswordRequest takes them.
            val response = forgotPasswordApi.forgotPassword(
                Credentials.basic(
                    "CLIENT_ID_PLACEHOLDER",
                    "CLIENT_SECRET_PLACEHOLDER"
                ), loyaltyId = 3, passwordRequest = PasswordRequest(
                    password, cardCode, name, lastName, birthDate
                )
            )
            // A reply without a token is reported as a system error, so the screen stops loading.
            if (response.token?.token.isNullOrBlank()) {
                emit(BaseResponse.Error(null, 500))
            }
            // This runs only for a non-blank token. An empty cards list or a null memberId throws
            // here, and the generic catch below reports that throw with the default code.
            response.let { userAuthResponse ->
                if (!userAuthResponse.token?.token.isNullOrBlank()) {
                    val userAuthInfo = UserAuthInfo(
                        token = userAuthResponse.token?.token ?: "",
                        cardNumber = userAuthResponse.cards[0].cardCode,
                        memberId = userAuthResponse.memberId!!
                    )
                    //Save Data
                    storeUserInfo(userAuthInfo)
                    // Success is emitted only after storage finishes, so a collector reacting to
                    // it finds the user data already saved.
                    emit(BaseResponse.Success(response))
                }
            }
        } catch (e: HttpException) {
            val gson = Gson()
            // If the error body is missing or is not ErrorResponse JSON, the message becomes null
            // but the HTTP status, such as 401, is still passed on.
            val errorResponse = runCatching {
                gson.fromJson(
                    e.response()?.errorBody()?.string(), ErrorResponse::class.java
                )
            }.getOrNull()
            emit(
                BaseResponse.Error(
                    errorResponse?.message,
                    e.code()
                )
            )
        } catch (e: Exception) {
            // Anything other than HttpException ends here, including failures thrown while storing
            // user info.
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }
        .flowOn(Dispatchers.IO)

    private suspend fun storeUserInfo(userAuthInfo: UserAuthInfo) {
        userAuthInfo.run {
            // The caller checks the token the same way, so this only guards other callers.
            if (token.isNullOrBlank()) {
                return
            }
            userPreferences.storeUserInfo(cardNumber!!, token, memberId)
            userPreferences.addLoginHistory(cardNumber!!)
        }
    }
}
