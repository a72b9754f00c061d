/*
 * Builds the basic digital coupon list for the home view model from package element group
 * responses. On Success, each element flow of each step flow in the first group goes through
 * createDigitalOfferItem, with no visibility filter, and is appended to the list given at
 * construction. That list is then posted to digitalBasicCoupons. Error is re-posted with its
 * message and status code, and Loading or null emissions are ignored.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem

import kotlinx.coroutines.flow.FlowCollector

class CouponsCollector(
    private val model: HomeViewModel,
    private val coupons: ArrayList<DigitalOfferItem>,
) : FlowCollector<BaseResponse<out PackageElementsGroups?>?> {
    override suspend fun emit(value: BaseResponse<out PackageElementsGroups?>?) {
        when (value) {
            is BaseResponse.Success -> {
                // Only the first group is read; an empty groups list adds no items.
                value.data?.packageElementsGroups?.firstOrNull()?.stepFlows?.let {
                    it.forEach { data ->
                        data.packageElementFlows.map { offerCouponsItem ->
                            coupons.add(offerCouponsItem.createDigitalOfferItem())
                        }
                    }
                }
                // The same list instance is posted every time and keeps its earlier items, so a
                // second Success shows both batches.
                model.digitalBasicCoupons.postValue(BaseResponse.Success(coupons))
            }
            is BaseResponse.Error -> {
                model.digitalBasicCoupons.postValue(
                    BaseResponse.Error(
                        value.errorMessage,
                        value.statusCode
                    )
                )
            }
            is BaseResponse.Loading -> { }
            else -> {}
        }
    }
}
