/*
 * Gives view models a shared way to report analytics: each call forwards an event's action and
 * category, plus an optional parameter, to the injected analytics repository.
 */
package com.telrovik.multiplussuperkartica

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import kotlinx.coroutines.launch

open class BaseViewModel(
    private val loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : ViewModel() {

    fun logAnalyticsEvent(event: AnalyticsEvent) {
        // The caller is not suspended, and a send still pending is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            loyaltyAnalyticsRepository.sendLog(event.action, event.category)
        }
    }

    fun logAnalyticsEventWithParam(event: AnalyticsEvent, param: String) {
        viewModelScope.launch {
            loyaltyAnalyticsRepository.sendLog(event.action, event.category, param)
        }
    }
}
