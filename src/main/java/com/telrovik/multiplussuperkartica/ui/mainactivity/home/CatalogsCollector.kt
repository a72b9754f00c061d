package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem

import kotlinx.coroutines.flow.FlowCollector

class CatalogsCollector(
    private val model: HomeViewModel,
    private val catalogs: ArrayList<DigitalOfferItem>,
) : FlowCollector<BaseResponse<out PackageElementsGroups?>?> {
    override suspend fun emit(value: BaseResponse<out PackageElementsGroups?>?) {
        when (value) {
            is BaseResponse.Success -> {
                // Only the first group is read; an empty groups list adds nothing.
                value.data?.packageElementsGroups?.firstOrNull()?.stepFlows?.let {
                    it.forEach { data ->
                        data.packageElementFlows.map { offerCouponsItem ->
                            offerCouponsItem.createDigitalOfferItem().takeIf { it.isVisible == true }?.let { catalogs.add(it) }
                        }
                    }
                }
                // Items the server marks visible are appended to the shared list passed in (as the
                // older loaders did), so repeated successes
                // accumulate entries; Success is posted even when nothing was added.
                model.digitalBasicCatalogs.postValue(BaseResponse.Success(catalogs))
            }
            is BaseResponse.Error -> {
                model.digitalBasicCatalogs.postValue(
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
