/*
 * Loads clubs for the signed-in member and exposes them as LiveData. The init block collects the
 * user-info flow for the life of viewModelScope and caches the latest value. getClubs takes the
 * member id from that cache, or from the flow's first value, then passes each Loading, Success or
 * Error from the club repository into clubs for the fragment to observe.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.ClubResponse
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireResponse
import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ClubViewModel(
    private val userRepository: IUserRepository,
    private val clubRepository: IClubRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
    ) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Stays null until the user-info flow first emits.
     */
    private var loggedUser: UserAuthInfo? =  null

    val questionnaire = MutableLiveData<BaseResponse<QuestionnaireResponse>>()
    val clubs =  MutableLiveData<BaseResponse<ClubResponse>>()
    val joinClubResult =  MutableLiveData<BaseResponse<Boolean>>()

    init {
        viewModelScope.launch  {
            // collect keeps running while the flow stays open, so later emissions replace the
            // cached user.
            userRepository.getUserInfo().collect {
                loggedUser = it
            }
        }
    }

    fun getClubs() {
        // Each call starts a new coroutine, so repeated calls run their collections side by side
        // and all post into clubs.
        viewModelScope.launch {
            // loggedUser is filled asynchronously by the collector in init; if getClubs runs
            // before the first user emission, the first value is awaited here.
            val memberId = loggedUser?.memberId ?: userRepository.getUserInfo().first().memberId
            clubRepository.getClubsByMemberId(memberId).collect {
                when(it) {
                    is BaseResponse.Loading -> {
                        // postValue hands values to the main thread, and several posted close
                        // together may reach observers only as the last one.
                        clubs.postValue(BaseResponse.Loading())
                    }
                    is BaseResponse.Success -> {
                        clubs.postValue(BaseResponse.Success(it.data))
                    }
                    is BaseResponse.Error -> {
                        // The message and status code are copied into a new Error.
                        clubs.postValue(BaseResponse.Error(it.errorMessage, it.statusCode))
                    }
                }
            }
        }
    }
}
