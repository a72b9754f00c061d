/*
 * Jackson maps the channelRestrictions key here; the list defaults to empty, and its entries may
 * be null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class RestrictionResponse(
    @JsonProperty("channelRestrictions")
    var channelRestrictions: List<ChannelRestrictions?> = arrayListOf()
)
