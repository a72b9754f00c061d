/*
 * Bound request type, holding an id, a name and a description.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each property is optional and defaults to null when its key is missing.
 */
data class RequestType(
    @JsonProperty("requestTypeId")
    var requestTypeId: Int? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("description")
    var description: String? = null
)
