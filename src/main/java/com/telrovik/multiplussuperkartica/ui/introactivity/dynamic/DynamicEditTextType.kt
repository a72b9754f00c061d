/*
 * Lists the input kinds that set a DynamicEditText's keyboard and phone handling.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

enum class DynamicEditTextType {
    NUMBER,
    PHONE,
    EMAIL,
    TEXT
}
