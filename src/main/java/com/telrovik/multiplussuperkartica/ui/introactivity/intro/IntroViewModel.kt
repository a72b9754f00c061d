/*
 * Each trigger method launches in viewModelScope and posts its outcome to a private
 * MutableLiveData, which the screen observes read-only through the matching getter. postValue is
 * used, so values set off the main thread still reach observers there. Several posts made before
 * the main thread runs can collapse into the last one.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AppConstant
import kotlinx.coroutines.launch

/**
 * Start-up checks of the intro screen: whether the old stored data was migrated, the migration
 * itself, whether a user is logged in, and the logout on an unauthorized reply.
 */
class IntroViewModel(
    private val repository: IUserRepository
) : ViewModel() {

    private val userMigrated = MutableLiveData<BaseResponse<Boolean>>()
    private val migrated = MutableLiveData<BaseResponse<Boolean>>()
    private val loggedIn = MutableLiveData<BaseResponse<UserAuthInfo>>()

    /**
     * Answer of isUserMigrated_2: whether the old data was migrated before.
     */
    fun isUserMigrated(): LiveData<BaseResponse<Boolean>> = userMigrated

    /**
     * Answer of migrateData.
     */
    fun isMigrated(): LiveData<BaseResponse<Boolean>> = migrated

    /**
     * Answer of isUserLoggedIn: Success with the stored info, or Error when no token is stored.
     */
    fun isLoggedIn(): LiveData<BaseResponse<UserAuthInfo>> = loggedIn

    fun isUserMigrated_2() {
        viewModelScope.launch {
            // The repository's plain Boolean is wrapped in Success; no Loading or Error is ever
            // posted here.
            userMigrated.postValue(BaseResponse.Success(repository.isUserMigrated()))
        }
    }

    fun migrateData(userAuthInfo: UserAuthInfo) {
        viewModelScope.launch {
            // Each emission of the repository flow is forwarded in turn: Loading, then Success or
            // Error.
            repository.migrateUserInfo(userAuthInfo).collect {
                migrated.postValue(it)
            }
        }
    }

    fun isUserLoggedIn() {
        viewModelScope.launch {
            val userInfo = repository.getUserInformation()
            // A blank or whitespace-only token counts as not logged in.
            if (userInfo.token.isNotBlank())
                loggedIn.postValue(BaseResponse.Success(userInfo))
            else
                loggedIn.postValue(
                    BaseResponse.Error(
                        errorMessage = "User not authorized",
                        statusCode = AppConstant.DEFAULT_EXCEPTION_CODE
                    )
                )
        }
    }

    fun logoutUser() {
        viewModelScope.launch {
            // The flow is cold, so only collecting it sends the logout and clears the local
            // session. Its emissions are discarded.
            repository.logoutUser().collect { }
        }
    }
}
