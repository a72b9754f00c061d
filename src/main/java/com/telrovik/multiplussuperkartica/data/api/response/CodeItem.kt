/*
 * Jackson fills the three fields from a code list entry. When the "enabled" key is missing, the
 * field keeps its default of true.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One entry of a code list (a topic or a channel). The enabled flag is changed by the screen;
 * isEnabled is the same flag under the name the adapter reads. A channel is enabled until a
 * restriction turns it off.
 */
data class CodeItem(
    @JsonProperty("codeListItemId")
    var codeListItemId: Int? = null,
    @JsonProperty("description")
    var description: String? = null,
    @JsonProperty("enabled")
    var enabled: Boolean = true
) {
    @get:JsonIgnore
    val isEnabled: Boolean
        get() = enabled
}
