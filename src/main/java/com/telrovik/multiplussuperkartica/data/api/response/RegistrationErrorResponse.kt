/*
 * Jackson-bound shape of a registration error body, listing failed application form answers.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The list defaults to empty, never null, when the key is absent.
 */
data class RegistrationErrorResponse(
    @JsonProperty("applicationFormAnswers")
    var applicationFormAnswers: MutableList<RegistrationErrorApplicationFormAnswer> = mutableListOf()
)
