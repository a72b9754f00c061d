/*
 * Jackson-mapped savings response with analytics and codeList lists, each defaulting to an empty
 * list instead of null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.collections.emptyList

data class SavingsResponse(
    @JsonProperty("analytics")
    var analytics: List<Analytics> = emptyList(),
    @JsonProperty("codeList")
    var codeList: List<CodeList> = emptyList(),
)
