/*
 * Loads the user's favorite coupon offers and publishes them through the digitalBasic LiveData.
 * getDigitalBasicList reads the coupon package and keeps favorites from the first preview-count
 * elements as they arrive. It queues the remaining elements as brief requests, which
 * loadDigitalBasic fetches in batches, skipping any batch with no favorite id.
 * removeOfferFromFavorite reloads the whole list after the removal emits. favoriteItemList is
 * shared between loads and is not cleared here.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicBriefRequest
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem
import kotlinx.coroutines.launch

class FavoritesViewModel(private val repository: IDigitalOffersRepository,
                         private val codeBookRepository: ICodeBookRepository,
                         loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository) : BaseViewModel(loyaltyAnalyticsRepository) {

    val digitalBasic = MutableLiveData<List<DigitalOfferItem>>()
    /**
     * Ids of favorite elements found beyond the preview range; batches are fetched only if they
     * contain one of these ids.
     */
    var favoriteItemList = arrayListOf<Int>()

    fun getDigitalBasicList() {
        viewModelScope.launch {
            (repository.getDigitalBasic(DigitalOfferTypes.COUPONS.value, codeBookRepository.getCarouselPreviewCount()!!.coupons)).collect {
                // An emission without data is skipped and posts nothing.
                val data = it.data ?: return@collect

                var flowIdsWithItemIds = arrayListOf<DigitalBasicBriefRequest>()
                var preloadedOperations = arrayListOf<DigitalOfferItem>()
                var counter = 0
                var mustRequestBrief = false

                // Only the first group is read, but counter runs across all its step flows, so the
                // first preview-count elements overall come with full data.
                data.packageElementsGroups?.firstOrNull()?.stepFlows?.forEach { outerLoop ->
                    outerLoop.packageElementFlows.forEach { innerLoop ->
                        if (counter < codeBookRepository.getCarouselPreviewCount()!!.coupons) {
                            if (innerLoop.isFavorite == true) {
                                preloadedOperations.add(innerLoop.createDigitalOfferItem())
                            }
                            counter++
                        } else {
                            if (innerLoop.isFavorite == true) {
                                mustRequestBrief = true
                                favoriteItemList.add(innerLoop.packageElementId)
                            }

                            flowIdsWithItemIds.add(DigitalBasicBriefRequest(innerLoop.flowId, innerLoop.packageElementId))
                        }
                    }
                }

                // For example, if every favorite lies within the preview range, no brief request
                // is made and only the preview favorites are posted.
                if (!flowIdsWithItemIds.any() || !mustRequestBrief) {
                    digitalBasic.postValue(preloadedOperations)
                } else {
                    // fill up the first batch of 10 together with the preview items
                    val firstLoadItems = flowIdsWithItemIds.take(10-codeBookRepository.getCarouselPreviewCount()!!.coupons)
                    //Do we have any favorites?
                    if (firstLoadItems.any { fav -> favoriteItemList.any { id -> id == fav.packageElementId }}) {
                        // With a preview count of 4, this first batch takes 6 requests, so it
                        // fills ten slots together with the previews.
                        preloadedOperations.addAll(loadDigitalBasic(firstLoadItems))
                        // The first batch is dropped only after it is loaded; otherwise its
                        // requests remain and are checked again in the loop below.
                        flowIdsWithItemIds = ArrayList(flowIdsWithItemIds.drop(10-codeBookRepository.getCarouselPreviewCount()!!.coupons))
                    }

                    // For example, 23 remaining requests are handled as batches of 10, 10 and 3,
                    // each fetched only if it holds a favorite id.
                    while (flowIdsWithItemIds.any()) {
                        val itemsToLoad = flowIdsWithItemIds.take(10)
                        if (itemsToLoad.any { fav -> favoriteItemList.any { id -> id == fav.packageElementId }}) {
                            preloadedOperations.addAll(loadDigitalBasic(itemsToLoad))
                        }
                        flowIdsWithItemIds = ArrayList(flowIdsWithItemIds.drop(10))
                    }

                    digitalBasic.postValue(preloadedOperations)
                }
            }
        }
    }

    /**
     * Collects the brief flow to its end and keeps only elements still marked favorite; it returns
     * an empty list if no emission has elements.
     */
    private suspend fun loadDigitalBasic(itemsToLoad : List<DigitalBasicBriefRequest>) : List<DigitalOfferItem> {
        var preloadedOperations = arrayListOf<DigitalOfferItem>()
        (repository.getDigitalBasicBrief(DigitalOfferTypes.COUPONS, itemsToLoad)).collect {
            val packageElements = it.data?.packageElements
            if (packageElements != null && packageElements.any()) {
                packageElements.forEach { element ->
                    if (element.isFavorite == true)
                        preloadedOperations.add(element.createDigitalOfferItem())
                }
            }
        }
        return preloadedOperations
    }

    fun removeOfferFromFavorite(cacheKey: String?, flowId: Int, packageElementId: Int) {
        // The analytics event is logged before the removal request starts.
        logAnalyticsEventWithParam(AnalyticsEvent.COUPONS_REMOVE_FAVORITES, "packageElementId=$packageElementId")
        viewModelScope.launch {
            (repository.removeOfferFromFavorite(cacheKey, packageElementId, flowId)).collect {
                //refresh favorites
                getDigitalBasicList()
            }
        }
    }

    fun invalidateCaches() {
        viewModelScope.launch {
            repository.invalidateCaches(DigitalOfferTypes.COUPONS)
        }
    }

    fun getIconUrlForCategory(cat: Int) = codeBookRepository.getIconUrlForCategory(cat)
    /**
     * The non-null assertion throws if the codebook has no color for the sticker.
     */
    fun getColorForSticker(sticker: String) = codeBookRepository.getColorForSticker(sticker)!!
}
