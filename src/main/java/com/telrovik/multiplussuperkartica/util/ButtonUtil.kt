/*
 * Extension helpers that switch a MaterialButton between its enabled and disabled looks, and show
 * a small white spinner as its icon while loading, plus top-level wrappers for the same calls.
 * Each wrapper needs @JvmName because it would otherwise compile to the same JVM signature as its
 * extension.
 */
package com.telrovik.multiplussuperkartica.util

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.telrovik.multiplussuperkartica.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

fun MaterialButton.applyDisabled() {
    background = ResourcesCompat.getDrawable(resources, R.drawable.button_background_disabled, null)
    setTextAppearance(R.style.button_disabled)
    // The drawable and text style are swapped together with the flags, so setting isEnabled alone
    // elsewhere leaves the old look in place.
    this.isCheckable = false
    this.isEnabled = false
}

fun MaterialButton.applyEnabled() {
    background = ResourcesCompat.getDrawable(resources, R.drawable.button_background_enabled, null)
    setTextAppearance(R.style.button_enabled)
    this.isCheckable = true
    this.isEnabled = true
}

fun MaterialButton.setLoading(context: Context, loading: Boolean) {
    // Loading blocks clicks but leaves isEnabled and the background unchanged. Passing false
    // clears any icon the button had, not only the spinner.
    isClickable = !loading
    if (loading) {
        val spec = CircularProgressIndicatorSpec(
            context,
            null,
            0,
            com.google.android.material.R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall
        )
        spec.indicatorColors = intArrayOf(ContextCompat.getColor(context, R.color.white))
        val drawable = IndeterminateDrawable.createCircularDrawable(context, spec)
        icon = drawable
    } else {
        icon = null
    }
}

@JvmName("applyDisabledOf")
fun applyDisabled(button: MaterialButton) = button.applyDisabled()

@JvmName("applyEnabledOf")
fun applyEnabled(button: MaterialButton) = button.applyEnabled()

@JvmName("setLoadingOf")
fun setLoading(binding: MaterialButton, context: Context, isLoading: Boolean) = binding.setLoading(context, isLoading)
