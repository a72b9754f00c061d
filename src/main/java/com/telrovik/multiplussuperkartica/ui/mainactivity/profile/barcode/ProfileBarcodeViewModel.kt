/*
 * Holds the last card number from the scanner as LiveData, which the family screen observes.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.barcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Carries the card number read by the profile barcode scanner to the family screen; one instance
 * is shared by both.
 */
class ProfileBarcodeViewModel : ViewModel() {

    val cardNumber = MutableLiveData<String>()

    fun updateCardNumber(newCardNumber: String) {
        // postValue lets the scanner call from any thread. If several values are posted before the
        // main thread runs, observers see only the last one.
        cardNumber.postValue(newCardNumber)
    }
}
