/*
 * Jackson-mapped club answer holding the answer text, the question id it answers and a status id,
 * all nullable.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class ClubAnswer (

    @JsonProperty("answer"                   ) var answer                   : String?  = null,
    @JsonProperty("applicationFormQuestionId") var applicationFormQuestionId: Int?     = null,
    @JsonProperty("statusId"                 ) var statusId                 : Int?     = null
)
