/*
 * Drives the account-suspension screen by caching the logged-in user from a user-info flow, then
 * sending a suspend request with that user's member id and token. Each loading, success or error
 * state is republished through LiveData for the view to observe. Logout is a separate call that
 * forwards its own flow's states the same way. suspendAccount needs the init collection to have
 * delivered a user first, or the non-null assertions throw.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.suspend_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import kotlinx.coroutines.launch

class SuspendAccountViewModel(
    private val repository: IProfileRepository,
    private val userRepository: IUserRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Null until the user-info flow first emits; each later emission replaces it, so a request
     * uses the latest user.
     */
    private var loggedUser: UserAuthInfo? = null

    private val _response = MutableLiveData<BaseResponse<EmptyResponse>>()
    val response: LiveData<BaseResponse<EmptyResponse>>
        get() = _response

    /**
     * Carries logout states separately from the suspend response, so observers can react to each
     * on its own.
     */
    val logoutResult = MutableLiveData<BaseResponse<Boolean>>()

    init {
        // Keep the logged-in user cached for the suspend request.
        viewModelScope.launch {
            // This coroutine stays active until the flow completes or viewModelScope is cancelled.
            userRepository.getUserInfo().collect {
                loggedUser = it
            }
        }
    }

    fun suspendAccount() {
        // Logged before the request launches, so the event is recorded even when suspension fails.
        logAnalyticsEvent(AnalyticsEvent.MEMBER_DELETION_DELETE_MEMBER)
        viewModelScope.launch {
            repository.suspendAccount(
                loggedUser!!.memberId,
                loggedUser!!.token
            ).collect { result ->
                when (result) {
                    is BaseResponse.Loading -> {
                        // With postValue, if several states post before the main thread runs,
                        // observers may see only the last one.
                        _response.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        // Any payload from the repository is dropped, and observers get a success
                        // with null data.
                        _response.postValue(BaseResponse.Success(null))
                    }
                    is BaseResponse.Error -> {
                        // Only the message and status code carry over into the new error.
                        _response.postValue(
                            BaseResponse.Error(
                                result.errorMessage,
                                result.statusCode
                            )
                        )
                    }
                }
            }
        }
    }

    fun logoutUser() {
        viewModelScope.launch {
            userRepository.logoutUser().collect { result ->
                when (result) {
                    is BaseResponse.Success -> {
                        // The repository's Boolean is passed through unchanged.
                        logoutResult.postValue(BaseResponse.Success(result.data))
                    }
                    is BaseResponse.Error -> {
                        logoutResult.postValue(
                            BaseResponse.Error(
                                result.errorMessage,
                                result.statusCode
                            )
                        )
                    }
                    is BaseResponse.Loading -> {
                        logoutResult.postValue(BaseResponse.Loading())
                    }
                }
            }
        }
    }
}
