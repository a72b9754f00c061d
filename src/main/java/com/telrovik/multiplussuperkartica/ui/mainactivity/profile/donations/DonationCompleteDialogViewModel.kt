/*
 * Sends a donation for the signed-in user's card and reports its progress to the dialog through
 * donateResult. The init block keeps loggedUser current from the user info flow while
 * viewModelScope lives, and createDonation reads that cached value to build the request. Each
 * repository emission is passed on as Loading, Success(true) or Error, so observers see the
 * outcome but not the success payload.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.DonationRequest
import com.telrovik.multiplussuperkartica.domain.IDonationRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import kotlinx.coroutines.launch

class DonationCompleteDialogViewModel(
    private val userRepository: IUserRepository,
    private val donationRepository: IDonationRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository,
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Stays null until the user info flow first emits, so a donation created before then carries a
     * null card number.
     */
    private var loggedUser: UserAuthInfo? = null

    var donateResult = MutableLiveData<BaseResponse<Boolean>>()

    init {
        viewModelScope.launch {
            userRepository.getUserInfo().collect {
                loggedUser = it
            }
        }
    }

    fun createDonation(amount: Double, donationId: Int) {
        val request = DonationRequest(
            donationId,
            loggedUser?.cardNumber,
            amount
        )

        logAnalyticsEventWithParam(AnalyticsEvent.DONATION_DONATE, "donationId=$donationId")

        viewModelScope.launch {
            // Every call starts its own collector on viewModelScope, so repeated calls run side by
            // side and all post into the same LiveData.
            donationRepository.createDonation(request).collect {
                when (it) {
                    is BaseResponse.Loading -> donateResult.postValue(BaseResponse.Loading())
                    is BaseResponse.Success -> donateResult.postValue(BaseResponse.Success(true))
                    is BaseResponse.Error -> donateResult.postValue(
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
