package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents the audit information for the last change on the questionnaire such as
 * the date on which the questionnaire was updated and by which user.
 *
 */

data class QuestionnaireLastChangeAudit(

    /**
     * Date of the last update.
     */
    @JsonProperty("date") var date: String? = null,

    /**
     * Application Username
     */
    @JsonProperty("appUsername") var appUsername: String? = null,

    /**
     * Technical Username
     */
    @JsonProperty("technicalUsername") var technicalUsername: String? = null

)
