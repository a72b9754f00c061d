/*
 * Jackson-mapped single answer for a profile update; every field is nullable and defaults to null.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateProfileAnswer(
    @JsonProperty("answer") var answer: String? = null,
    @JsonProperty("applicationFormQuestionId") var applicationFormQuestionId: Int? = null,
    @JsonProperty("statusId") var statusId: Int? = null
)
