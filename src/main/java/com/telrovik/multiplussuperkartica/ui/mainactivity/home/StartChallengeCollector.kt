/*
 * Reloads the line challenges list once a start challenge request finishes, whether it succeeded
 * or failed, and ignores Loading; the response payload is never read.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StartChallengeCollector(private val viewModel: HomeViewModel) : FlowCollector<BaseResponse<Any?>> {
    override suspend fun emit(response: BaseResponse<Any?>) {
        when (response) {

            is BaseResponse.Success -> {

                viewModel.getLineChallengesList()

            }
            is BaseResponse.Error -> {
                viewModel.getLineChallengesList()
            }
            is BaseResponse.Loading -> {}
        }
    }


}
