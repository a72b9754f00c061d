/*
 * Declares profile operations as suspend functions returning Flows. Server-style calls take a
 * member id and token and wrap their results in BaseResponse. The snooze methods take no arguments
 * and return either a wrapped Boolean or a bare Int count. Profile and password snoozes each have
 * a parallel set-date, count and increase method.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.UpdateProfileRequest
import com.telrovik.multiplussuperkartica.data.api.response.AnswersResponse
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.data.api.response.OtpResponse
import com.telrovik.multiplussuperkartica.data.api.response.ProfileResponse
import kotlinx.coroutines.flow.Flow

interface IProfileRepository {
    suspend fun getProfileInfo(
        memberId: Int,
        token: String
    ): Flow<BaseResponse<ProfileResponse>>

    /**
     * The payload is typed Any, so callers can rely only on the wrapper, not on a typed body.
     */
    suspend fun suspendAccount(
        memberId: Int,
        token: String
    ): Flow<BaseResponse<Any>>

    suspend fun getOtp(token: String): Flow<BaseResponse<OtpResponse>>

    suspend fun updateProfile(
        memberId: Int,
        token: String,
        request: UpdateProfileRequest
    ): Flow<BaseResponse<EmptyResponse>>

    suspend fun getAnswers(
        memberId: Int,
        token: String
    ): Flow<BaseResponse<AnswersResponse>>

    /**
     * Returns a LoginResponse rather than an EmptyResponse like updateProfile, so a successful
     * change yields login data.
     */
    suspend fun changePassword(
        memberId: Int,
        token: String,
        oldPassword: String,
        newPassword: String
    ): Flow<BaseResponse<LoginResponse>>

    suspend fun setProfileSnoozeDate(): Flow<BaseResponse<Boolean>>

    /**
     * Unlike its siblings, the count is emitted directly without a BaseResponse wrapper.
     */
    suspend fun getProfileSnoozeCount(): Flow<Int>

    suspend fun increaseProfileSnooze(): Flow<BaseResponse<Boolean>>


    suspend fun setPasswordSnoozeDate(): Flow<BaseResponse<Boolean>>

    suspend fun getPasswordSnoozeCount(): Flow<Int>

    suspend fun increasePasswordSnooze(): Flow<BaseResponse<Boolean>>
}
