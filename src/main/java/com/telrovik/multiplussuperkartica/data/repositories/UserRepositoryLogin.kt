/*
 * Logs a member in by card number and reports each stage to the given collector. It emits Loading,
 * then calls loginApi.getToken with an HTTP Basic client header and the Base64-encoded password.
 * On a non-blank token it stores the auth info through storeUserInfo and only then emits Success.
 * Every other outcome ends in a single Error carrying a message and either the HTTP status or a
 * default code.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AppConstant
import java.util.Base64
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Credentials
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

internal suspend fun UserRepository.loginFlow(
    password: String,
    cardNumber: String,
    flowCollector: FlowCollector<BaseResponse<UserAuthInfo>>
) {
    try {
        flowCollector.emit(BaseResponse.Loading())
        val userCreds = "YOUR_CLIENT_ID"
        val passworde = "YOUR_CLIENT_SECRET"
        // OkHttp builds the Authorization value as "Basic " followed by Base64 of "id:secret".
        val credential = Credentials.basic(userCreds, passworde)

        // toByteArray uses UTF-8, so a password "abc" is sent as "YWJj".
        val encodedPassword = Base64.getEncoder()
            .encodeToString(password.toByteArray())

        val loginResponse = loginApi.getToken(
            cardNumber = cardNumber,
            password = encodedPassword,
            credentials = credential
        )

        // A non-2xx reply has a null body and drops straight to the error-body parsing below.
        loginResponse.body()?.let { data ->
            if (data.token?.token.isNullOrBlank().not()) {
                val token = data.token!!.token ?: ""
                // The stored card number comes from the first card in the reply, while Success
                // carries the cardNumber argument; an empty cards list throws here and ends in the
                // generic catch.
                val mCardcode = data.cards[0].cardCode
                val memberId = data.memberId!!
                // Storing comes before emitting, so the auth info is saved by the time Success is
                // sent.
                storeUserInfo(
                    UserAuthInfo(
                        token = token,
                        cardNumber = mCardcode,
                        memberId = memberId
                    )
                )
                flowCollector.emit(
                    BaseResponse.Success(
                        UserAuthInfo(
                            token = data.token?.token ?: "",
                            cardNumber = cardNumber,
                            memberId = data.memberId!!
                        )
                    )
                )
                // Returning skips the error emission below.
                return
            }
        }

        // Reads the "message" field from the error body; a body that is missing, not JSON or has
        // no message (a 2xx with a blank token included) shows the fallback text instead.
        val errorBody = try {
            JSONObject(loginResponse.errorBody()?.string() ?: "").get("message").toString()
        } catch (e: JSONException) {
            "Login error!"
        }
        // A 2xx reply with a blank token reports its own status, for example 200.
        flowCollector.emit(BaseResponse.Error(errorBody, loginResponse.code()))
    } catch (e: HttpException) {
        flowCollector.emit(BaseResponse.Error(e.message, e.code()))
    } catch (e: Exception) {
        // Any other failure, such as a null memberId or a network error, is reported with
        // AppConstant.DEFAULT_EXCEPTION_CODE.
        flowCollector.emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
    }
}
