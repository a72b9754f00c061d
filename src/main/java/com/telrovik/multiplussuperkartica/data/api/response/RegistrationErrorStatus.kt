/*
 * Status attached to a registration error, with every field optional.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields default to null, so a partly filled status still binds.
 */
data class RegistrationErrorStatus(
    @JsonProperty("statusId")
    var statusId: Int? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("description")
    var description: String? = null
)
