/*
 * One key and value string pair from configuration JSON, where either part may be null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigParams(
    @JsonProperty("key") var key: String? = null,
    @JsonProperty("value") var value: String? = null
)
