/*
 * Jackson-bound response holding a token string and its expiry.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * expiryDate stays a raw String and is never parsed into a date here.
 */
data class Token (

        @JsonProperty("token")val token: String? = null,
        @JsonProperty("expiryDate") var expiryDate: String? = null

)
