/*
 * Callback for a guide step's cancel and next-step button clicks.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.user_guide

interface IUserGuideStepClickListener {
    fun onCancelClick()
    fun onNextStepClick()
}
