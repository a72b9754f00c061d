/*
 * Member type bound from JSON; unlike MemberType, its id, name and description are required
 * non-null values.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberTypeModel (
    @JsonProperty("memberTypeId") val memberTypeId: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("description") val description: String
)
