/*
 * Holds one nullable category ID; without @JsonProperty, Jackson maps it by property name.
 */
package com.telrovik.multiplussuperkartica.data.api.response

data class RedeemCategories(
    var categoryId: Int? = null,
)
