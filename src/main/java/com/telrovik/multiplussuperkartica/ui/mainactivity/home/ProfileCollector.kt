package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.ProfileResponse
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.domain.models.UserSyncInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines profile flags from the response with sync and snooze dates of the stored user as it
 * was before the request (the request itself stores today as the sync date), and posts all of
 * them as UserSyncInfo.
 */
internal class ProfileCollector(private val viewModel: HomeViewModel, private val user: UserAuthInfo) : FlowCollector<BaseResponse<ProfileResponse>> {
    override suspend fun emit(response: BaseResponse<ProfileResponse>) {
        when (response) {
            is BaseResponse.Loading -> {
                viewModel.profileInfo.postValue(BaseResponse.Loading())
            }
            is BaseResponse.Success -> {
                // The two response flags stay null when data is null.
                viewModel.profileInfo.postValue(
                    BaseResponse.Success(
                        UserSyncInfo(
                            user.lastSyncDate,
                            response.data?.requirePasswordChange,
                            response.data?.haveMandatoryData,
                            user.lastProfileSnoozeDate,
                            user.lastPasswordSnoozeDate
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
