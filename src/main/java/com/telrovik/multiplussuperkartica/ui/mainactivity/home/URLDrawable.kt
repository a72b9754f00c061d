package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Delegates drawing to the drawable held in the drawable property; nothing is drawn while that
 * property is null.
 */
open class URLDrawable : BitmapDrawable() {
    // the drawable that you need to set, you could set the initial drawing
    // with the loading image if you need to
    var drawable: Drawable? = null
    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }
}
