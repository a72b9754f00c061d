/*
 * Contract for form components that can show a validation error and accept a value.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

interface IEditableDynamicComponent {
    fun applyError(validationMessage: String, requestFocus: Boolean)
    fun changeValue(newValue: String)
}
