/*
 * Deactivates a club for the logged-in user and publishes each stage of the request as LiveData.
 * The init collector keeps loggedUser in step with the user repository. deactivateClub takes the
 * member id from loggedUser, or from the first stored user if no value has arrived yet, and maps
 * each repository emission onto deactivateClubResult.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DeactivateClubViewModel(
    private val userRepository: IUserRepository,
    private val clubRepository: IClubRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository) :
    BaseViewModel(loyaltyAnalyticsRepository){

    /**
     * Holds the latest value from getUserInfo and stays null until the first emission arrives.
     */
    var loggedUser: UserAuthInfo? = null
    /**
     * Filled with postValue from coroutines, so observers get Loading, Success(true) or an Error
     * that carries the repository's message and status code.
     */
    val deactivateClubResult = MutableLiveData<BaseResponse<Boolean>>()

    init {
        viewModelScope.launch {
            userRepository.getUserInfo().collect {
                loggedUser = it
            }
        }
    }

    fun deactivateClub(clubCode: String, clubId: Int) {
        viewModelScope.launch {
            // loggedUser is filled asynchronously by the init collector; a tap before its first
            // emission waits for the stored user here.
            val memberId = loggedUser?.memberId ?: userRepository.getUserInfo().first().memberId
            clubRepository.deactivateClub(memberId,
                clubCode,
                1,
                clubId).collect{
                when (it) {
                    is BaseResponse.Loading -> {
                        deactivateClubResult.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        // The repository's success payload is dropped, so observers learn only
                        // that the call succeeded.
                        deactivateClubResult.postValue(BaseResponse.Success(true))
                    }
                    is BaseResponse.Error -> {
                        deactivateClubResult.postValue(BaseResponse.Error(it.errorMessage,it.statusCode))
                    }
                }
            }
        }
    }
}
