/*
 * Declares authentication, session and user-state operations. Login and registration yield a
 * UserAuthInfo wrapped in BaseResponse. Logout comes in wrapped, signal-only and forced forms. The
 * testing-mode methods toggle, query, reset and check permission for that mode. A few calls return
 * plain values instead of Flows, such as the animation check, the stored user lookup and the
 * migration check.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.RegisterRequest
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireResponse
import com.telrovik.multiplussuperkartica.domain.models.LoginHistory
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import kotlinx.coroutines.flow.Flow

interface IUserRepository {
    suspend fun login(
        cardNumber: String,
        password: String
    ): Flow<BaseResponse<UserAuthInfo>>

    suspend fun registerUser(
        body: RegisterRequest,
        password: String
    ): Flow<BaseResponse<UserAuthInfo>>

    suspend fun setUserGuideVersion(): Flow<BaseResponse<Boolean>>

    suspend fun saveFirebaseToken(
        firebaseToken: String,
        forceRestart: Boolean
    ): Flow<BaseResponse<String>>

    /**
     * Paired with animationIsShown, which takes the same item Int and returns nothing.
     */
    suspend fun isAnimationShown(item: Int): Boolean

    suspend fun animationIsShown(item: Int)

    suspend fun getQuestionnaire(): Flow<BaseResponse<QuestionnaireResponse>>

    /**
     * Overload taking an explicit questionnaireId; the no-argument form above takes no id.
     */
    suspend fun getQuestionnaire(questionnaireId: Int): Flow<BaseResponse<QuestionnaireResponse>>

    suspend fun getUserInfo(): Flow<UserAuthInfo>

    suspend fun logoutUser(): Flow<BaseResponse<Boolean>>

    suspend fun signalLogout()

    suspend fun forceLogoutUser(): Flow<Boolean>


    suspend fun changeTestingMode(isChecked: Boolean): Flow<BaseResponse<Boolean>>

    suspend fun isTestingMode(): Flow<Boolean>
    suspend fun resetTestingMode()
    suspend fun updateOfflineOtp()
    suspend fun isTestingModeAllowed(): Flow<BaseResponse<Boolean>>
    /**
     * storeUserInfo and getUserInformation exchange UserAuthInfo directly, while getUserInfo above
     * emits it through a Flow.
     */
    suspend fun storeUserInfo(userAuthInfo: UserAuthInfo)
    suspend fun getUserInformation(): UserAuthInfo
    suspend fun isUserMigrated(): Boolean
    suspend fun migrateUserInfo(userAuthInfo: UserAuthInfo): Flow<BaseResponse<Boolean>>
    suspend fun getLoginHistory(): Flow<List<LoginHistory>>
}
