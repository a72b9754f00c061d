/*
 * Holds a category id, name and loyalty id, each of which defaults to null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

data class CardCategoryItem(
    val categoryId: Int? = null,
    val name: String? = null,
    val loyaltyId: Int? = null
)
