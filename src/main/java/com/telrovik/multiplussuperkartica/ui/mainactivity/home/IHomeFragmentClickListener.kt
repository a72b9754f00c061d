/*
 * Lets a listener receive a request to turn testing mode on or off.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

interface IHomeFragmentClickListener {
    fun changeTestingMode(isTestingModelAllowed: Boolean)
}
