/*
 * Pairs one application-form question id with its answer text, bound to JSON by Jackson.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Fields stay null when the matching JSON key is absent.
 */
data class ClubApplicationFormAnswerItem(
    @JsonProperty("questionId")
    var questionId: Int? = null,

    @JsonProperty("answer")
    var answer: String? = null,
)
