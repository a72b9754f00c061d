/*
 * Keeps a coupon package element id in LiveData that several screens can observe. Both setters use
 * postValue, so they can be called from any thread and reach observers on the main thread;
 * clearing posts -1 in place of an id.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons

import androidx.lifecycle.MutableLiveData

import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository

class SharedCouponViewModel(loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository) :
    BaseViewModel(loyaltyAnalyticsRepository) {

    val couponPackageElementId = MutableLiveData<Int>()

    fun updateCouponPackageElementId(id: Int) {
        couponPackageElementId.postValue(id)
    }


    fun clearCouponPackageElementId() {
        couponPackageElementId.postValue(-1)
    }


}
