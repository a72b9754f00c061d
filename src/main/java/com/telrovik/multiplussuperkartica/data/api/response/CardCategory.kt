/*
 * Wraps a card category id that defaults to null and binds to the JSON key cardCategoryId.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CardCategory(
    @JsonProperty("cardCategoryId")
    var cardCategoryId: Int? = null,
)
