/*
 * Jackson-mapped request body pairing a required club application form with an optional
 * forceRegister flag.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class ActivateClubRequest(
    @JsonProperty("applicationForm"         ) var applicationForm         : ClubApplicationForm,
    @JsonProperty("forceRegister"           ) var forceRegister           : Boolean? = null
)
