/*
 * Holds the createAudit object of Questionnaire, meaning who created it and when; any absent key
 * stays null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class QuestionnaireCreateAudit(
    @JsonProperty("date") var date: String? = null,
    @JsonProperty("appUsername") var appUsername: String? = null,
    @JsonProperty("technicalUsername") var technicalUsername: String? = null,
)
