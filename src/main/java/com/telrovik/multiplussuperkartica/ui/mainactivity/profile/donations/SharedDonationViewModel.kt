/*
 * Holds donation state that several screens share: the chosen partner action, a balance and the
 * amount to donate. Each value is kept in LiveData and is set through postValue, so updates from
 * any thread reach observers asynchronously.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations

import androidx.lifecycle.MutableLiveData

import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.response.Balance
import com.telrovik.multiplussuperkartica.data.api.response.DonationPartnerAction
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository

class SharedDonationViewModel(
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    val donationInfo: MutableLiveData<DonationPartnerAction> = MutableLiveData<DonationPartnerAction>()

    val balance: MutableLiveData<Balance> = MutableLiveData<Balance>()

    val donateAmount: MutableLiveData<Double> = MutableLiveData<Double>()

    fun updateDonationInfo(newDonationInfo: DonationPartnerAction) {
        donationInfo.postValue(newDonationInfo)
    }

    fun updateBalanceInfo(newBalance: Balance) {
        balance.postValue(newBalance)
    }

    /**
     * The amount is stored as given, with no range or sign check here.
     */
    fun updateDonateAmount(newAmount: Double) {
        donateAmount.postValue(newAmount)
    }

    /**
     * Posting null lets observers treat the selection as cleared, while balance and amount keep
     * their last values.
     */
    fun clearDonationInfo() {
        donationInfo.postValue(null)
    }
}
