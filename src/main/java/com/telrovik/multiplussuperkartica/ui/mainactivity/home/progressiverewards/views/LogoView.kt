/*
 * Wraps an inflated layout holding a single image and loads a remote logo into it by URL.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrovik.multiplussuperkartica.R
import com.bumptech.glide.Glide

class LogoView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {
    private val logoView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.item_reward_logo, this, true).also {
            logoView = findViewById(R.id.iv_logo)
        }
    }

    fun setLogoUrl(url: String) {
        // Glide fetches and decodes the image off the main thread, sets it when ready, and ties
        // the request to this view's context lifecycle.
        Glide.with(context).load(url).into(logoView)
    }
}
