/*
 * Navigation kinds for menu entries; the menu builder uses NONE for the header that only holds
 * link sub-items.
 */
package com.telrovik.multiplussuperkartica.util

enum class NavigationAction {
    PROFILE, TRANSACTION, CLUB, URL, SUPPORT, DONATION, NONE
}
