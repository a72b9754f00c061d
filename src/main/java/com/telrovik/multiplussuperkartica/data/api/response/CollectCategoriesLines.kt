/*
 * Holds an optional integer categoryId read from JSON, with the same single field as
 * CollectCategories.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CollectCategoriesLines(
    @JsonProperty("categoryId")
    var categoryId: Int? = null
)
