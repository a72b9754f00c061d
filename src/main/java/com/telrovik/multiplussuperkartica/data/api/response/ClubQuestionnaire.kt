/*
 * Wraps only a questionnaire id from JSON, which is null when the key is missing.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ClubQuestionnaire (

    @JsonProperty("questionnaireId")
    var questionnaireId: Int? = null

)
