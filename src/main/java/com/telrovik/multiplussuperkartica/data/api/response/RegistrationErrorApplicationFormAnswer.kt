/*
 * Maps one form answer: question ID, answer text and a status that defaults to a new
 * RegistrationErrorStatus, not null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationErrorApplicationFormAnswer(

    @JsonProperty("questionId") var questionId: Int? = null,
    @JsonProperty("answer") var answer: String? = null,
    @JsonProperty("status") var status: RegistrationErrorStatus? = RegistrationErrorStatus(),

    )
