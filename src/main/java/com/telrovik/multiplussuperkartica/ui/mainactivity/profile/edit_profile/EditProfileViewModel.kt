/*
 * Backs an edit-profile screen with three LiveData streams: the questionnaire, the member's saved
 * answers and the outcome of a profile update. Each public method launches a coroutine in
 * viewModelScope and collects a repository flow of BaseResponse states. Each Loading, Success or
 * Error it receives is re-posted as a new object of the same kind on the matching LiveData. The
 * two member calls share loggedUser, which the init collector keeps current.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.edit_profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.UpdateProfileRequest
import com.telrovik.multiplussuperkartica.data.api.response.AnswersResponse
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireResponse
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProfileRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EditProfileViewModel (
    private val userRepository: IUserRepository,
    private val profileRepository: IProfileRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Null until the user flow first emits; the member calls below read the flow's first value
     * when it is still null.
     */
    private var loggedUser: UserAuthInfo? = null
    init {
        // Keeps the logged-in user current for the member requests below
        viewModelScope.launch {
            // This collect only returns if the user flow completes, so the coroutine normally runs
            // until viewModelScope is cancelled when the ViewModel is cleared.
            userRepository.getUserInfo().collect{
                loggedUser = it
            }
        }
    }

    /**
     * Every getQuestionnaires call starts another collector on this LiveData. Because postValue
     * hands the value to the main thread later, a Loading posted just before a Success can be
     * overwritten and never reach observers.
     */
    val questionnaire = MutableLiveData<BaseResponse<QuestionnaireResponse>>()
    val answers = MutableLiveData<BaseResponse<AnswersResponse>>()
    val profileResult = MutableLiveData<BaseResponse<EmptyResponse>>()


    fun getQuestionnaires(){
        viewModelScope.launch {
            userRepository.getQuestionnaire().collect{response ->
                when(response){
                    is BaseResponse.Loading -> questionnaire.postValue((BaseResponse.Loading()))
                    is BaseResponse.Success -> questionnaire.postValue(BaseResponse.Success(response.data))
                    is BaseResponse.Error -> questionnaire.postValue(BaseResponse.Error(response.errorMessage, response.statusCode))
                }
            }
        }
    }

    fun getMemberAnswers() {
        viewModelScope.launch {
            // This takes the cached user if present, otherwise it suspends until the user flow
            // emits once. If that value is null the coroutine returns before posting anything, so
            // answers keeps its previous value.
            val user = loggedUser ?: userRepository.getUserInfo().first() ?: return@launch
            profileRepository.getAnswers(
                user.memberId,
                user.token
            ).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> answers.postValue((BaseResponse.Loading()))
                    is BaseResponse.Success -> answers.postValue(
                        BaseResponse.Success(
                            response.data
                        )
                    )
                    is BaseResponse.Error -> answers.postValue(
                        BaseResponse.Error(
                            response.errorMessage,
                            response.statusCode
                        )
                    )
                }
            }
        }
    }

    fun updateProfile(request: UpdateProfileRequest) {
        viewModelScope.launch {
            val user = loggedUser ?: userRepository.getUserInfo().first() ?: return@launch
            // The user's memberId and token identify the member to the repository, and every state
            // the flow emits is mirrored onto profileResult.
            profileRepository.updateProfile(user.memberId, user.token, request)
                .collect {
                    when (it) {
                        is BaseResponse.Loading -> profileResult.postValue(BaseResponse.Loading())
                        is BaseResponse.Success -> profileResult.postValue(BaseResponse.Success(it.data))
                        is BaseResponse.Error -> profileResult.postValue(
                            BaseResponse.Error(
                                it.errorMessage,
                                it.statusCode
                            )
                        )
                    }
                }
        }
    }
}
