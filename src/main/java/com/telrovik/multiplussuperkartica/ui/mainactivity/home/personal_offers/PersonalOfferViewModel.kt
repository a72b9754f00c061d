/*
 * Gives the personal-offers screen the brief-view behaviour of BaseBriefViewModel, passing it all
 * three repositories, and adds one action that drops cached personal offers.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.personal_offers

import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.BaseBriefViewModel
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import kotlinx.coroutines.launch

class PersonalOfferViewModel(
    codeBookRepository: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository,
    repository: IDigitalOffersRepository
) : BaseBriefViewModel(
    repository,
    codeBookRepository,
    loyaltyAnalyticsRepository
) {

    /**
     * Returns at once; the invalidation runs in viewModelScope, so it is cancelled if the view
     * model is cleared first, and it targets only the PERSONAL offer type.
     */
    fun clearPersonalOfferCache() {
        viewModelScope.launch {
            repository.invalidateCaches(DigitalOfferTypes.PERSONAL)
        }
    }
}
