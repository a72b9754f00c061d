/*
 * Callbacks a dynamic component sends to its screen: card-number taps, value changes with
 * validity, and validation errors.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.registration

import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.BaseDynamic

interface IDynamicRegistrationListener {
    fun onCardNumberClick()
    fun onComponentValueChange(dynamicComponent: BaseDynamic, isValid: Boolean)
    fun displayValidationError(dynamicComponentId: Int, errorMessage: String?)
}
