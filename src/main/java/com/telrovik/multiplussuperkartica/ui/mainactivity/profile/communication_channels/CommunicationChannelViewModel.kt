/*
 * Backs the profile screen for communication preferences: it loads topics, channels and the logged
 * member's channel restrictions, and creates a new restriction. Each method collects a repository
 * flow and re-posts its Loading, Success or Error state to its own LiveData for the UI to observe.
 * The restriction calls read the member id from the user info collected in init, so they depend on
 * that flow having emitted first.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.communication_channels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.RestrictionRequest
import com.telrovik.multiplussuperkartica.data.api.response.CodeResponse
import com.telrovik.multiplussuperkartica.data.api.response.RestrictionResponse
import com.telrovik.multiplussuperkartica.domain.ICodeRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import kotlinx.coroutines.launch

class CommunicationChannelViewModel(
    private val repository: ICodeRepository,
    private val userRepository: IUserRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Set from the same user-info emission as loggedUser, but the restriction calls below read
     * loggedUser instead of this field.
     */
    var loggedMemberId: Int? = null
    private var loggedUser: UserAuthInfo? = null
    val topicResponse = MutableLiveData<BaseResponse<CodeResponse>>()
    val channelResponse = MutableLiveData<BaseResponse<CodeResponse>>()
    val channelRestrictionResponse = MutableLiveData<BaseResponse<RestrictionResponse>>()
    /**
     * Carries only whether the restriction create succeeded; a successful response's data is
     * replaced by true.
     */
    val updateResult = MutableLiveData<BaseResponse<Boolean>>()

    /**
     * Runs for the ViewModel's lifetime, so every later emission of user info overwrites both
     * fields.
     */
    init {
        viewModelScope.launch {
            userRepository.getUserInfo().collect { loggedUser = it; loggedMemberId = it.memberId }
        }
    }

    /**
     * Each call starts a new collection; repeated calls run side by side and post into the same
     * LiveData.
     */
    fun getTopics() {
        viewModelScope.launch {
            repository.getTopics().collect { response ->
                when (response) {
                    is BaseResponse.Loading -> topicResponse.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> topicResponse.postValue(BaseResponse.Success(response.data))
                    is BaseResponse.Error -> topicResponse.postValue(BaseResponse.Error(response.errorMessage, response.statusCode))
                }
            }
        }
    }

    fun getChannels() {
        viewModelScope.launch {
            repository.getChannels().collect { response ->
                when (response) {
                    is BaseResponse.Loading -> channelResponse.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> channelResponse.postValue(BaseResponse.Success(response.data))
                    is BaseResponse.Error -> channelResponse.postValue(BaseResponse.Error(response.errorMessage, response.statusCode))
                }
            }
        }
    }

    fun getChannelRestrictionByMemberId() {
        viewModelScope.launch {
            // If the user flow has not emitted yet, memberId 0 is sent, e.g. when this is called
            // before init's collection delivers.
            repository.getChannelRestrictionByMemberId(loggedUser?.memberId ?: 0).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> channelRestrictionResponse.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> channelRestrictionResponse.postValue(BaseResponse.Success(response.data))
                    is BaseResponse.Error -> channelRestrictionResponse.postValue(BaseResponse.Error(response.errorMessage, response.statusCode))
                }
            }
        }
    }

    fun createChannelRestriction(request: RestrictionRequest) {
        viewModelScope.launch {
            // Uses the same member id fallback of 0 as the restriction lookup above.
            repository.createChannelRestriction(loggedUser?.memberId ?: 0, request).collect { response ->
                when (response) {
                    is BaseResponse.Loading -> updateResult.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> updateResult.postValue(BaseResponse.Success(true))
                    is BaseResponse.Error -> updateResult.postValue(BaseResponse.Error(response.errorMessage, response.statusCode))
                }
            }
        }
    }
}
