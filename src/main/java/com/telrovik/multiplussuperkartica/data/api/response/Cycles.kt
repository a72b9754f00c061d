/*
 * Jackson maps one challenge cycle: its id, colours kept as raw strings, image URLs and a list of
 * Thresholds.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Scalar fields default to null when their key is missing, while thresholds defaults to an empty
 * list, so callers can loop over it without a null check.
 */
data class Cycles (

	@JsonProperty("challengeCycleId") var challengeCycleId : Int?     = null,
	@JsonProperty("progressColor") var progressColor : String?  = null,
	@JsonProperty("textColor") var textColor : String?  = null,
	@JsonProperty("secondaryTextColor") var secondaryTextColor : String?  = null,
	@JsonProperty("backgroundColor") var backgroundColor : String?  = null,
	@JsonProperty("iconImageUrl") var iconImageUrl : String?  = null,
	@JsonProperty("logoUrl") var logoUrl : String?  = null,
	@JsonProperty("cycleImageUrl") var cycleImageUrl : String?  = null,
	@JsonProperty("thresholds") var thresholds : List<Thresholds> = arrayListOf()
)
