/*
 * Mapped from JSON, it holds a name, an amount stored as a Double and a currency code, each of
 * which may be null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Collections(
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("amount")
    var amount: Double? = null,
    @JsonProperty("currencyCode")
    var currencyCode: String? = null
)
