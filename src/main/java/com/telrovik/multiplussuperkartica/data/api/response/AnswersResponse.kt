/*
 * Wraps the list of application form answers read from a JSON response.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class AnswersResponse(
    @JsonProperty("applicationFormAnswers") var applicationFormAnswers:List<ApplicationFormAnswerResponse> = arrayListOf()
) {
    /**
     * No-argument constructor that starts with an empty answer list.
     */
    constructor() : this(
        ArrayList()
    )
}
