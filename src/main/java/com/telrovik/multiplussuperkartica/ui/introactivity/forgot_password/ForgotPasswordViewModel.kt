package com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password

import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.domain.IForgotPasswordRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val repository: IForgotPasswordRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * replay = 1 hands the latest result to a subscriber that arrives later, such as after a
     * configuration change. With a slow subscriber, DROP_OLDEST drops the oldest buffered value
     * in favour of the new one instead of suspending emit.
     */
    private val _response =
        MutableSharedFlow<BaseResponse<LoginResponse?>>(replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val response: SharedFlow<BaseResponse<LoginResponse?>>
        get() = _response

    fun forgotPassword(
        password: String,
        cardCode: String,
        name: String,
        lastName: String,
        birthday: String
    ) {
        // Each call starts its own collection, so overlapping requests can emit results in
        // completion order.
        viewModelScope.launch {
            repository.forgotPassword(password, cardCode, name, lastName, birthday).collect { response ->
                _response.emit(response)
            }
        }
    }
}
