/*
 * Maps a listener's id, name and event type from JSON; every field is nullable.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Listener(
    @JsonProperty("listenerId")
    val listenerId: Long?,

    @JsonProperty("name")
    val name: String?,

    @JsonProperty("eventType")
    val eventType: EventType?
)
