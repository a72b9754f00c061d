/*
 * A code list read from JSON by Jackson: an id, a name, a description and its items. The item list
 * starts empty, and its elements may be null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class CodeListItem(
    @JsonProperty("codeListId")
    var codeListId: Int? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("description")
    var description: String? = null,
    @JsonProperty("codeListItems")
    var codeListItems: List<CodeItem?> = ArrayList()
)
