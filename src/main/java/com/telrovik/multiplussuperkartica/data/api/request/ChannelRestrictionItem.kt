/*
 * Jackson-mapped restriction tying one channel id to a list of topic ids, empty by default.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class ChannelRestrictionItem (

    @JsonProperty("channelId") var channelId : Int?       = null,
    @JsonProperty("topicIds" ) var topicIds  : List<Int> = ArrayList()
)
