/*
 * Jackson-bound response describing one challenge threshold: its amount, its reward label and
 * short description, a percentage, and a screen id with a parameter key.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

 /**
  * Every property is nullable and defaults to null, so any key missing from the JSON stays null.
  * The amount is an Int while the percentage is a Double.
  */
 data class Thresholds (

        @JsonProperty("challengeThresholdId") var challengeThresholdId: Int? = null,
        @JsonProperty("thresholdAmount") var thresholdAmount: Int? = null,
        @JsonProperty("rewardLabel") var rewardLabel: String? = null,
        @JsonProperty("rewardShortDescription") var rewardShortDescription: String? = null,
        @JsonProperty("percentage") var percentage: Double? = null,
        @JsonProperty("screenId") var screenId: Int? = null,
        @JsonProperty("screenParamKey") var screenParamKey: String? = null

)
