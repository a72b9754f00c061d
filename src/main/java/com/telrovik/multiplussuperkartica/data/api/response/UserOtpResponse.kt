/*
 * Holds OTP values for an account; every field is nullable and defaults to null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

data class UserOtpResponse(
    val otp: String? = null,
    val otpType: String? = null,
    val accountNumber: String? = null,
    val secret: String? = null,
    val prefix: String? = null,
    val buildVersion: Int? = null
)
