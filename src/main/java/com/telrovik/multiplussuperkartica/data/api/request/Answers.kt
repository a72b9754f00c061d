/*
 * Jackson-mapped pair of an answer text and the application form question id it answers.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class Answers (

    @JsonProperty("answer"                   ) var answer                   : String? = null,
    @JsonProperty("applicationFormQuestionId") var applicationFormQuestionId: Int?    = null
)
