/*
 * Holds a creation audit entry read from JSON, with the date kept as an unparsed string.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ClubCreateAudit (

    @JsonProperty("date")
    var date: String? = null,
    @JsonProperty("appUsername")
    var appUsername: String? = null

)
