/*
 * Runs a callback when an animator finishes, then hides the fragment's animation container. Start,
 * cancel and repeat are ignored.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.animation.Animator
import android.view.View

class AnimationEndListener(
    private val call: () -> Unit,
    private val fragment: HomeFragment
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        call.invoke()
        // The container is hidden only after the callback has returned.
        fragment.binding.flAnim.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
