/*
 * Describes a contact type by id, name and description; all three fields are non-null vals with no
 * default values.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ContactType(
    @JsonProperty("contactTypeId")
    val contactTypeId: Long,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("description")
    val description: String,
)
