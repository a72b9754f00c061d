package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents an entity type intended for Questionnaire status-related operations.
 * It contains information about the status ID,
 * the name and the description.
 *
 */

data class QuestionnaireStatus(

    /**
     * Status ID.
     */
    @JsonProperty("statusId") var statusId: Int? = null,

    /**
     * Name of the status of the questionnaire.
     */
    @JsonProperty("name") var name: String? = null,

    @JsonProperty("description") var description: String? = null
)
