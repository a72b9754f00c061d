package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Name of a savings category, matched to the analytics data by code.
 */
data class CodeList(
    @JsonProperty("code")
    var code: String? = null,
    @JsonProperty("name")
    var name: String? = null
)
