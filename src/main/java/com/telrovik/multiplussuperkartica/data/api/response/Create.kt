/*
 * Maps a date string and an app username from JSON; both are mutable and may be null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Create(
    @JsonProperty("date") var date: String? = null,
    @JsonProperty("appUsername") var appUsername: String? = null
)
