/*
 * Jackson reads an OTP and its expiry from JSON as raw strings, and either key may be missing,
 * which leaves null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class OtpResponse(
    @param:JsonProperty("otp") val otp: String? = null,
    @param:JsonProperty("expiryDate") val expiryDate: String? = null
)
