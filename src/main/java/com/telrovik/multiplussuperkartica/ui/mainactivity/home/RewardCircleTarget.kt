/*
 * A Glide target that receives the loaded drawable for the home reward circle. It passes the
 * drawable to the fragment along with the reward points' circle data and animation flag.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.graphics.drawable.Drawable
import android.view.View
import com.telrovik.multiplussuperkartica.domain.models.HomeRewardPoints
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class RewardCircleTarget internal constructor(
    private val rewardAnimation: HomeFragment,
    private val rewardCircle: HomeRewardPoints
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Both views become visible before the circle data is checked. A reward with null circle
        // data still shows them, but it returns early and skips setupRewardCircle.
        rewardAnimation.binding.rewardCircle.visibility = View.VISIBLE
        rewardAnimation.binding.llAnimationSection.visibility = View.VISIBLE
        rewardAnimation.setupRewardCircle(
            rewardCircle.circleData ?: return,
            resource,
            rewardCircle.shouldPlayAnimation
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
