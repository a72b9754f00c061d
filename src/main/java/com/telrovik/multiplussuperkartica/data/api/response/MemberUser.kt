/*
 * Jackson builds this record from JSON, binding each key to its constructor parameter.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three strings are non-null with no defaults, so a missing key fails construction.
 */
data class MemberUser(
    @param:JsonProperty("date") val date: String,
    @param:JsonProperty("appUsername") val appUsername: String,
    @param:JsonProperty("technicalUsername") val technicalUsername: String,
)
