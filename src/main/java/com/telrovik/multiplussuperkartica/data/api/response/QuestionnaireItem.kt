/*
 * Describes one question within a QuestionnaireGroup: its control type and size, prompt,
 * placeholder, read-only flag, answer choices and validation rules.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class QuestionnaireItem(
    @JsonProperty("questionId") var questionId: Int? = null,
    @JsonProperty("controlType") var controlType: String? = null,
    @JsonProperty("controlSize") var controlSize: String? = null,
    @JsonProperty("question") var question: String? = null,
    @JsonProperty("placeholder") var placeholder: String? = null,
    @JsonProperty("readOnly") var readOnly: Boolean? = null,
    @JsonProperty("choices") var choices: List<ChoiceItem>? = listOf(),
    @JsonProperty("validationRules") var validationRules: List<ValidationRule>? = listOf(),
)
