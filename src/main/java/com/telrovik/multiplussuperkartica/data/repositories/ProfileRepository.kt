/*
 * Wraps the profile API calls and local preference updates in cold flows that emit a Loading state
 * first and then one Success or Error. ProfileRepository reads and writes the profile through
 * MyProfileApi and keeps UserPreferences flags (mandatory data, password change, stored card,
 * snooze state) in step with server answers. It stores the fetched profile in ObjectCache under
 * PROFILE_INFO_CACHE so getProfileInfo can answer without a network call, and updateProfile
 * refreshes that entry after a successful write. Every flow-returning method runs its upstream on
 * Dispatchers.IO and turns exceptions from its try block into Error emissions instead of throwing
 * them to the collector.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.MyProfileApi
import com.telrovik.multiplussuperkartica.data.api.request.UpdateProfileRequest
import com.telrovik.multiplussuperkartica.data.api.response.AnswersResponse
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.data.api.response.ErrorResponse
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.data.api.response.OtpResponse
import com.telrovik.multiplussuperkartica.data.api.response.ProfileResponse
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.models.ChangePasswordRequest
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Credentials
import retrofit2.HttpException

/**
 * Keeps no mutable state of its own; all state it changes lives in the injected preferences and
 * cache.
 */
class ProfileRepository(
    private val profileApi: MyProfileApi,
    private val userPreferences: UserPreferences,
    private val cache: ObjectCache
) : IProfileRepository {

    /**
     * Answers from the cache when it can, otherwise fetches the profile. On a fetched body it
     * syncs the preference flags, stores the first card code and caches the body with a lifetime
     * that getCacheControl derives from the response headers. A cache hit returns before any of
     * these writes, so preferences are only re-synced when the network is actually used.
     */
    override suspend fun getProfileInfo(
        memberId: Int,
        token: String
    ) = flow<BaseResponse<ProfileResponse>> {
        try {
            emit(BaseResponse.Loading())

            // Credentials.basic builds a "Basic " header value from the Base64 of user and
            // password joined by a colon; it is rebuilt on each call.
            val authHeader =
                Credentials.basic("API_USERNAME_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER")

            // Serve the cached profile when one is still stored
            if (cache.hasKey(ObjectCache.PROFILE_INFO_CACHE)) {
                val cachedData = cache.get(ObjectCache.PROFILE_INFO_CACHE, ProfileResponse::class.java)
                emit(BaseResponse.Success(cachedData))

                // Ends the flow after the single cached Success, so the request below is never
                // sent on a hit.
                return@flow
            }

            val response =
                profileApi.getProfile(authHeader, token, 3, memberId)

            val profileResponse = response.body()
            profileResponse?.let {
                // Missing flags default to false, so a null field counts as no mandatory data
                // missing and no password change required.
                userPreferences.syncProfile(it.haveMandatoryData ?: false, it.requirePasswordChange ?: false)
                // A profile with no cards stores an empty card code.
                userPreferences.storeUserCard(profileResponse.cards.firstOrNull()?.cardCode ?: "")

                cache.put(ObjectCache.PROFILE_INFO_CACHE, profileResponse, getCacheControl(response.headers()))

                emit(BaseResponse.Success(profileResponse))
            } ?: run {
                // With a Retrofit Response, the body is null for a non-2xx status, so the Error
                // carries the HTTP status message and code, not the parsed error body.
                emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            // No HTTP status exists here, so the shared default code marks a local or transport
            // failure.
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Same Loading, Success or Error shape as getProfileInfo, but with no caching and no
     * preference writes; the body is passed through unchanged.
     */
    override suspend fun getAnswers(
        memberId: Int,
        token: String
    ) = flow {
        try {
            emit(BaseResponse.Loading())

            val authHeader =
                Credentials.basic("API_USERNAME_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER")

            val response =
                profileApi.getAnswers(authHeader, token, 3, memberId)

            val profileResponse = response.body()
            profileResponse?.let {
                emit(BaseResponse.Success(profileResponse))
            } ?: run {
                emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * After a successful update, this reloads the profile with the same header and token. The
     * emitted Success carries the update's body, not the reloaded profile. An exception thrown by
     * the reload lands in the catch blocks below, so Error is emitted even though the update
     * itself succeeded.
     */
    override suspend fun updateProfile(
        memberId: Int,
        token: String,
        request: UpdateProfileRequest
    ) = flow<BaseResponse<EmptyResponse>> {
        try {
            emit(BaseResponse.Loading())

            val authHeader =
                Credentials.basic("API_USERNAME_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER")

            val response =
                profileApi.updateProfile(authHeader, 3, token, memberId, request)

            val profileResponse = response.body()
            profileResponse?.let {
                // Reload the profile so preferences and cache reflect the update
                val getProfileResponse = profileApi.getProfile(authHeader, token, 3, memberId)
                // If the reload has no body, preferences and cache keep their old values while the
                // update still reports success.
                getProfileResponse.body()?.let { info ->
                    userPreferences.syncProfile(info.haveMandatoryData ?: false, info.requirePasswordChange ?: false)
                    // The cache lifetime comes from the reload's own Cache-Control.
                    cache.put(ObjectCache.PROFILE_INFO_CACHE, info, getCacheControl(getProfileResponse.headers()))
                }
                // Runs whether or not the reload returned a body.
                userPreferences.clearProfileSnooze()

                emit(BaseResponse.Success(profileResponse))
            } ?: run {
                // The raw error body, so the screen can find per-field "applicationFormAnswers".
                emit(BaseResponse.Error(response.errorBody()?.string(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * On success, both preference flags are cleared and the password snooze is reset. On failure,
     * the error body is read as ErrorResponse JSON so that the server's message reaches the
     * screen.
     */
    override suspend fun changePassword(
        memberId: Int,
        token: String,
        oldPassword: String,
        newPassword: String
    ) = flow<BaseResponse<LoginResponse>> {
        try {
            // The request object is built before Loading is emitted, so a failure here emits Error
            // with no Loading before it.
            val changePassword = ChangePasswordRequest(
                oldPassword,
                newPassword
            )
            emit(BaseResponse.Loading())

            val authHeader =
                Credentials.basic("API_USERNAME_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER")

            val response =
                profileApi.changePassword(authHeader, 3, token, memberId, changePassword)

            val profileResponse = response.body()
            profileResponse?.let {
                userPreferences.syncProfile(false, false)
                userPreferences.clearPasswordSnooze()

                emit(BaseResponse.Success(profileResponse))
            } ?: run {
                // Gson returns null for a null JSON string, hence errorMessage?.message. Malformed
                // JSON throws a JsonSyntaxException, which the generic catch turns into an Error
                // with the default code.
                val errorMessage = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                emit(BaseResponse.Error(errorMessage?.message, response.code()))
            }
        } catch (e: HttpException) {
            // Unlike the non-2xx branch, a parse failure here is absorbed: the message becomes
            // null, but the HTTP code is kept.
            val errorMessage = runCatching {
                Gson().fromJson(
                    e.response()?.errorBody()?.string(),
                    ErrorResponse::class.java
                )
            }.getOrNull()
            emit(BaseResponse.Error<LoginResponse>(errorMessage?.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other API calls, this one builds no Basic header. It passes the body through as
     * Success, or the HTTP message and code as Error.
     */
    override suspend fun suspendAccount(memberId: Int, token: String) = flow {
        try {
            emit(BaseResponse.Loading())
            val response =
                profileApi.suspendAccount(3, memberId, "")

            val profileResponse = response.body()
            profileResponse?.let {
                emit(BaseResponse.Success(profileResponse))
            } ?: run {
                emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Local-only work wrapped in the same Loading and Success shape, so callers can collect it
     * like a network call; Success always carries true.
     */
    override suspend fun increasePasswordSnooze() = flow {
        try {
            emit(BaseResponse.Loading())
            userPreferences.increasePasswordSnooze()
            emit(BaseResponse.Success(true))
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun increaseProfileSnooze() = flow {
        try {
            emit(BaseResponse.Loading())
            userPreferences.increaseProfileSnooze()
            emit(BaseResponse.Success(true))
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Returns the stored value directly rather than a flow, so callers read it without collecting.
     */
    override suspend fun getProfileSnoozeCount() = userPreferences.getProfileSnoozeCount()

    /**
     * Same local-only pattern: it records the profile snooze date in preferences and then emits
     * Success(true).
     */
    override suspend fun setProfileSnoozeDate() = flow {
        try {
            emit(BaseResponse.Loading())
            userPreferences.setProfileSnoozeDate()
            emit(BaseResponse.Success(true))
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun setPasswordSnoozeDate() = flow {
        try {
            emit(BaseResponse.Loading())
            userPreferences.setPasswordSnoozeDate()
            emit(BaseResponse.Success(true))
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Requests an OTP with the header and token only; unlike the profile calls, no member id is
     * sent.
     */
    override suspend fun getOtp(token: String) = flow {
        try {
            emit(BaseResponse.Loading())

            val authHeader =
                Credentials.basic("API_USERNAME_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER")

            val response =
                profileApi.getOtp(authHeader, token, 3)

            val profileResponse = response.body()
            profileResponse?.let {
                emit(BaseResponse.Success(profileResponse))
            } ?: run {
                emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * A direct read like getProfileSnoozeCount, returned without a flow wrapper.
     */
    override suspend fun getPasswordSnoozeCount() = userPreferences.getPasswordSnoozeCount()
}
