/*
 * Loads HTML images asynchronously for a TextView. getDrawable hands back a placeholder at once,
 * and Glide fills it in later.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Html.ImageGetter for HTML text: each <img> gets an empty URLDrawable at once, which Glide fills
 * when the image has loaded; the text view is then redrawn with the image in place.
 */
class URLImageParser(private val textView: TextView, private val context: Context) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val urlDrawable = URLDrawable()
        Glide.with(context).load(source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Both drawables take the image's intrinsic size. Until then, the URLDrawable
                // keeps a Drawable's default empty bounds and takes up no space in the text.
                resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                urlDrawable.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                urlDrawable.drawable = resource
                // Assigning the same text again forces a new layout, so the span's new bounds and
                // image take effect.
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // When Glide clears the load, the placeholder replaces the image; it may be null.
                urlDrawable.drawable = placeholder
            }
        })
        return urlDrawable
    }
}
