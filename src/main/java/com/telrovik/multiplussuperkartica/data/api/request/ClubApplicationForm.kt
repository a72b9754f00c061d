/*
 * Club application form, used by ActivateClubRequest, bundling a questionnaire id, ClubAnswer
 * entries and card strings.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * cards and card map to separate JSON keys, and each list defaults to empty.
 */
data class ClubApplicationForm (
    @JsonProperty("questionnaireId") var questionnaireId : Int?             = null,
    @JsonProperty("cards"          ) var cards           : List<String>     = ArrayList(),
    @JsonProperty("answers"        ) var answers         : List<ClubAnswer> = ArrayList(),
    @JsonProperty("card"           ) var card            : List<String>     = ArrayList()
)
