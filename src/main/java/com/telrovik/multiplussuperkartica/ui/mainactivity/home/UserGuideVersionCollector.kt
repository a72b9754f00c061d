/*
 * Maps the user guide version request onto userGuideResult, posting Loading and Error as they are
 * received.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UserGuideVersionCollector(private val viewModel: HomeViewModel) : FlowCollector<BaseResponse<Boolean>> {
    override suspend fun emit(response: BaseResponse<Boolean>) {
        when (response) {

            is BaseResponse.Loading -> {
                viewModel.userGuideResult.postValue(BaseResponse.Loading())
            }
            is BaseResponse.Success -> {
                // Any Success posts true, whatever Boolean the response carried, so observers
                // learn only that the request completed.
                viewModel.userGuideResult.postValue(BaseResponse.Success(true))

            }
            is BaseResponse.Error -> {
                // The message and status code pass through unchanged.
                viewModel.userGuideResult.postValue(
                    BaseResponse.Error(
                        response.errorMessage,
                        response.statusCode
                    )
                )
            }
        }
    }


}
