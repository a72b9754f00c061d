/*
 * Validation rule bound from JSON; data, typed Any?, holds whatever value arrives, such as a map,
 * list or scalar.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ValidationRule(
    @JsonProperty("type") var type: String? = null,
    @JsonProperty("message") var message: String? = null,
    @JsonProperty("data") var data: Any? = null,
)
