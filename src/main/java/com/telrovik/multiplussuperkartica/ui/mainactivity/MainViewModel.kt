/*
 * Gives the main screen its logout, push-notification and testing-mode actions, each launched as a
 * coroutine in viewModelScope. Logout and testing-mode results come from repository flows and are
 * posted into LiveData fields that the screen observes. Notification calls return nothing to the
 * screen. The analytics repository is only handed on to BaseViewModel.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IPushNotificationsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import kotlinx.coroutines.launch

internal class MainViewModel(
    private val userRepository: IUserRepository,
    private val pushNotificationsRepository: IPushNotificationsRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Holds only Success values. changeTestingMode does not update it, so getTestingModeStatus
     * must be called again to see a new state.
     */
    internal val testingModeStatus = MutableLiveData<BaseResponse<Boolean>>()
    /**
     * Both logout paths feed this field, and the forced path only ever posts Success.
     */
    val logoutResult = MutableLiveData<BaseResponse<Boolean>>()

    fun forceLogoutUser() {
        // Launched in viewModelScope, so the call is cancelled if the view model is cleared first.
        // logoutResult takes the screen to the intro once the stored session is cleared.
        viewModelScope.launch {
            userRepository.forceLogoutUser().collect {
                logoutResult.postValue(BaseResponse.Success(it))
            }
        }
    }

    fun logoutUser() {
        viewModelScope.launch {
            val result = userRepository.logoutUser()
            // Each emitted response is rebuilt as a new BaseResponse of the same kind, keeping the
            // error message and status code.
            result.collect { response ->
                when (response) {
                    is BaseResponse.Success -> {
                        logoutResult.postValue(BaseResponse.Success(response.data))
                    }
                    is BaseResponse.Error -> {
                        logoutResult.postValue(
                            BaseResponse.Error(
                                response.errorMessage,
                                response.statusCode
                            )
                        )
                    }
                    is BaseResponse.Loading -> {
                        // postValue lets a later value replace one not yet delivered, so an
                        // observer may miss Loading if Success or Error follows quickly.
                        logoutResult.postValue(BaseResponse.Loading())
                    }
                }
            }
        }
    }

    fun onNotificationClicked(packageElementFlowId: Long) {
        viewModelScope.launch {
            // Nothing from this call is posted to the screen.
            pushNotificationsRepository.sendNotificationClicked(packageElementFlowId)
        }
    }

    fun sendNotificationsEnabledState(areNotificationsEnabled: Boolean) {
        viewModelScope.launch {
            pushNotificationsRepository.setNotificationsAllowed(areNotificationsEnabled)
        }
    }

    fun changeTestingMode(isChecked: Boolean) {
        viewModelScope.launch {
            val collect = userRepository.changeTestingMode(isChecked)
            // The emitted responses are not used.
            collect.collect {

            }
        }
    }

    fun getTestingModeStatus() {
        viewModelScope.launch {
            val testingMode = userRepository.isTestingMode()
            testingMode.collect {
                // Any value other than true is posted as false, so this field never holds Error or
                // Loading.
                if (it == true) {
                    testingModeStatus.postValue(BaseResponse.Success(true))
                } else {
                    testingModeStatus.postValue(BaseResponse.Success(false))
                }
            }
        }
    }

}
