/*
 * Jackson-mapped analytics event with a required action and category and an optional input that
 * defaults to null.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class LoyaltyAnalyticsRequest(
    @JsonProperty("action")
    var action: String,
    @JsonProperty("category")
    var category: String,
    @JsonProperty("input")
    var input: String? = null
)
