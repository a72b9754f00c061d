/*
 * Jackson-mapped club update request with a required application form and an optional forceChange
 * flag that defaults to null.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateClubRequest(
    @JsonProperty("applicationForm")
    var applicationForm: ClubApplicationForm,
    @JsonProperty("forceChange")
    var forceChange: Boolean? = null
)
