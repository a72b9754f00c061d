/*
 * Jackson-mapped savings entry with a code and two nullable numbers, value and valueNumber, all
 * defaulting to null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class SavingsData(

    @JsonProperty("code")
    var code: String? = null,
    @JsonProperty("value")
    var value: Double? = null,
    @JsonProperty("valueNumber")
    var valueNumber: Double? = null
)
