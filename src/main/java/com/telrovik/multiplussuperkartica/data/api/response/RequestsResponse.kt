/*
 * Wraps the list of request items returned under the requests key.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defaults to an empty mutable list rather than null.
 */
data class RequestsResponse(
    @JsonProperty("requests")
    var requests: MutableList<RequestItem> = mutableListOf()
)
