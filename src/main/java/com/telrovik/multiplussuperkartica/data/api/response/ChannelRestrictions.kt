/*
 * Holds one channel ID and the topic IDs tied to it, mapped from JSON.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ChannelRestrictions (
    @JsonProperty("channelId") var channelId: Int? = null,
    @JsonProperty("topicIds") var topicIds: List<Int> = arrayListOf()
)
