package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents an entity type intended for Questionnaire type-related operations.
 * It contains information about the type ID,
 * the name and the description.
 *
 */

data class QuestionnaireType(

    /**
     * Questionnaire type ID.
     */
    @JsonProperty("questionnaireTypeId") var questionnaireTypeId: Int? = null,

    @JsonProperty("name") var name: String? = null,

    @JsonProperty("description") var description: String? = null

)
