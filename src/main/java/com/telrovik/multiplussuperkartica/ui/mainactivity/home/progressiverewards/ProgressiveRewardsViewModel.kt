/*
 * Exposes reward point details to the UI through LiveData and can invalidate the repository's
 * challenge caches; both actions run as coroutines in viewModelScope.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel
import kotlinx.coroutines.launch

class ProgressiveRewardsViewModel(
    private val repository: IProgressiveRewardsRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
): BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Created lazily on first access and holds the most recently posted list.
     */
    val rewardLiveData: MutableLiveData<List<RewardPointDetailsDataModel>> by lazy {
        MutableLiveData()
    }

    fun fetchRewardPointsDetails() {
        viewModelScope.launch {
            // Each emitted list is posted, so a flow that emits several times updates observers
            // each time; collection stops when the scope is cancelled.
            repository.getRewardPointsDetails().collect { result ->
                rewardLiveData.postValue(result)
            }
        }
    }

    fun invalidateCaches() {
        viewModelScope.launch {
            repository.invalidateChallengeCaches()
        }
    }
}
