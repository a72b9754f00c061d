/*
 * Wraps ViewPager so that touch errors from lost pointers are dropped instead of crashing the home
 * carousels.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager for the home carousels, which sit inside a scroll view; a multi-touch gesture whose
 * pointer is gone makes ViewPager throw "pointerIndex out of range", which is dropped here.
 */
class SafeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        // Any IllegalArgumentException is caught here, not only the pointer one. Returning false
        // leaves the event neither intercepted nor consumed, so parent views can still handle it.
        false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
