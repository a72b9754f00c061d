/*
 * Holds a required token and integer member id with optional card, sync, snooze,
 * user-guide-version and OTP fields; every property is a mutable var, and the optional ones
 * default to null.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class UserAuthInfo(
    var token: String,
    var cardNumber: String? = null,
    var memberId: Int,
    var lastSyncDate: String? = null,
    var isPasswordChangeRequired: Boolean? = null,
    var isProfileCompleteRequired: Boolean? = null,
    var lastProfileSnoozeDate: String? = null,
    var lastPasswordSnoozeDate: String? = null,
    var lastUserGuideVersion: String? = null,
    var otp: String? = null
)
