/*
 * Names one group of questionnaire items; a group without items gets an empty list.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

class QuestionnaireGroup(
    @JsonProperty("title") var title: String? = null,
    @JsonProperty("items") var items: List<QuestionnaireItem> = listOf(),
)
