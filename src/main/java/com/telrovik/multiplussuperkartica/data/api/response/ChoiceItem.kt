/*
 * Holds one selectable option from JSON with its label, value and default flag. As a plain class
 * rather than a data class, two instances are equal only when they are the same object.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

class ChoiceItem(
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("value") var value: String? = null,
    @JsonProperty("isDefault") var isDefault: Boolean? = null
)
