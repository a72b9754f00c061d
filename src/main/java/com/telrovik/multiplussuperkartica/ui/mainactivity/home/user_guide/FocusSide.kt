/*
 * Three values naming where user-guide focus lies: component, guide or neither.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.user_guide

enum class FocusSide {
    COMPONENT,
    GUIDE,
    NONE
}
