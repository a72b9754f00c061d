/*
 * Maps a JSON object holding only an event type id, which may be null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class EventType(
    @JsonProperty("eventTypeId") val eventTypeId: Int?
)
