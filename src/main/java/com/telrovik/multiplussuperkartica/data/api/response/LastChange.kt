/*
 * Holds a change date and an app username from JSON; both are mutable strings that default to
 * null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class LastChange(
    @JsonProperty("date") var date: String? = null,
    @JsonProperty("appUsername") var appUsername: String? = null
)
