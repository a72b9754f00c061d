/*
 * Data holder for one expanded navigation menu entry: its title, optional icon, NavigationAction
 * and url.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.navigation

import android.graphics.drawable.Drawable

import com.telrovik.multiplussuperkartica.util.NavigationAction

data class ExpandedMenuModel(
    var title: String,
    var iconImage: Drawable?,
    var action: NavigationAction,
    var url: String
)
