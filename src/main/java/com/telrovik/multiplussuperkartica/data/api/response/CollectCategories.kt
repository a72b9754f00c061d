/*
 * Maps a JSON object that carries only an optional integer categoryId.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CollectCategories(
    @JsonProperty("categoryId")
    var categoryId: Int? = null
)
