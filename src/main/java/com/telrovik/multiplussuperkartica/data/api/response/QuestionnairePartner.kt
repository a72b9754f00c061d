package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents an entity type intended for Questionnaire partner-related operations.
 * It contains information about the partner such as the name, description,
 * activation and deactivation options.
 */

data class QuestionnairePartner(

    /**
     * Partner ID.
     */
    @JsonProperty("partnerId") var partnerId: Int? = null,

    /**
     * Partner name.
     */
    @JsonProperty("name") var name: String? = null,

    @JsonProperty("description") var description: String? = null,

    /**
     * Whether activation is enabled for the partner.
     */
    @JsonProperty("enableActivate") var enableActivate: Boolean? = null,

    /**
     * Whether deactivation is enabled for the partner.
     */
    @JsonProperty("enableDeactivate") var enableDeactivate: Boolean? = null

)
