/*
 * Jackson maps an audit entry's date text and app username, both nullable.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CreateAudit(

	@JsonProperty("date")
	val date: String?,

	@JsonProperty("appUsername")
	val appUsername: String?
)
