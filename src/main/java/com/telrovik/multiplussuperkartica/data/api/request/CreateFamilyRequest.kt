/*
 * Request body naming a member id and a target card code, both non-nullable.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class CreateFamilyRequest (

    @JsonProperty("memberId") val memberId: Int,

    @JsonProperty("targetCardCode") val targetCardCode: String
)
