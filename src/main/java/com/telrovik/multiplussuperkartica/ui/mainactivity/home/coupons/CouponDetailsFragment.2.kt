package com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons

/**
 * Argument keys under which the fragment receives the element id and its cache key.
 */
const val ARG_COUPON_DETAILS_ELEMENT_ID = "couponPackageElementId"
const val ARG_COUPON_DETAILS_CACHE_ID = "couponPackageElementCacheId"
