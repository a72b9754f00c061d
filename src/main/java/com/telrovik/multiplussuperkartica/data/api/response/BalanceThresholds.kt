/*
 * Jackson-mapped holder for one threshold of a balance, each field nullable and defaulting to
 * null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class BalanceThresholds (
    @JsonProperty("challengeThresholdId")
    var challengeThresholdId : Int? = null,
    @JsonProperty("thresholdTitle")
    var thresholdTitle : String? = null,
    @JsonProperty("thresholdDescription")
    var thresholdDescription : String? = null
)
