/*
 * Loads the detail of one news offer from the repository as a flow and turns each emission into a
 * display item published through digitalBasicDetail. Each new request cancels the previous
 * collection, so only the latest request can post results. The same news offer type is used to
 * look up category icons and to clear the detail caches.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsDetailsViewModel(
    private val repository: IDigitalOffersRepository,
    private val codeBookRepository: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Holds null after an emission without data, so observers must handle null.
     */
    val digitalBasicDetail = MutableLiveData<DigitalOfferItem?>()

    private var detailJob: Job? = null

    fun getDigitalBasicDetail(packageElementId: Int, cacheKey: String?) {
        // Without this cancel, an older, slower collection could keep posting over the item from a
        // newer request.
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            repository.getDigitalBasicDetails(
                DigitalOfferTypes.NEWS,
                packageElementId,
                cacheKey
            ).collect {
                // An emission without data (a failed load) posts null, which ends the refresh
                // and leaves the screen; every emission that has data replaces the item.
                it.data?.let { digitalOffer ->
                    digitalBasicDetail.postValue(digitalOffer.createDigitalOfferItem())
                } ?: digitalBasicDetail.postValue(null)
            }
        }
    }

    fun getIconUrlForCategory(cat: Int) = codeBookRepository.getIconUrlForCategory(cat)

    fun invalidateCaches(packageElementId: Int) {
        // Runs on its own in viewModelScope, not tied to detailJob, and the caller does not wait
        // for it to finish.
        viewModelScope.launch {
            repository.invalidateDigitalDetailCaches(
                DigitalOfferTypes.NEWS,
                packageElementId
            )
        }
    }
}
