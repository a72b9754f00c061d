/*
 * Holds the same two JSON fields as LastChange, but read-only and without defaults.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class LastChangeAudit(
    @JsonProperty("date") val date: String?,
    @JsonProperty("appUsername") val appUsername: String?
)
