/*
 * Loads one channel's digital offers into LiveData for a paged home list. getDigitalBasicList
 * fetches every element flow for the channel, shows the first page-size items at once, and queues
 * the rest in listToLoad as brief requests, then fills up to ten items from that queue.
 * getMoreDigitalBasicList takes the next ten queued requests. loadDigitalBasic fetches their
 * briefs under briefType and appends them. All three share the isLoading flag, which keeps "load
 * more" calls from overlapping.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicBriefRequest
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.data.api.response.CarouselPreviewCount.Companion.DEFAULT_PREVIEW_ITEMS_NUMBER
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem
import kotlinx.coroutines.launch

open class BaseBriefViewModel(
    val repository: IDigitalOffersRepository,
    val codeBookRepository: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository,
) : BaseViewModel(loyaltyAnalyticsRepository) {
    val digitalBasic = MutableLiveData<List<DigitalOfferItem>?>()
    val isLoadingLiveData = MutableLiveData(false)

    private var isLoading: Boolean = false
    /**
     * Pending brief requests in flow order. Each getDigitalBasicList call resets it, and requests
     * are always consumed from the front.
     */
    open var listToLoad = arrayListOf<DigitalBasicBriefRequest>()

    // The channel of the last getDigitalBasicList, so its queued briefs are requested and cached
    // under that list's type.
    protected var briefType: DigitalOfferTypes = DigitalOfferTypes.NEWS

    protected fun isLoading(): Boolean = isLoading

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun getIconUrlForCategory(cat: Int): String? =
        codeBookRepository.getIconUrlForCategory(cat)

    /**
     * The preview count comes from the code book and falls back to the default when the count is
     * missing. Notifications get 0, so every notification flow is queued instead of shown.
     * Personal is fixed at 20.
     */
    fun getPageSize(type: DigitalOfferTypes): Int = when (type) {
        DigitalOfferTypes.COUPONS -> codeBookRepository.getCarouselPreviewCount()?.coupons ?: DEFAULT_PREVIEW_ITEMS_NUMBER
        DigitalOfferTypes.OFFERS -> codeBookRepository.getCarouselPreviewCount()?.offers ?: DEFAULT_PREVIEW_ITEMS_NUMBER
        DigitalOfferTypes.NEWS -> codeBookRepository.getCarouselPreviewCount()?.news ?: DEFAULT_PREVIEW_ITEMS_NUMBER
        DigitalOfferTypes.CATALOG -> codeBookRepository.getCarouselPreviewCount()?.catalogs ?: DEFAULT_PREVIEW_ITEMS_NUMBER
        DigitalOfferTypes.NOTIFICATIONS -> 0
        DigitalOfferTypes.PERSONAL -> 20
    }

    open fun getDigitalBasicList(type: DigitalOfferTypes) {
        viewModelScope.launch {
            listToLoad = arrayListOf()
            briefType = type
            repository.getDigitalBasic(
                type.value,
                getPageSize(type)
            )
                .collect { baseResponse ->
                    baseResponse.data?.let {
                        isLoading = true
                        // One counter spans all step flows of the first group, so the page size
                        // caps the total shown, not the count per step flow.
                        var onScreenCount = 0
                        // The first page is shown directly, the rest is queued for brief loading
                        digitalBasic.postValue(
                            it.packageElementsGroups.firstOrNull()?.stepFlows?.flatMap { stepFlow ->
                                stepFlow.packageElementFlows.mapNotNull { flow ->
                                    if (onScreenCount < getPageSize(type)) {
                                        onScreenCount++
                                        flow.createDigitalOfferItem()
                                    } else {
                                        // An overflow flow is queued only as its flowId and
                                        // packageElementId pair. Its brief is fetched later by
                                        // loadDigitalBasic.
                                        listToLoad.add(
                                            DigitalBasicBriefRequest(
                                                flow.flowId,
                                                flow.packageElementId
                                            )
                                        )
                                        null
                                    }
                                }
                            } ?: arrayListOf()
                        )
                        // Fill up to 10 items with queued briefs
                        val remaining = (10 - getPageSize(type)).coerceAtLeast(0)
                        // For example, a page size of 4 gives remaining 6, so the first six queued
                        // requests are loaded and appended. A page size of 10 or more gives 0, and
                        // loadDigitalBasic only clears the loading flags.
                        loadDigitalBasic(listToLoad.take(remaining))
                        // Drops the requests just loaded so they are not fetched again by
                        // getMoreDigitalBasicList.
                        listToLoad = ArrayList(listToLoad.drop(remaining))
                        isLoading = false
                    }
                }
        }
    }

    /**
     * The check and set of isLoading run under one lock, so two callers cannot both pass and take
     * the same queue slice.
     */
    @Synchronized
    open fun getMoreDigitalBasicList() {
        if (isLoading) return
        // Nothing more is loaded until a first page has been posted and is non-empty.
        if (digitalBasic.value.isNullOrEmpty()) return
        isLoading = true
        isLoadingLiveData.postValue(true)

        // The slice is removed from the queue before the coroutine starts, so the next call sees
        // only the remaining requests.
        val currentList = listToLoad.take(10)
        listToLoad = ArrayList(listToLoad.drop(10))
        viewModelScope.launch {
            loadDigitalBasic(currentList)
        }
    }

    open suspend fun loadDigitalBasic(
        itemsToLoad: List<DigitalBasicBriefRequest>,
        shouldAdd: Boolean = true
    ) {
        // With no requests there is nothing to fetch, but the flags must still be cleared, or
        // later getMoreDigitalBasicList calls would return early.
        if (itemsToLoad.isEmpty()) {
            isLoading = false
            isLoadingLiveData.postValue(false)
            return
        }

        repository.getDigitalBasicBrief(
            briefType,
            itemsToLoad
        )
            .collect { brief ->
                val data = brief.data?.packageElements?.map { it.createDigitalOfferItem() }
                isLoading = false
                isLoadingLiveData.postValue(false)
                // When true, the briefs are appended to the current list, and if the current value
                // is null, null is posted. When false, the briefs replace the list.
                if (shouldAdd)
                    digitalBasic.postValue(digitalBasic.value?.plus(data ?: listOf()))
                else
                    digitalBasic.postValue(data ?: arrayListOf())
            }

    }

}
