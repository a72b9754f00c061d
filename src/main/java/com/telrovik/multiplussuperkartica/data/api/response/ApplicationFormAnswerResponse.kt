/*
 * Pairs a question id with its answer text as read from JSON.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ApplicationFormAnswerResponse(
    @JsonProperty("questionId") var questionId:Int?=null,
    @JsonProperty("answer") var answer:String?=null
) {
    /**
     * No-argument constructor that leaves both fields null.
     */
    constructor() : this(
        null,
        null
    )
}
