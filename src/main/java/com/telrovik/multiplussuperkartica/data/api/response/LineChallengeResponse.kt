/*
 * Wraps a list of Lines from the "lines" key, which defaults to empty when absent.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class LineChallengeResponse(
    @JsonProperty("lines") var lines: List<Lines> = mutableListOf()
)
