/*
 * Wraps LoginApi and MyProfileApi calls in cold flows and keeps the session in UserPreferences.
 * Nothing runs until a flow is collected. The network flows switch to Dispatchers.IO, and the
 * preference-only flows run on the collector's dispatcher. Every API call gets the same Basic
 * credentials, built once. Login, registration and storeUserInfo all lead to the stored session,
 * which logout and forceLogoutUser clear along with ObjectCache.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.LoginApi
import com.telrovik.multiplussuperkartica.data.api.MyProfileApi
import com.telrovik.multiplussuperkartica.data.api.request.RegisterRequest
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireResponse
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.LoginHistory
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Credentials
import retrofit2.Response

/**
 * Login, registration, questionnaires, logout and the user info kept in UserPreferences. The
 * network calls emit Loading, then one Success or Error; exceptions never escape the flows.
 */
class UserRepository(
    internal val loginApi: LoginApi,
    private val profileApi: MyProfileApi,
    private val userPreferences: UserPreferences,
    private val cache: ObjectCache
) : IUserRepository {

    /**
     * Credentials.basic builds "Basic " followed by the Base64 of name:password. The value is
     * built once and passed to every API call below.
     */
    private val credentials = Credentials.basic("API_USERNAME_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER")

    // The extension in UserRepositoryLogin.kt takes the password first.
    override suspend fun login(cardNumber: String, password: String) =
        flow { loginFlow(password, cardNumber, this) }.flowOn(Dispatchers.IO)

    /**
     * Stores the token the registration returns; a reply without one logs in with the new card.
     * On failure the Error carries the raw error body, which the form reads per field.
     */
    override suspend fun registerUser(body: RegisterRequest, password: String) =
        flow<BaseResponse<UserAuthInfo>> {
            // Example outcomes: a body with token "t" and memberId 5 is stored and returned. A
            // body with no token but card "123" falls through to loginFlow with that card and the
            // given password. A null body, which Retrofit gives for a non-2xx status, emits Error
            // with the raw error text.
            try {
                emit(BaseResponse.Loading())
                val response = loginApi.registerUser(body, credentials)
                val data = response.body()
                // The card code is read before the branches because both the stored session and
                // the fallback login need it. firstOrNull gives null when the card list is empty.
                val cardCode = data?.cards?.firstOrNull()?.cardCode
                if (data == null) {
                    // string() consumes the error stream, so the error body is read only here.
                    emit(BaseResponse.Error(response.errorBody()?.string(), response.code()))
                } else if (!data.token?.token.isNullOrBlank() && data.memberId != null) {
                    val userAuthInfo = UserAuthInfo(data.token!!.token!!, cardCode, data.memberId!!)
                    storeUserInfo(userAuthInfo)
                    emit(BaseResponse.Success(userAuthInfo))
                } else if (cardCode != null) {
                    // loginFlow emits into this same collector, so its results follow the Loading
                    // already sent.
                    loginFlow(password, cardCode, this)
                } else {
                    emit(BaseResponse.Error(null, response.code()))
                }
            } catch (e: Exception) {
                // Any exception, including one thrown inside loginFlow, becomes an Error with
                // DEFAULT_EXCEPTION_CODE instead of ending the collection.
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)

    override suspend fun setUserGuideVersion() = flow<BaseResponse<Boolean>> {
        emit(BaseResponse.Loading())
        userPreferences.setUserGuideVersion()
        emit(BaseResponse.Success(true))
    }

    /**
     * Emits the token when it is new (or forceRestart is set), so the caller uploads it, and ""
     * when the server already has it.
     */
    override suspend fun saveFirebaseToken(firebaseToken: String, forceRestart: Boolean) =
        flow<BaseResponse<String>> {
            emit(BaseResponse.Loading())
            // Example: with "abc" stored, a new "abc" and forceRestart false, this emits
            // Success(""). A new "xyz" is saved and emitted as Success("xyz").
            if (forceRestart || userPreferences.getFirebaseToken() != firebaseToken) {
                userPreferences.saveFirebaseToken(firebaseToken)
                emit(BaseResponse.Success(firebaseToken))
            } else {
                emit(BaseResponse.Success(""))
            }
        }

    override suspend fun isAnimationShown(item: Int) = userPreferences.isAnimationShown(item)

    override suspend fun animationIsShown(item: Int) = userPreferences.animationIsShown(item)

    /**
     * Both overloads share questionnaireFlow and differ only in which LoginApi call it runs.
     */
    override suspend fun getQuestionnaire() = questionnaireFlow { loginApi.getQuestionnaire(credentials) }

    override suspend fun getQuestionnaire(questionnaireId: Int) =
        questionnaireFlow { loginApi.getQuestionnaire(questionnaireId, credentials) }

    /**
     * The call comes in as a suspend lambda, so one Loading, Success or Error wrapper serves every
     * questionnaire request.
     */
    private fun questionnaireFlow(call: suspend () -> Response<QuestionnaireResponse>) =
        flow<BaseResponse<QuestionnaireResponse>> {
            try {
                emit(BaseResponse.Loading())
                val response = call()
                // A null body, which Retrofit gives for a non-2xx reply, becomes an Error with the
                // HTTP reason phrase and status code.
                response.body()?.let { emit(BaseResponse.Success(it)) }
                    ?: emit(BaseResponse.Error(response.message(), response.code()))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)

    override suspend fun getUserInfo(): Flow<UserAuthInfo> = userPreferences.getUserInfo()

    /**
     * Ends the session on the server, then forgets the user and every cached response here,
     * whatever the server answered.
     */
    override suspend fun logoutUser() = flow<BaseResponse<Boolean>> {
        try {
            emit(BaseResponse.Loading())
            val response = loginApi.logout(credentials)
            // clearUser runs before the status is checked, so the user is signed out locally even
            // when the server answers with an error status.
            clearUser()
            if (response.isSuccessful) emit(BaseResponse.Success(true))
            else emit(BaseResponse.Error(response.message(), response.code()))
        } catch (e: Exception) {
            // A network failure clears the session as well, so the user is never left signed in
            // here.
            clearUser()
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Only tells the server. It touches no local data, emits nothing and swallows failures.
     */
    override suspend fun signalLogout() {
        try {
            loginApi.logout(credentials)
        } catch (e: Exception) {
            // The server is told on a best-effort basis
        }
    }

    // Used when the server has already rejected the session (401): only local data is cleared.
    override suspend fun forceLogoutUser() = flow {
        // No Loading is emitted; the single true follows the clearing.
        clearUser()
        emit(true)
    }

    /**
     * Preferences are cleared first, then the whole ObjectCache, so no cached response from the
     * previous user outlives the session.
     */
    private suspend fun clearUser() {
        userPreferences.clearUserInfo()
        cache.removeAll()
    }

    override suspend fun changeTestingMode(isChecked: Boolean) = flow<BaseResponse<Boolean>> {
        userPreferences.setTestingMode(isChecked)
        emit(BaseResponse.Success(isChecked))
    }

    override suspend fun isTestingMode() = userPreferences.getTestingMode()

    override suspend fun resetTestingMode() = userPreferences.setTestingMode(false)

    override suspend fun updateOfflineOtp() {
        try {
            // Sends the stored access token along with the Basic credentials. A null body or a
            // null otp leaves the previous OTP stored.
            val response = profileApi.getOtpOffline(credentials, userPreferences.getAccessToken())
            response.body()?.otp?.let { userPreferences.storeUserOtp(it) }
        } catch (e: Exception) {
            // The stored OTP stays as it was
        }
    }

    // The member may use testing mode when the config's "eligibleForTest" is "true".
    override suspend fun isTestingModeAllowed() = flow<BaseResponse<Boolean>> {
        try {
            emit(BaseResponse.Loading())
            val response = profileApi.isTestingModeAllowed()
            // Example: the params [{eligibleForTest, "true"}] give true. "TRUE" or a missing key
            // give false, because the match is exact. Null entries never match because of the ?.
            // access.
            response.body()?.let { config ->
                emit(BaseResponse.Success(config.configParams.any { it?.key == "eligibleForTest" && it.value == "true" }))
            } ?: emit(BaseResponse.Error(response.message(), response.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    // Stores the session and adds the card to the login history, as ForgotPasswordRepository does.
    override suspend fun storeUserInfo(userAuthInfo: UserAuthInfo) {
        // A null card number is stored as "", and the same "" goes into the login history.
        userPreferences.storeUserInfo(userAuthInfo.cardNumber ?: "", userAuthInfo.token, userAuthInfo.memberId)
        userPreferences.addLoginHistory(userAuthInfo.cardNumber ?: "")
    }

    override suspend fun getUserInformation() = userPreferences.getUserInformation()

    override suspend fun isUserMigrated() = userPreferences.isUserMigrated()

    override suspend fun migrateUserInfo(userAuthInfo: UserAuthInfo) = flow<BaseResponse<Boolean>> {
        try {
            emit(BaseResponse.Loading())
            // There is no flowOn, so this runs on the collector's dispatcher. Any failure becomes
            // an Error with DEFAULT_EXCEPTION_CODE.
            userPreferences.migrateStoreUserInfo(userAuthInfo.cardNumber ?: "", userAuthInfo.token, userAuthInfo.memberId)
            emit(BaseResponse.Success(true))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }

    override suspend fun getLoginHistory(): Flow<List<LoginHistory>> = userPreferences.getLoginHistory()
}
