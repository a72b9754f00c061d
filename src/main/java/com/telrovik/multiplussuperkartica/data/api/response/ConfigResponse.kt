/*
 * Wraps the configParams JSON array; the list starts empty and its entries may be null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigResponse(

    @JsonProperty("configParams")
    var configParams: List<ConfigParams?> = ArrayList()
)
