/*
 * Jackson-mapped terminal entry with a Long locationTerminalId and two Boolean flags,
 * enableActivate and enableDeactivate; each field stays null unless the response supplies a value.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Terminal(
    @JsonProperty("locationTerminalId")
    var locationTerminalId: Long? = null,
    @JsonProperty("enableActivate")
    var enableActivate: Boolean? = null,
    @JsonProperty("enableDeactivate")
    var enableDeactivate: Boolean? = null
)
