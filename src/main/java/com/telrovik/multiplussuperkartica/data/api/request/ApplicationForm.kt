/*
 * Jackson-mapped form grouping Answers with an optional generateCard flag and a questionnaire id.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * answers defaults to an empty list rather than null.
 */
data class ApplicationForm (

    @JsonProperty("answers"         ) var answers         : List<Answers> = ArrayList(),
    @JsonProperty("generateCard"    ) var generateCard    : Boolean?    = null,
    @JsonProperty("questionnaireId" ) var questionnaireId : Int?        = null
)
