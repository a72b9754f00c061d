/*
 * Carries one card code from a request payload.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * cardCode stays null when the JSON omits it.
 */
data class RequestCards(
    @JsonProperty("cardCode")
    var cardCode: String? = null
)
