/*
 * Carries the questionnaire list mapped from the "questionnaires" JSON field, empty by default.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class QuestionnaireResponse(
    @JsonProperty("questionnaires")
    var questionnaires: List<Questionnaire>? = listOf()
)
