/*
 * Holds how many preview items each carousel section shows, and each count starts at the default
 * of three.
 */
package com.telrovik.multiplussuperkartica.data.api.response

data class CarouselPreviewCount(
    var news: Int = DEFAULT_PREVIEW_ITEMS_NUMBER,
    var challenges: Int = DEFAULT_PREVIEW_ITEMS_NUMBER,
    var coupons: Int = DEFAULT_PREVIEW_ITEMS_NUMBER,
    var offers: Int = DEFAULT_PREVIEW_ITEMS_NUMBER,
    var catalogs: Int = DEFAULT_PREVIEW_ITEMS_NUMBER
) {
    companion object {
        /**
         * This is the upper limit for a count, but nothing in this class checks the fields against
         * it.
         */
        const val MAX_PREVIEW_ITEMS_NUMBER = 10
        const val DEFAULT_PREVIEW_ITEMS_NUMBER = 3
    }
}
