/*
 * Wraps the JSON "applicationFormAnswers" list; an absent key leaves it empty.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ClubAnswerResponse (
    @JsonProperty("applicationFormAnswers") var applicationFormAnswers: List<ClubApplicationFormAnswerItem> = arrayListOf()
)
