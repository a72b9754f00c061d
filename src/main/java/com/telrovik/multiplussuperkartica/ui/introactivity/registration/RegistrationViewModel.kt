/*
 * Exposes the registration screen's two server calls, loading the questionnaire and registering a
 * user, as LiveData the UI observes. Each method launches a coroutine in viewModelScope, collects
 * the matching repository flow and re-posts every Loading, Success or Error state as a new
 * BaseResponse. The coroutines are cancelled when the ViewModel is cleared. An analytics event is
 * logged only after a successful registration.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.RegisterRequest
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireResponse
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import kotlinx.coroutines.launch

class RegistrationViewModel(
    private val repository: IUserRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Holds the latest registerUser state; postValue works from any thread, but rapid posts may be
     * coalesced so observers see only the newest.
     */
    val registerResult = MutableLiveData<BaseResponse<UserAuthInfo>>()

    val questionnaire = MutableLiveData<BaseResponse<QuestionnaireResponse?>>()

    fun getQuestionnaires() {
        viewModelScope.launch {
            // Each call starts an independent collection, so calling twice runs two collectors
            // that both post into questionnaire.
            repository.getQuestionnaire().collect { response ->
                when (response) {
                    is BaseResponse.Loading -> {
                        this@RegistrationViewModel.questionnaire.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        // The nullable questionnaire data is passed through as is, so observers
                        // must handle a Success carrying null.
                        this@RegistrationViewModel.questionnaire.postValue(BaseResponse.Success(response.data))
                    }
                    is BaseResponse.Error -> {
                        this@RegistrationViewModel.questionnaire.postValue(BaseResponse.Error(response.errorMessage, response.statusCode))
                    }
                }
            }
        }
    }

    fun registerUser(body: RegisterRequest, password: String) {
        viewModelScope.launch {
            // The password travels separately from the request body and is handed straight to the
            // repository.
            repository.registerUser(body, password).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> registerResult.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> {
                        registerResult.postValue(BaseResponse.Success(response.data))
                        // Runs after the Success is posted, so the event is recorded only for
                        // completed registrations, never for Loading or Error.
                        logAnalyticsEvent(AnalyticsEvent.REGISTRATION_REGISTER)
                    }
                    is BaseResponse.Error -> registerResult.postValue(
                        BaseResponse.Error(response.errorMessage, response.statusCode)
                    )
                }
            }
        }
    }

}
