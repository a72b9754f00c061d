/*
 * Sets whether emitted reward points should play the threshold animation, then publishes them to
 * _rewardLiveData. Thresholds are tracked in two places: the view model's playedAnimations map and
 * the user repository's shown flag.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.domain.models.HomeRewardPoints

import kotlinx.coroutines.flow.FlowCollector

class FetchRewardsCollector(private val model: HomeViewModel) : FlowCollector<HomeRewardPoints?> {
    override suspend fun emit(value: HomeRewardPoints?) {
        val thresholds = value?.circleData?.thresholdsReached
        if (value == null || thresholds == null) {
            // Null rewards or missing thresholds are published as they are, and
            // shouldPlayAnimation is left untouched.
            model._rewardLiveData.value = value
            return
        }

        var shouldPlay: Boolean

        // Each reached threshold plays its animation only once
        for (item in thresholds) {
            // Thresholds this view model has already seen skip the repository lookup and are
            // marked not to play.
            if (!model.playedAnimations.containsKey(item)) {
                model.playedAnimations[item ?: 0] = true
                shouldPlay = !(model.userRepository.isAnimationShown(item ?: 0))
                // Play only if the repository has no record of this threshold, then record it so
                // it won't play again.
                if (shouldPlay) {
                    value.shouldPlayAnimation = true
                    model.userRepository.animationIsShown(item ?: 0)
                } else value.shouldPlayAnimation = false
            } else value.shouldPlayAnimation = false
        }
        model._rewardLiveData.value = value
    }
}
