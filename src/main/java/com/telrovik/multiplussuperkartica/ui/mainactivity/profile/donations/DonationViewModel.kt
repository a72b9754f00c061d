/*
 * Exposes the donation list and the account balance to the screen as LiveData, loaded by
 * collecting repository flows in viewModelScope and reposting each Loading, Success or Error
 * state. The signed-in user is cached from the user repository as soon as the model is created.
 * Callers start loads with getDonation and getAccountBalance. invalidateCaches only asks the
 * rewards repository to drop its donation caches and loads nothing itself.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.Balance
import com.telrovik.multiplussuperkartica.data.api.response.DonationResponse
import com.telrovik.multiplussuperkartica.domain.IDonationRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo

import kotlinx.coroutines.launch

class DonationViewModel(
    private val userRepository: IUserRepository,
    private val donationRepository: IDonationRepository,
    private val progressiveRewardsRepository: IProgressiveRewardsRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Stays null until the user flow first emits, then holds the latest emission.
     */
    var loggedUser: UserAuthInfo? = null

    val donations: MutableLiveData<BaseResponse<DonationResponse>> = MutableLiveData()

    /**
     * Holds only the balance field of the accounts response, so a Success can carry null.
     */
    val balance: MutableLiveData<BaseResponse<Balance?>> = MutableLiveData()

    init {
        viewModelScope.launch {
            // Keeps loggedUser in step with every emission until the flow completes or
            // viewModelScope is cancelled.
            userRepository.getUserInfo().collect {
                loggedUser = it
            }
        }
    }

    fun invalidateCaches() {
        viewModelScope.launch {
            progressiveRewardsRepository.invalidateDonationCaches()
        }
    }

    /**
     * Each call launches a new collector, so repeated calls run side by side and all post into
     * donations.
     */
    fun getDonation() {
        viewModelScope.launch {
            donationRepository.getDonations().collect {
                // postValue hands values to the main thread, and if several states arrive before
                // it runs, observers see only the last one.
                when (it) {
                    is BaseResponse.Loading -> donations.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> donations.postValue(BaseResponse.Success(it.data))
                    is BaseResponse.Error -> donations.postValue(
                        BaseResponse.Error(
                            errorMessage = it.errorMessage,
                            statusCode = it.statusCode
                        )
                    )
                }
            }
        }
    }

    fun getAccountBalance() {
        viewModelScope.launch {
            progressiveRewardsRepository.getAccountsBalance().collect {
                // Success unwraps data?.balance, so a response with null data posts Success(null)
                // rather than an Error.
                when (it) {
                    is BaseResponse.Loading -> balance.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> balance.postValue(BaseResponse.Success(it.data?.balance))
                    is BaseResponse.Error -> balance.postValue(
                        BaseResponse.Error(
                            errorMessage = it.errorMessage,
                            statusCode = it.statusCode
                        )
                    )
                }
            }
        }
    }
}
