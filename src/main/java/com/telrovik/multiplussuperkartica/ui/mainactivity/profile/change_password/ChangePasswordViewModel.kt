/*
 * Sends a change-password request for the signed-in user and passes the repository's loading,
 * success and error states on to the screen through a replayed shared flow. The init block
 * collects user info and keeps the latest value in loggedUser. changePassword reads memberId and
 * token from that value, so it needs at least one user info emission to have arrived first.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.change_password

import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val repository: IProfileRepository,
    private val userRepository: IUserRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Written only by the init collector and read by changePassword; it stays null until
     * getUserInfo first emits.
     */
    private var loggedUser: UserAuthInfo? = null

    init {
        viewModelScope.launch {
            // Each emission replaces loggedUser, so a later request uses the newest member id and
            // token.
            userRepository.getUserInfo().collect {
                loggedUser = it
            }
        }
    }

    /**
     * Replay of one hands the latest result to a collector that subscribes late, such as after a
     * configuration change. DROP_OLDEST means emit never suspends; the oldest buffered value is
     * dropped in favour of a new one while a slow collector still holds the buffer.
     */
    private val _response = MutableSharedFlow<BaseResponse<LoginResponse>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * A read-only view of _response, so only this class can emit into it.
     */
    val response: SharedFlow<BaseResponse<LoginResponse>>
        get() = _response

    fun changePassword(oldPassword: String, newPassword: String) {
        // Logged on every call, before the request starts and whatever its outcome.
        logAnalyticsEvent(AnalyticsEvent.CHANGE_PASSWORD_SAVE)
        viewModelScope.launch {
            // Each repository state is emitted again as a fresh BaseResponse of the same kind.
            // Success requires non-null data, and Error keeps both the message and the status
            // code.
            repository.changePassword(
                memberId = loggedUser!!.memberId,
                token = loggedUser!!.token,
                oldPassword = oldPassword,
                newPassword = newPassword
            ).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> _response.emit(BaseResponse.Loading())
                    is BaseResponse.Success -> _response.emit(BaseResponse.Success(response.data!!))
                    is BaseResponse.Error -> _response.emit(
                        BaseResponse.Error(
                            response.errorMessage,
                            response.statusCode
                        )
                    )
                }
            }
        }


    }
}
