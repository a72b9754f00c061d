/*
 * Pairs optional circle data and points balance with a mutable animation flag, false by default.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class HomeRewardPoints(
    val circleData: RewardsCircleData?,
    val rewardsPointsBalance: RewardsPointsBalance?,
    var shouldPlayAnimation: Boolean = false
)
