/*
 * Holds one questionnaire as Jackson reads it from JSON, with each field bound to its
 * @JsonProperty key; groups nest QuestionnaireGroup and then QuestionnaireItem entries.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so a key missing from the JSON yields an empty list or an empty
 * nested object rather than null.
 */
data class Questionnaire(
    @JsonProperty("questionnaireId") var questionnaireId: Int? = null,
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("isDefault") var isDefault: Boolean? = null,
    @JsonProperty("questionnaireType") var questionnaireType: QuestionnaireType?=QuestionnaireType(),
    @JsonProperty("groups") var groups: List<QuestionnaireGroup> = listOf(),
    @JsonProperty("partner") var partner: QuestionnairePartner?=QuestionnairePartner(),
    @JsonProperty("status") var status: QuestionnaireStatus?=QuestionnaireStatus(),
    @JsonProperty("createAudit") var createAudit: QuestionnaireCreateAudit?=QuestionnaireCreateAudit(),
    @JsonProperty("lastChangeAudit") var lastChangeAudit: QuestionnaireLastChangeAudit?=QuestionnaireLastChangeAudit(),
)
