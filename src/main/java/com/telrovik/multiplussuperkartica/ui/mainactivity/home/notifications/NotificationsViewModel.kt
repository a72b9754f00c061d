/*
 * Builds the notifications list from digital offers and keeps a count of new entries for display.
 * A first load keeps one page of the first package group as full items and queues the rest as
 * brief requests. It then fetches one brief batch at once and later batches on demand, appending
 * each to the shared `digitalBasic` list. Loading flags stop batches from overlapping, and paging
 * does nothing until a first load has filled the list. Deletion runs three repository calls in
 * order: cache update, then server delete, then cache delete.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicBriefRequest
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.BaseBriefViewModel
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem
import kotlinx.coroutines.launch

class NotificationsViewModel(
    codeBookRepository: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository,
    repository: IDigitalOffersRepository
) : BaseBriefViewModel(
    repository,
    codeBookRepository,
    loyaltyAnalyticsRepository
) {

    /**
     * Counts entries flagged `isNew` in the first group, including queued ones. Deletion lowers it
     * only while it is positive.
     */
    val notificationCount: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Resets the queue and collects the repository flow; each emission with non-null data rebuilds
     * the list from scratch. Only the first package group is read, so entries in any later group
     * are ignored.
     */
    override fun getDigitalBasicList(type: DigitalOfferTypes) {
        viewModelScope.launch {
            listToLoad = arrayListOf()
            val digitalBasicFlow = repository.getDigitalBasic(type.value, returnPreview = getPageSize(type))
            digitalBasicFlow.collect { basicResponse ->
                val data = basicResponse.data
                if (data != null) {
                    setLoading(true)
                    var loadedCount = 0
                    var newCount = 0
                    val tempList = arrayListOf<DigitalOfferItem>()
                    // The first page is shown right away, the rest is queued for brief loading
                    data.packageElementsGroups.firstOrNull()?.stepFlows?.forEach { stepFlow ->
                        stepFlow.packageElementFlows.forEach {
                            // Counted before the page check, so entries waiting in the queue also
                            // raise the count.
                            if (it.isNew == true) newCount++
                            if (loadedCount < getPageSize(type)) {
                                tempList.add(createDigitalOfferItem(it))
                                loadedCount++
                            } else {
                                listToLoad.add(DigitalBasicBriefRequest(it.flowId, it.packageElementId))
                            }
                        }
                    }

                    // Set at once (this runs on the main thread): the brief page appended next reads
                    // digitalBasic.value, which a pending post would still hold as the old list, so
                    // the old rows (a deleted one too) came back beside the new ones.
                    digitalBasic.value = tempList
                    notificationCount.postValue(newCount)

                    // Sizes the first brief batch so the page plus the batch totals 10. With a
                    // page size of 4 and 15 entries: 4 are shown, 11 are queued, 6 are fetched now
                    // and 5 stay queued for paging.
                    val itemsToLoad = listToLoad.take(10 - getPageSize(type))
                    loadDigitalBasic(itemsToLoad)
                    listToLoad =
                        ArrayList(listToLoad.drop(10 - getPageSize(type))) as ArrayList<DigitalBasicBriefRequest>

                    // `loadDigitalBasic` suspends while it collects its flow, so loading clears
                    // only after the brief batch has been handled.
                    setLoading(false)
                }

            }
        }
    }

    override fun getMoreDigitalBasicList() {
        // Skips the call while a batch is in flight, or before any first load, because an empty
        // list returns early.
        if (isLoading()) return
        if (digitalBasic.value.isNullOrEmpty()) return
        setLoading(true)
        isLoadingLiveData.postValue(true)
        // The batch is removed from the queue before the coroutine starts, so a repeated call
        // moves on to the next entries.
        val itemsToLoad = listToLoad.take(10)
        listToLoad =
            ArrayList(listToLoad.drop(10)) as ArrayList<DigitalBasicBriefRequest>
        viewModelScope.launch {
            loadDigitalBasic(itemsToLoad)
        }
    }

    override suspend fun loadDigitalBasic(
        itemsToLoad: List<DigitalBasicBriefRequest>,
        shouldAdd: Boolean
    ) {
        // An empty batch must still clear both flags, or the list would stay in its loading state
        // once the queue runs out.
        if (itemsToLoad.isEmpty()) {
            setLoading(false)
            isLoadingLiveData.postValue(false)
            return
        }
        // Only active elements are kept, so a batch can add fewer rows than were requested. A null
        // response appends nothing.
        repository.getDigitalBasicBrief(
            DigitalOfferTypes.NOTIFICATIONS,
            itemsToLoad
        ).collect { basicBriefResponse ->
            val basicBrief =
                basicBriefResponse.data?.packageElements
                    ?.filter { it.isActive }
                    ?.map { createDigitalOfferItem(it) }
            setLoading(false)
            isLoadingLiveData.postValue(false)
            // Appends to the list value read when the response arrives. If that value is null,
            // null is posted.
            digitalBasic.postValue(digitalBasic.value?.plus(
                basicBrief ?: listOf()
            )
            )
        }
    }

    /**
     * The event is logged before any repository call. The cache-update and cache-delete steps act
     * only on `Success`; `Loading` and `Error` stop the chain there.
     */
    fun deleteNotification(packageElementId: Int, flowId: Int, cacheKey: String?) {
        logAnalyticsEventWithParam(
            event = AnalyticsEvent.NOTIFICATIONS_DELETE,
            param = "packageElementId=$packageElementId"
        )
        viewModelScope.launch {
            repository.updateNotificationCache(
                packageElementId,
                flowId,
                cacheKey
            ).collect {
                when (it) {
                    is BaseResponse.Success -> {
                        repository
                            .deleteNotification(
                                packageElementId,
                                flowId
                            ).collect {
                                val digitalOfferList = digitalBasic.value?.toMutableList() ?: arrayListOf()
                                // Both ids must match, because one package element can appear in
                                // more than one flow.
                                val notification = digitalOfferList.find { it.packageElementId == packageElementId && it.packageElementFlowId == flowId }
                                if (notification != null) {
                                    digitalOfferList.remove(notification)
                                    // Lowers the count only for a new entry and only while it is
                                    // positive, so it never goes below zero.
                                    if ((notificationCount.value
                                            ?: 0) > 0 && notification.isNew == true
                                    ) notificationCount.postValue(
                                        notificationCount.value?.minus(1)
                                    )
                                }
                                repository.deleteNotificationCache(
                                    packageElementId,
                                    flowId,
                                    cacheKey
                                ).collect {
                                    when (it) {
                                        is BaseResponse.Success -> {
                                            // The shortened list is shown only after the cache
                                            // delete succeeds; otherwise the deleted row stays
                                            // visible.
                                            digitalBasic.postValue(digitalOfferList)
                                        }
                                        is BaseResponse.Loading -> {}
                                        is BaseResponse.Error -> {}
                                    }
                                }
                            }
                    }
                    is BaseResponse.Loading -> {}
                    is BaseResponse.Error -> {}
                }
            }
        }

    }

    fun clearData() {
        // An empty list rather than null makes `getMoreDigitalBasicList` return early until the
        // next first load.
        digitalBasic.value = listOf()
        listToLoad.clear()
    }

    /**
     * Launched without being awaited, so callers cannot tell when invalidation has finished.
     */
    fun invalidateCaches() {
        viewModelScope.launch {
            repository
                .invalidateCaches(DigitalOfferTypes.NOTIFICATIONS)
        }
    }
}
