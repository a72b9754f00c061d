/*
 * An Animator listener whose callbacks are all empty, for places that need a listener but want no
 * reaction.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
