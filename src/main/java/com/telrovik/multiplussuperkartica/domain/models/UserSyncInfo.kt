/*
 * Carries five nullable sync and snooze fields, each defaulting to null, matching same-named,
 * same-typed fields in UserAuthInfo.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class UserSyncInfo(
    var lastSyncDate: String? = null,
    var isPasswordChangeRequired: Boolean? = null,
    var isProfileCompleteRequired: Boolean? = null,
    var lastProfileSnoozeDate: String? = null,
    var lastPasswordSnoozeDate: String? = null
)
