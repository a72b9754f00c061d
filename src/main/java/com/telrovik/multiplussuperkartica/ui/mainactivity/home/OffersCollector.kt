/*
 * Collects the server's visible offers into a list the caller supplies and posts that list to
 * digitalBasicOffers. Each item from every step flow of the first group is converted with
 * createDigitalOfferItem. It is kept only when the converted item's isVisible is true, so a null
 * flag drops it. Errors are forwarded with their message and status code, and Loading posts
 * nothing.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem
import kotlinx.coroutines.flow.FlowCollector

internal class OffersCollector(private val viewModel: HomeViewModel, private val offers:ArrayList<DigitalOfferItem>) : FlowCollector<BaseResponse<PackageElementsGroups>> {
    override suspend fun emit(response: BaseResponse<PackageElementsGroups>) {
        when (response) {
            is BaseResponse.Success -> {
                response.data?.let {
                    // Only the first group is read; an empty group list adds nothing.
                    response.data.packageElementsGroups?.firstOrNull()?.stepFlows?.let { stepFlows ->
                        for (stepFlow in stepFlows) {
                            // Step flows without element flows are skipped rather than treated as
                            // errors.
                            if (stepFlow.packageElementFlows != null) {
                                stepFlow.packageElementFlows.let { offersFlows ->
                                    for (item in offersFlows) {
                                        // Appends the items the server marks visible to the list
                                        // passed in (as the older loaders did) without clearing it, so
                                        // repeated Success emissions accumulate items.
                                        item.createDigitalOfferItem().takeIf { it.isVisible == true }?.let { offers.add(it) }
                                    }
                                }
                            }
                        }
                    }
                }

                // This is posted even when data is null, so a bare Success shows whatever the list
                // already held. Example: two visible items and one hidden item add two entries.
                viewModel.digitalBasicOffers.postValue(BaseResponse.Success(offers))
            }
            is BaseResponse.Error -> {
                viewModel.digitalBasicOffers.postValue(
                    BaseResponse.Error(
                        response.errorMessage,
                        response.statusCode
                    )


                )
            }
            is BaseResponse.Loading -> {}
        }
    }


}
