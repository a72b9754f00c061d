/*
 * Immutable member status bound from JSON keys through @JsonProperty; id, name and description are
 * all non-null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberStatus (
    @JsonProperty("statusId") val statusId : Long,
    @JsonProperty("name") val name: String,
    @JsonProperty("description") val description: String
) {
}
