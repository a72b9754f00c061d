/*
 * Holds one partner as Jackson reads it from JSON, with each field mutable after it is built.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so absent keys are allowed, and a null enable flag stays apart
 * from false.
 */
data class Partner(
    @param:JsonProperty("partnerId") var partnerId: Long? = null,
    @param:JsonProperty("code") var code: String? = null,
    @param:JsonProperty("name") var name: String? = null,
    @param:JsonProperty("description") var description: String? = null,
    @param:JsonProperty("enableActivate") var enableActivate: Boolean? = null,
    @param:JsonProperty("enableDeactivate") var enableDeactivate: Boolean? = null
)
