/*
 * Holds a last-change audit entry with the same fields as ClubCreateAudit, and the date stays an
 * unparsed string.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ClubLastChangeAudit (

    @JsonProperty("date")
    var date: String? = null,
    @JsonProperty("appUsername")
    var appUsername: String? = null

)
