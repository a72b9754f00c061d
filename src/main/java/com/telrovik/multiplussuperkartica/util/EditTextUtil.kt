/*
 * Switches a TextInputLayout between an error look and a normal look by swapping the edit field's
 * background drawable and setting or clearing a message. The forms with one argument or none use
 * the layout's own editText and helperText. The overloads that take a MaterialTextView show or
 * hide that view instead, and they style the passed editText rather than the layout's.
 */
package com.telrovik.multiplussuperkartica.util

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.telrovik.multiplussuperkartica.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

fun TextInputLayout.applyValidationError(validationError: String){
    if (editText != null){
        editText!!.background = ResourcesCompat.getDrawable(resources, R.drawable.text_input_error_background, null)
    }
    this.helperText = validationError
}

fun TextInputLayout.applyStandard(){
    if (editText != null){
        editText!!.background = ResourcesCompat.getDrawable(resources, R.drawable.text_input_background, null)
    }
    this.helperText = null
}

/**
 * The passed editText may lie outside this layout. When it is null no background changes, but the
 * message view is still made visible and filled.
 */
fun TextInputLayout.applyValidationError(validationError: String, editText: TextInputEditText? = null, helperText: MaterialTextView){
    if (editText != null){
        editText!!.background = ResourcesCompat.getDrawable(resources, R.drawable.text_input_error_background, null)
    }
    helperText.visibility = View.VISIBLE
    helperText.text = validationError
}

fun TextInputLayout.applyStandard(editText: TextInputEditText? = null, helperText: MaterialTextView){
    if (editText != null){
        editText!!.background = ResourcesCompat.getDrawable(resources, R.drawable.text_input_background, null)
    }
    helperText.visibility = View.GONE
    helperText.text = null
}
