/*
 * Turns a line challenges response into LineChallengeItem models and hands them to the view
 * model's getBalances. When there are no lines, or the request fails, it posts an empty list to
 * _challengesList instead, and Loading is ignored.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.LineChallengeResponse
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem
import kotlinx.coroutines.flow.FlowCollector

internal class LineChallengesCollector(private val viewModel: HomeViewModel) : FlowCollector<BaseResponse<LineChallengeResponse?>> {
    override suspend fun emit(response: BaseResponse<LineChallengeResponse?>) {
        when (response) {

            is BaseResponse.Success -> {
                // A null lines list or null data counts as zero.
                if ((response.data?.lines?.size ?: 0) > 0) {
                    // The !! holds because a size above zero is only possible when data was
                    // non-null. Example: 3 lines give 3 items, passed on in the same order.
                    viewModel.getBalances(
                        response.data!!.lines?.map {

                            // Fields are copied one to one, and no filtering by dates or opt-in
                            // happens here.
                            LineChallengeItem(
                                it.challengeId,
                                it.challengeGroupId,
                                it.promotionCode,
                                it.name,
                                it.validFrom,
                                it.validTo,
                                it.isRequiredOptin,
                                it.logoUrl,
                                it.rulesTitle,
                                it.rulesBody,
                                it.collectCategories,
                                it.redeemCategories,
                                it.thresholds,
                                it.iconImageUrl,
                                it.progressColor,

                                )


                        } ?: arrayListOf())
                } else viewModel._challengesList.postValue(arrayListOf())
            }
            is BaseResponse.Error -> {
                // A failed request shows up as no challenges rather than as an error state.
                viewModel._challengesList.postValue(arrayListOf())

            }
            is BaseResponse.Loading -> {}
        }
    }


}
