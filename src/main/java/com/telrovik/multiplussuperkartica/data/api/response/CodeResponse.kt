/*
 * Top-level wrapper that maps the JSON codeLists array to CodeListItem objects.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CodeResponse(
    @JsonProperty("codeLists")
    var codeLists: List<CodeListItem> = ArrayList()
)
