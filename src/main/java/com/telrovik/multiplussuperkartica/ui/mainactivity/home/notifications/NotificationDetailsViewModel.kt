/*
 * Loads, marks and deletes a single notification through the digital offers repository, and
 * exposes each outcome as LiveData for the view to observe. All work runs in viewModelScope, so
 * collection stops when the view model is cleared. The repository flows emit BaseResponse states.
 * The mark and delete paths re-post these as BaseResponse<Boolean>, keeping the error message and
 * status code but replacing any success payload with true. Deletion has two stages: the remote
 * call runs first, and the cache is touched only after it succeeds.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes

import kotlinx.coroutines.launch

class NotificationDetailsViewModel(private val repository: IDigitalOffersRepository, loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository) : BaseViewModel(loyaltyAnalyticsRepository) {

    /**
     * Kept private and mutable; getDetails hands it out typed as read-only LiveData.
     */
    private val _notificationItem = MutableLiveData<PackageElementFlow>()

    /**
     * Gets Loading and Error from the remote delete, then every state of the cache removal.
     */
    val deleteNotificationResponse = MutableLiveData<BaseResponse<Boolean>>()
    val markNotificationResponse = MutableLiveData<BaseResponse<Boolean>>()

    /**
     * Returns the holder at once, before any data arrives. Each call starts a new collection
     * posting into the same holder, so repeated calls can interleave their posts.
     */
    fun getDetails(packageElementId: Int, flowId: Int, cacheKey: String?) : LiveData<PackageElementFlow> {
        viewModelScope.launch {
            repository.getDigitalBasicDetails(DigitalOfferTypes.NOTIFICATIONS, packageElementId, cacheKey).collect {
                // Emissions whose data is null are skipped, so observers never receive a null item
                // and get no signal when loading fails.
                it.data?.let { response -> _notificationItem.postValue((response)) }
            }
        }

        return _notificationItem
    }

    fun markNotification(packageElementId: Int, flowId: Int, cacheKey: String?) {
        viewModelScope.launch {
            // Each emitted state maps to exactly one post, in the order the flow emits them.
            repository.updateNotificationCache(packageElementId, flowId, cacheKey).collect{
                when (it) {
                    is BaseResponse.Success -> {
                        markNotificationResponse.postValue(BaseResponse.Success(true))
                    }
                    is BaseResponse.Error -> {
                        markNotificationResponse.postValue(BaseResponse.Error(it.errorMessage, it.statusCode))
                    }
                    is BaseResponse.Loading -> {
                        markNotificationResponse.postValue(BaseResponse.Loading())
                    }
                }
            }
        }
    }

    fun deleteNotification(packageElementId: Int,  flowId: Int, cacheKey: String?) {
        viewModelScope.launch {
            // Logged before the remote call, so the event fires even if deletion fails; an id of
            // 42 gives the parameter "packageElementId=42".
            logAnalyticsEventWithParam(AnalyticsEvent.NOTIFICATIONS_DELETE,"packageElementId=" + packageElementId)
            // Only a successful remote delete triggers the cache removal; its result drives the UI state
            repository.deleteNotification(packageElementId, flowId).collect { remote ->
                if (remote is BaseResponse.Error) deleteNotificationResponse.postValue(BaseResponse.Error(remote.errorMessage, remote.statusCode))
                if (remote is BaseResponse.Loading) deleteNotificationResponse.postValue(BaseResponse.Loading())
                // The cache flow is collected inside the remote collector, so the remote flow
                // stays suspended until the cache flow completes.
                if (remote is BaseResponse.Success) repository.deleteNotificationCache(packageElementId, flowId, cacheKey).collect{
                    when (it) {
                        is BaseResponse.Success -> {
                            // After a successful remote delete, the cache removal's result reaches deleteNotificationResponse.
                            // The remote response is posted only while loading or on error.
                            deleteNotificationResponse.postValue(BaseResponse.Success(true))
                        }
                        is BaseResponse.Error -> {
                            deleteNotificationResponse.postValue(BaseResponse.Error(it.errorMessage, it.statusCode))
                        }
                        is BaseResponse.Loading -> {
                            deleteNotificationResponse.postValue(BaseResponse.Loading())
                        }
                    }
                }
            }
        }
    }
}
