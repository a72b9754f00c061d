/*
 * Wraps a single city value typed Any?, so any JSON shape binds.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Data (
	@JsonProperty("city") var city : Any?
)
