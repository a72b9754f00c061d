package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.ProfileResponse
import com.telrovik.multiplussuperkartica.domain.models.UserSyncInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines profile flags from the response with sync and snooze dates held on loggedUser, and
 * posts all of them as UserSyncInfo.
 */
internal class ProfileCollector(private val viewModel: HomeViewModel) : FlowCollector<BaseResponse<ProfileResponse>> {
    override suspend fun emit(response: BaseResponse<ProfileResponse>) {
        when (response) {
            is BaseResponse.Loading -> {
                viewModel.profileInfo.postValue(BaseResponse.Loading())
            }
            is BaseResponse.Success -> {
                // loggedUser must be set before a Success arrives, or the !! throws; the two
                // response flags stay null when data is null.
                viewModel.profileInfo.postValue(
                    BaseResponse.Success(
                        UserSyncInfo(
                            viewModel.loggedUser!!.lastSyncDate,
                            response.data?.requirePasswordChange,
                            response.data?.haveMandatoryData,
                            viewModel.loggedUser!!.lastProfileSnoozeDate,
                            viewModel.loggedUser!!.lastPasswordSnoozeDate
                        )
                    )
                )


            }
            is BaseResponse.Error -> {

                viewModel.profileInfo.postValue(
                    BaseResponse.Error(
                        response.errorMessage,
                        response.statusCode
                    )
                )
            }


        }
    }


}
