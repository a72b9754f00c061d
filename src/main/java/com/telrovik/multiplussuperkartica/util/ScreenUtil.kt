/*
 * Converts between dp and px using the display density, reads display metrics in a way that
 * depends on the API level, and reveals hidden views with a fade. Both reveal helpers return at
 * once for a view that is already visible.
 */
package com.telrovik.multiplussuperkartica.util

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.transition.TransitionManager
import com.google.android.material.transition.MaterialFade

class ScreenUtil {
    companion object {
        /**
         * A null context gives 0. The result is truncated, e.g. 10 dp at density 2.75 gives 27 px.
         */
        fun convertDpToPx(context: Context?, dp: Int): Int {
            return context?.let {
                (dp * context.resources.displayMetrics.density).toInt()
            } ?: 0
        }

        /**
         * Truncates like convertDpToPx, e.g. 100 px at density 2.75 gives 36 dp.
         */
        fun convertPxToDp(context: Context?, px: Int): Int {
            return context?.let {
                (px / context.resources.displayMetrics.density).toInt()
            } ?: 0
        }

        /**
         * If the activity has no display on API R and later, the metrics come back unfilled,
         * holding their defaults.
         */
        fun getDisplayMetrics(activity: FragmentActivity): DisplayMetrics {
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.display?.getRealMetrics(displayMetrics)
            } else {
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            }

            return displayMetrics
        }

        fun showLinearLayoutWithFadeThrough(target: View, dur: Long = 100) {
            if (target.visibility == View.VISIBLE) return

            // Create a MaterialFade transition
            val fadeTransition = MaterialFade()
            fadeTransition.duration = dur

            // Trigger the transition before the change, so it captures the hidden start state
            val parent = target.parent as ViewGroup
            TransitionManager.beginDelayedTransition(parent, fadeTransition)
            target.visibility = View.VISIBLE
        }

        fun fadeInLinearLayout(layout: LinearLayout, duration: Long = 100) {
            if (layout.visibility == View.VISIBLE) {
                return
            }

            // Alpha is set to 0 before the view becomes visible, so it does not flash at full
            // opacity before the animation starts.
            layout.alpha = 0f
            layout.visibility = View.VISIBLE

            // Animate alpha property to gradually show the layout
            val fadeInAnimator = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f)
            fadeInAnimator.duration = duration
            fadeInAnimator.start()
        }
    }
}
