/*
 * Jackson-mapped profile update body holding the answers for one questionnaire.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only answers has a default, an empty mutable list.
 */
data class UpdateProfileRequest(
    @JsonProperty("questionnaireId") var questionnaireId: Int,
    @JsonProperty("answers") var answers: MutableList<UpdateProfileAnswer> = mutableListOf(),
    @JsonProperty("ignoreInvalidData") var ignoreInvalidData: Boolean
)
