/*
 * Maps a location's id, code, names and three feature flags from JSON through Jackson.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so a missing flag reads as null rather than false, unlike
 * isRequiredOptin in Lines.
 */
data class Location (

    @JsonProperty("locationId")
    var   locationId : Long? =null,

    @JsonProperty("code")
    var   code : String? = null,

    @JsonProperty("name")
    var   name : String?  = null,

    @JsonProperty("displayName")
    var   displayName : String? = null,

    @JsonProperty("enableActivate")
    var enableActivate : Boolean? = null,

    @JsonProperty("enableDeactivate")
    var enableDeactivate: Boolean? = null,

    @JsonProperty("selfScanEnabled")
    var selfScanEnabled: Boolean? = null
)
