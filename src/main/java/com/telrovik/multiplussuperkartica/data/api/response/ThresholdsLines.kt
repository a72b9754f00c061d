/*
 * Jackson-bound response carrying the same seven JSON keys as Thresholds, each nullable and null
 * by default.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

 /**
  * This type is distinct from Thresholds, so a value of one cannot be passed where the other is
  * expected without copying its fields.
  */
 data class ThresholdsLines (

        @JsonProperty("challengeThresholdId") var challengeThresholdId: Int? = null,
        @JsonProperty("thresholdAmount") var thresholdAmount: Int? = null,
        @JsonProperty("rewardLabel") var rewardLabel: String? = null,
        @JsonProperty("rewardShortDescription") var rewardShortDescription: String? = null,
        @JsonProperty("percentage") var percentage: Double? = null,
        @JsonProperty("screenId") var screenId: Int? = null,
        @JsonProperty("screenParamKey") var screenParamKey: String? = null

)
