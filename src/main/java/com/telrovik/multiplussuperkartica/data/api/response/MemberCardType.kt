/*
 * Jackson-mapped card type, with an Int id where card categories use Long; all properties are
 * non-null vals.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberCardType(
    @JsonProperty("cardTypeId") val cardTypeId: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("description") val description: String
)
