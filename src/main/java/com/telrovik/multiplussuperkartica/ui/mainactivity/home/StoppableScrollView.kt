/*
 * NestedScrollView whose touch handling can be switched off at runtime through isEnableScrolling.
 * When the flag is false, intercept, touch and click all return false, so gestures go to children.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class StoppableScrollView : NestedScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Checked on every event, so toggling takes effect on the next touch.
     */
    var isEnableScrolling = true

    /**
     * Returning false means the view never steals gestures from its children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isEnableScrolling) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun performClick(): Boolean {
        return if (isEnableScrolling) {
            super.performClick()
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isEnableScrolling) {
            super.onTouchEvent(ev)
        } else false
    }
}
