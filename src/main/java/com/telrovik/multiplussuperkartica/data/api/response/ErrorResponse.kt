package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The error body the server sends with a failed call: {"message": "..."}.
 */
data class ErrorResponse(
    @JsonProperty("message")
    var message: String? = null
)
