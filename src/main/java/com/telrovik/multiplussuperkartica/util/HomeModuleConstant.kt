/*
 * Fixed tuning values for the home screen: counts, load sizes and scroll fractions.
 */
package com.telrovik.multiplussuperkartica.util

object HomeModuleConstant {
    const val NOTIFICATION_COUNT = 0
    const val MAX_PERSONAL_OFFERS = 20
    const val DIGITAL_ITEMS_LOAD_THRESHOLD = 2
    const val DIGITAL_ITEMS_LOAD_CHUNK = 10
    const val HOME_FAB_SCROLL_EXPAND = 0.1
    const val NEXT_ITEM_PREVIEW_OFFSET = 0.2
}
