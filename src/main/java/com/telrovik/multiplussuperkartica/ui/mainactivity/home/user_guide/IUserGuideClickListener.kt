/*
 * Callback a user-guide host implements to react to the completion click.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.user_guide

interface IUserGuideClickListener {
    fun onCompleteClick()
}
