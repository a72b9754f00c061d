/*
 * Fetches one offer of the OFFERS type from the digital-offers repository by its package element
 * id and optional cache key, and publishes it as a DigitalOfferItem through LiveData. Sticker
 * colours come from the code book repository, and invalidateCaches drops the stored details of an
 * element.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem
import kotlinx.coroutines.launch

/**
 * One offer of the OFFERS channel, loaded as NewsDetailsViewModel loads one news item.
 */
class OfferDetailsViewModel(
    private val repository: IDigitalOffersRepository,
    private val codeBookRepository: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Holds null whenever an emission carries no data, so observers must handle both cases.
     */
    val digitalBasicDetail = MutableLiveData<DigitalOfferItem?>()

    fun getDigitalBasicDetail(packageElementId: Int, cacheKey: String?) {
        viewModelScope.launch {
            repository.getDigitalBasicDetails(
                DigitalOfferTypes.OFFERS,
                packageElementId,
                cacheKey
            ).collect {
                // Every emission of the flow is posted, so one call can update observers more than
                // once.
                it.data?.let { digitalOffer ->
                    digitalBasicDetail.postValue(digitalOffer.createDigitalOfferItem())
                } ?: digitalBasicDetail.postValue(null)
            }
        }
    }

    /**
     * The non-null assertion throws when the code book has no colour for the sticker.
     */
    fun getColorForSticker(sticker: String): String = codeBookRepository.getColorForSticker(sticker)!!

    fun invalidateCaches(packageElementId: Int) {
        // Launched in viewModelScope, so this returns before the caches are dropped, and the work
        // is cancelled if the model is cleared first.
        viewModelScope.launch {
            repository.invalidateDigitalDetailCaches(
                DigitalOfferTypes.OFFERS,
                packageElementId
            )
        }
    }
}
