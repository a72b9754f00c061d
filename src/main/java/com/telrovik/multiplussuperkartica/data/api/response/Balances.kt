/*
 * Describes one challenge balance decoded from JSON by Jackson, with each @JsonProperty naming its
 * key; it nests a list of BalanceThresholds, and BalanceResponse holds a list of these.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Scalar fields default to null and thresholds to an empty mutable list, but cacheKey has no
 * default and no JSON annotation, so every direct constructor call must pass it, even as null.
 */
data class Balances (
    @JsonProperty("challengeId")
    var challengeId : Int? = null,
    @JsonProperty("isActive")
    var isActive : Boolean? = null,
    @JsonProperty("unitAmount")
    var unitAmount : Double? = null,
    @JsonProperty("redemptionUnitAmount")
    var redemptionUnitAmount : Double? = null,
    @JsonProperty("restrictedUnitAmount")
    var restrictedUnitAmount : Double? = null,
    @JsonProperty("currentCycleId")
    var currentCycleId : Int? = null,
    @JsonProperty("percentage")
    var percentage : Double? = null,
    @JsonProperty("subheading")
    var subheading : String? = null,
    @JsonProperty("cycleText")
    var cycleText : String? = null,
    @JsonProperty("isBlacklisted")
    var isBlacklisted : Boolean? = null,
    @JsonProperty("thresholds")
    var thresholds : MutableList<BalanceThresholds> = mutableListOf(),
    @JsonProperty("activationDate")
    var activationDate : String? = null,
    @JsonProperty("challengeCompletedDate")
    var challengeCompletedDate : String? = null,
    var cacheKey: String?
)
