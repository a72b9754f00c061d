/*
 * Lets a screen route a URL to one of two web views.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity

interface WebViewLoader {
    fun loadUrlInSpecialWebView(url: String)
    fun loadUrlInWebView(url: String)
}
