/*
 * Numeric type codes for digital offer categories, exposed through value.
 */
package com.telrovik.multiplussuperkartica.util

enum class DigitalOfferTypes(val value: Int) {
    COUPONS(1),
    OFFERS(2),
    NEWS(3),
    CATALOG(5),
    NOTIFICATIONS(6),
    PERSONAL(8)
}
