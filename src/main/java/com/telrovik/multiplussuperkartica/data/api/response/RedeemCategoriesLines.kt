/*
 * Same shape as RedeemCategories: a single nullable category ID, null by default.
 */
package com.telrovik.multiplussuperkartica.data.api.response

data class RedeemCategoriesLines(
    var categoryId: Int? = null,
)
