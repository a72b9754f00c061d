/*
 * Sets which pointer image the guide card shows: end, start or center.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.user_guide

enum class UserGuideComponentSide {
    END, START, CENTER
}
