/*
 * A contact entry tied to a question id, with a nested ContactType; its fields are non-null vals
 * with no default values.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Contact(
    @JsonProperty("questionId")
    val questionId: Long,
    @JsonProperty("contact")
    val contact: String,
    @JsonProperty("contactType")
    val contactType: ContactType
)
