/*
 * Jackson-mapped status holding only a nullable statusId, which is null by default.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Status(
    @JsonProperty("statusId")
    var statusId: Int? = null
)
