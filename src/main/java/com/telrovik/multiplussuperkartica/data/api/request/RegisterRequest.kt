/*
 * Jackson-mapped registration request whose two ignore flags default to null, while the
 * application form defaults to a fresh ApplicationForm.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterRequest(
    @JsonProperty("ignoreInvalidData")
    var ignoreInvalidData: Boolean? = null,
    @JsonProperty("ignoreDuplicates")
    var ignoreDuplicates: Boolean? = null,
    @JsonProperty("applicationForm")
    var applicationForm: ApplicationForm? = ApplicationForm()
)
