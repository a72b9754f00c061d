/*
 * A view model for the offers list that builds on BaseBriefViewModel, giving it the three
 * repositories, and adds a sticker colour lookup and a cache reset limited to the OFFERS type.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers

import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.BaseBriefViewModel
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import kotlinx.coroutines.launch

class OffersViewModel(
    codeBookRepository : ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository,
    repository: IDigitalOffersRepository,
):  BaseBriefViewModel(repository, codeBookRepository, loyaltyAnalyticsRepository) {
    /**
     * The code book falls back to its default colour, so there is always one.
     */
    fun getColorForSticker(sticker: String): String {
        return codeBookRepository.getColorForSticker(sticker)!!
    }

    fun invalidateCaches() {
        // The reset runs as a coroutine in viewModelScope, so the call returns at once and the
        // work is cancelled if the view model is cleared.
        viewModelScope.launch {
            repository.invalidateCaches(DigitalOfferTypes.OFFERS)
        }
    }
}
