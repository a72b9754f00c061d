/*
 * Gathers visible personal offers from the first group's step flows into a list the caller passes
 * in and publishes it to digitalBasicPersonalOffers. Items are converted with
 * createDigitalOfferItem before the visibility test, so an item whose converted isVisible is null
 * or false is left out. Error passes its message and status code through, and Loading changes
 * nothing.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem
import kotlinx.coroutines.flow.FlowCollector

internal class PersonalOffersCollector(private val viewModel: HomeViewModel, private val personalOffers:ArrayList<DigitalOfferItem>) : FlowCollector<BaseResponse<PackageElementsGroups>> {
    override suspend fun emit(response: BaseResponse<PackageElementsGroups>) {
        when (response) {
            is BaseResponse.Success -> {
                // A Success with null data still publishes the list as it stands, which may be
                // empty or may hold items from earlier emissions.
                response.data?.let {
                    // Only the first group is read; an empty group list adds no offers.
                    response.data.packageElementsGroups?.firstOrNull()?.stepFlows?.let { stepFlows ->
                        for (stepFlow in stepFlows) {
                            if (stepFlow.packageElementFlows != null) {
                                stepFlow.packageElementFlows.let { offersFlows ->
                                    for (item in offersFlows) {
                                        // Appends the items the server marks visible to the list
                                        // passed in (as the older loaders did) without clearing it, so
                                        // each Success adds to earlier results.
                                        item.createDigitalOfferItem().takeIf { it.isVisible == true }?.let { personalOffers.add(it) }
                                    }
                                }
                            }
                        }
                    }
                }


                // Unlike the postValue the other collectors use, setValue sets the value at once,
                // and on a LiveData this requires emit to run on the main thread.
                viewModel.digitalBasicPersonalOffers.setValue(
                    (BaseResponse.Success(
                        personalOffers
                    ))
                )
            }
            is BaseResponse.Error -> {
                viewModel.digitalBasicPersonalOffers.setValue(
                    (BaseResponse.Error(
                        response.errorMessage,
                        response.statusCode
                    ))
                )
            }
            is BaseResponse.Loading -> {}


        }
    }


}
