/*
 * Describes a request's direction as an id, a name and a description, bound from matching JSON
 * keys.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable with a null default, so missing keys leave gaps instead of failing.
 */
data class RequestDirection(
    @JsonProperty("requestDirectionId")
    var requestDirectionId: Int? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("description")
    var description: String? = null
)
