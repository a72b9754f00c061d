/*
 * Jackson-mapped request holding a mutable list of channel restrictions that starts empty.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class RestrictionRequest(
    @JsonProperty("channelRestrictions")
    var channelRestrictions: MutableList<ChannelRestrictionItem> = mutableListOf(),
)
