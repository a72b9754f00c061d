/*
 * Jackson-mapped card category entry, whose three properties are read-only, non-nullable and have
 * no defaults.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberCardCategory(
    @JsonProperty("cardCategoryId") val cardCategoryId:       Long,
    @JsonProperty("name")           val name:       String,
    @JsonProperty("description")    val description:String)
