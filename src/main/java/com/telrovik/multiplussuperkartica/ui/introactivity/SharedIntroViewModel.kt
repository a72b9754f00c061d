/*
 * Holds a card number as observable LiveData. Both setters use postValue, so they can be called
 * off the main thread, and observers receive the value later on it.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity

import androidx.lifecycle.MutableLiveData
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository

class SharedIntroViewModel(
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    val cardNumber = MutableLiveData<String>()

    fun updateCardNumber(newCardNumber: String) {
        cardNumber.postValue(newCardNumber)
    }

    fun clearCardNumber() {
        // Clearing posts a fixed starting value rather than an empty string.
        cardNumber.postValue("637700")
    }
}
