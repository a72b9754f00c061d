package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Inclusive bounds of a NUMBERBOUNDS or LENGTHBOUNDS validation rule.
 */
data class NumberBound(
    @JsonProperty("min") var min: Int,
    @JsonProperty("max") var max: Int,
)
