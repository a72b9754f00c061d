/*
 * Wraps only a nullable type id, so MemberType() yields an instance with no id.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberType (
    @JsonProperty("memberTypeId") var memberTypeId : Int? = null
)
