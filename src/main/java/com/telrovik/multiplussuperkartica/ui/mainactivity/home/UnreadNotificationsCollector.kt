/*
 * Counts the notifications flagged as new in the first group and posts that count to
 * notificationCount.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import kotlinx.coroutines.flow.FlowCollector

internal class UnreadNotificationsCollector(private val viewModel: HomeViewModel) : FlowCollector<BaseResponse<PackageElementsGroups>> {
    override suspend fun emit(response: BaseResponse<PackageElementsGroups>) {
        // The response type is ignored, so a Loading or Error with no data posts 0 and replaces
        // any earlier count.
        var unReadMessageCount = 0

        val groups = response.data?.packageElementsGroups
        if (groups?.isNotEmpty() == true){
            groups.first().stepFlows?.forEach { stepFlows ->
                stepFlows.packageElementFlows?.forEach { notification ->
                    if (notification.isNew == true){
                        unReadMessageCount++
                    }
                }
            }
        }

        viewModel.notificationCount.postValue(unReadMessageCount)
    }


}
