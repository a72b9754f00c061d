package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Body of the messaging-token upload: the device's FCM token.
 */
data class NotificationTokenRequest(
    @JsonProperty("token")
    var token: String
)
