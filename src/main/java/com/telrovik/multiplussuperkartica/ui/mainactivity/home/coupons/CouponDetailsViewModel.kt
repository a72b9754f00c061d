/*
 * Loads the detail of one coupon from the offers repository into LiveData and lets the user add it
 * to or remove it from favourites. Each favourite change logs an analytics event, then reloads the
 * detail on every emission of the repository's result flow, so observers of digitalBasicDetail see
 * the new state. Code-book lookups pass straight through.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem

import kotlinx.coroutines.launch

class CouponDetailsViewModel(
    private val repository: IDigitalOffersRepository,
    private val codeBookRepository: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    val digitalBasicDetail: MutableLiveData<DigitalOfferItem> = MutableLiveData<DigitalOfferItem>()

    /**
     * Each call launches a new collector, so calling it again, as the favourite methods do, adds a
     * concurrent fetch rather than replacing one.
     */
    fun getDigitalBasicDetail(packageElementId: Int, cacheKey: String?) {
        viewModelScope.launch {
            repository.getDigitalBasicDetails(
                DigitalOfferTypes.COUPONS,
                packageElementId,
                cacheKey
            ).collect {
                // A result without data posts null, so observers must treat null as no detail
                // available.
                it.data?.let { elp ->
                    digitalBasicDetail.postValue(elp.createDigitalOfferItem())
                } ?: kotlin.run {
                    digitalBasicDetail.postValue(null)
                }
            }
        }
    }

    fun putOfferAsFavorite(cacheKey: String?, flowId: Int, packageElementId: Int) {
        // The event is logged before the request is launched, so it is recorded even if the
        // request fails.
        logAnalyticsEventWithParam(AnalyticsEvent.COUPONS_ADD_FAVORITES, "packageElementId=$packageElementId")
        viewModelScope.launch {
            repository.putOfferAsFavorite(cacheKey, packageElementId, flowId).collect {
                getDigitalBasicDetail(packageElementId, cacheKey)
            }
        }
    }

    fun removeOfferFromFavorite(cacheKey: String?, flowId: Int, packageElementId: Int) {
        logAnalyticsEventWithParam(AnalyticsEvent.COUPONS_REMOVE_FAVORITES, "packageElementId=$packageElementId")
        viewModelScope.launch {
            repository.removeOfferFromFavorite(cacheKey, packageElementId, flowId).collect {
                getDigitalBasicDetail(packageElementId, cacheKey)
            }
        }
    }

    fun getIconUrlForCategory(cat: Int): String? = codeBookRepository.getIconUrlForCategory(cat)
    /**
     * The !! throws NullPointerException when the code book has no colour for the sticker.
     */
    fun getColorForSticker(sticker: String): String = codeBookRepository.getColorForSticker(sticker)!!


    fun invalidateCaches(packageElementId: Int) {
        // Launch returns at once, so a fetch started right after this may run before the caches
        // are cleared.
        viewModelScope.launch {
            repository.invalidateDigitalDetailCaches(DigitalOfferTypes.COUPONS, packageElementId)
        }
    }
}
