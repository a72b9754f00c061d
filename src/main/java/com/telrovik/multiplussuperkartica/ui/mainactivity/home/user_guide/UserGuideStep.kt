/*
 * Holds the mutable data of one guide step: texts, optional step number and component name,
 * pointer side, focus target and icon flag.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.user_guide

data class UserGuideStep(
    var title: String,
    var explanation: String,
    var step: Int? = null,
    var componentName: String? = null,
    var side: UserGuideComponentSide,
    var nextComponentSide: FocusSide,
    var isIconVisible: Boolean = true
)
