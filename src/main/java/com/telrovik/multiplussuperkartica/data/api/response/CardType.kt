/*
 * Wraps a card type id that defaults to null and binds to the JSON key cardTypeId.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CardType(
    @JsonProperty("cardTypeId")
    var cardTypeId: Int? = null,
)
