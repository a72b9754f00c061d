/*
 * Exposes login state to the UI as LiveData. loginCall turns each response from the repository's
 * login flow into a loginResult value or a loading flag. isUserLoggedIn checks the stored user's
 * token and reports the outcome into isLoggedIn. Both run in viewModelScope, so their work is
 * cancelled when the ViewModel is cleared. Results go out through postValue, which can be called
 * from any thread; if several posts land before the main thread runs, observers get only the last.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AppConstant
import kotlinx.coroutines.launch

class LoginViewModel(
        private val repository: IUserRepository,
        loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    val loginResult = MutableLiveData<BaseResponse<UserAuthInfo>>()
    val isLoggedIn = MutableLiveData<BaseResponse<UserAuthInfo>>()
    var isLoading = MutableLiveData<Boolean>()

    fun loginCall(cardNumber: String, password: String) {
        viewModelScope.launch {
            repository.login(cardNumber, password).collect {
                // Success and Error are rewrapped as new responses with the same data, message and
                // status code. Loading only sets isLoading to true and posts nothing to
                // loginResult.
                when (it) {
                    is BaseResponse.Success -> loginResult.postValue(BaseResponse.Success(it.data))
                    is BaseResponse.Error -> loginResult.postValue(
                        BaseResponse.Error(
                            it.errorMessage,
                            it.statusCode
                        )
                    )
                    is BaseResponse.Loading -> isLoading.postValue(true)
                }
            }
        }
    }

    fun isUserLoggedIn() {
        viewModelScope.launch {
            val userInfo = repository.getUserInformation()
            // A null or blank token counts as logged out and yields an Error with the default
            // exception code instead of the stored user info.
            if (!userInfo.token.isNullOrBlank())
                isLoggedIn.postValue(BaseResponse.Success(userInfo))
            else
                isLoggedIn.postValue(
                        BaseResponse.Error(
                                errorMessage = "User not authorized",
                                statusCode = AppConstant.DEFAULT_EXCEPTION_CODE
                        )
                )
        }
    }
}
