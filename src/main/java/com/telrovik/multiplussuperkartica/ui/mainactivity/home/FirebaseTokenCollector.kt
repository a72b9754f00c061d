/*
 * Relays the outcome of a token send request into the view model's sendToken, rebuilding Success
 * and Error as fresh responses and dropping Loading, so observers only ever see final results.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FirebaseTokenCollector(private val viewModel: HomeViewModel) : FlowCollector<BaseResponse<String>> {
    override suspend fun emit(response: BaseResponse<String>) {
        when (response) {
            is BaseResponse.Success -> {
                viewModel.sendToken.postValue(BaseResponse.Success(response.data))
            }
            is BaseResponse.Error -> {
                // The error message and status code are passed through unchanged.
                viewModel.sendToken.postValue(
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
