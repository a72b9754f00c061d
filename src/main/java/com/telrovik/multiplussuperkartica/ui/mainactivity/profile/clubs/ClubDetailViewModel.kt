/*
 * Backs a club detail screen. It loads a questionnaire, fetches the logged-in member's answers for
 * a club, and activates or updates a club, relaying each repository flow's Loading, Success and
 * Error states into LiveData that the UI observes. The current user is collected once at
 * construction and cached, and getClubAnswersByMemberId reads its memberId from that cache. Each
 * public call launches its own coroutine in viewModelScope, which is cancelled when the ViewModel
 * is cleared.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.ActivateClubRequest
import com.telrovik.multiplussuperkartica.data.api.request.UpdateClubRequest
import com.telrovik.multiplussuperkartica.data.api.response.ClubAnswerResponse
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireResponse
import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import kotlinx.coroutines.launch

class ClubDetailViewModel(
    private val userRepository : IUserRepository,
    private val clubRepository : IClubRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Null until the user flow started in init emits, then replaced on every later emission; only
     * getClubAnswersByMemberId reads it.
     */
    private var loggedUser: UserAuthInfo? = null

    /**
     * All four are written with postValue, so they can be set from any thread, but quick
     * successive states may coalesce and observers may see only the last one.
     */
    val questionnaire = MutableLiveData<BaseResponse<QuestionnaireResponse>>()
    val clubAnswers = MutableLiveData<BaseResponse<ClubAnswerResponse>>()
    val activateClubResult = MutableLiveData<BaseResponse<Boolean>>()
    val updateClubResult = MutableLiveData<BaseResponse<Boolean>>()

    init {
        viewModelScope.launch {
            // Collection lasts as long as the flow keeps emitting, so the cached user follows
            // later changes too.
            userRepository.getUserInfo().collect {
                loggedUser = it
            }
        }
    }

    fun getQuestionnaires(questionnaireId: Int) {
        viewModelScope.launch {
            userRepository.getQuestionnaire(questionnaireId).collect {
                // Each state is rewrapped in a new BaseResponse, carrying over the data, or the
                // error message and status code, unchanged.
                when (it) {
                    is BaseResponse.Loading -> questionnaire.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> questionnaire.postValue(BaseResponse.Success(it.data))
                    is BaseResponse.Error -> questionnaire.postValue(BaseResponse.Error(it.errorMessage, it.statusCode))
                }
            }
        }
    }

    fun getClubAnswersByMemberId(clubId: Int) {
        viewModelScope.launch {
            // Requires the user flow to have emitted already; if it has not, loggedUser is still
            // null and the !! throws inside this coroutine.
            clubRepository.getClubAnswersByMemberId(clubId, loggedUser!!.memberId).collect {
                when (it) {
                    is BaseResponse.Loading -> clubAnswers.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> clubAnswers.postValue(BaseResponse.Success(it.data))
                    is BaseResponse.Error -> clubAnswers.postValue(BaseResponse.Error(it.errorMessage, it.statusCode))
                }
            }
        }
    }

    fun activateClub(request: ActivateClubRequest) {
        viewModelScope.launch {
            clubRepository.activateClub(request).collect {
                // Any Success payload is dropped, and Success(true) is posted as a plain
                // completion flag.
                when (it) {
                    is BaseResponse.Loading -> activateClubResult.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> activateClubResult.postValue(BaseResponse.Success(true))
                    is BaseResponse.Error -> activateClubResult.postValue(BaseResponse.Error(it.errorMessage, it.statusCode))
                }
            }
        }
    }

    fun updateClub(request: UpdateClubRequest) {
        viewModelScope.launch {
            // Follows the same mapping as activateClub: Success becomes true, while errors keep
            // their message and status code.
            clubRepository.updateClub(request).collect {
                when (it) {
                    is BaseResponse.Loading -> updateClubResult.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> updateClubResult.postValue(BaseResponse.Success(true))
                    is BaseResponse.Error -> updateClubResult.postValue(BaseResponse.Error(it.errorMessage, it.statusCode))
                }
            }
        }
    }
}
