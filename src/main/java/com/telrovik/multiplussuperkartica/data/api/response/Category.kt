/*
 * Describes one category from an API response, where every read-only field is optional and
 * defaults to null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

data class Category (
    val categoryId: Int? = null,
    val iconUrl: String? = null,
    val logoUrl: String? = null,
    val name: String? = null,
    val loyaltyId: Int? = null,
    val color: String? = null,
    val partnerId: Int? = null
)
