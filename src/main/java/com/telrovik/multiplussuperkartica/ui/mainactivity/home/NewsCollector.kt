package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects grouped package elements into the shared news list and posts the result to
 * digitalBasicNews, passing Loading and Error through.
 */
internal class NewsCollector(private val viewModel: HomeViewModel, private val news: ArrayList<PackageElementFlow>) : FlowCollector<BaseResponse<PackageElementsGroups>> {
    override suspend fun emit(response: BaseResponse<PackageElementsGroups>) {
        when (response) {
            is BaseResponse.Success -> {
                response.data?.let {
                    // Only the first group is read; an empty group list yields null.
                    response.data.packageElementsGroups?.firstOrNull()?.stepFlows?.let { stepFlows ->
                        for (stepFlow in stepFlows) {
                            if (stepFlow.packageElementFlows != null) {
                                stepFlow.packageElementFlows.let { offersFlows ->
                                    for (item in offersFlows) {
                                        // Items the server marks visible are appended to the list
                                        // passed in (as the older loaders did) and it is never
                                        // cleared, so a second Success adds to what an earlier one
                                        // left.
                                        if (item.isVisible == true) news.add(item)
                                    }
                                }
                            }
                        }
                    }
                }

                // Success is posted even when data or stepFlows is null, carrying whatever the
                // list already holds.
                viewModel.digitalBasicNews.postValue(BaseResponse.Success(news))
            }
            is BaseResponse.Loading -> {

                viewModel.digitalBasicNews.postValue(BaseResponse.Loading())

            }
            is BaseResponse.Error -> {
                viewModel.digitalBasicNews.postValue(
                    BaseResponse.Error(
                        response.errorMessage,
                        response.statusCode
                    )
                )
            }
        }
    }


}
