/*
 * Jackson-mapped request body carrying a flow id and a package element id.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class DigitalBasicBriefRequest(
    @JsonProperty("flowId")
    val flowId : Int,
    @JsonProperty("packageElementId")
    val packageElementId : Int
)
