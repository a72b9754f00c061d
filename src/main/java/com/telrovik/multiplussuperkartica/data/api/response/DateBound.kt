/*
 * Holds a min and max date that Jackson parses into java.util.Date.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

data class DateBound(
	@JsonProperty("min") var min: Date,
	@JsonProperty("max") var max: Date,
)
