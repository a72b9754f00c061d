package com.telrovik.multiplussuperkartica.data.prefs

import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

/**
 * A [FlowCollector] that translates a flow of generic [Preferences] objects to
 * a [UserAuthInfo].
 *
 * @param downstream A [FlowCollector] that requires a [UserAuthInfo] upon emitting
 * @param userPreferences An instance of [UserPreferences] for key acquisition
 */
class UserPreferencesUserInfoMapCollector(private val downstream: FlowCollector<UserAuthInfo>, private val userPreferences: UserPreferences) : FlowCollector<Preferences> {
    /**
     * Receives a [Preferences] object from an upstream flow and processes it
     * to obtain a [UserAuthInfo] for collection by downstream flows
     *
     * @param value A [Preferences] object emitted from an upstream [Flow]
     */
    override suspend fun emit(value: Preferences) {
        // Read stored values; missing token, card and member id default to empty
        val token = value[userPreferences.USER_TOKEN_KEY] ?: ""
        // When the key is missing, the card becomes "" rather than null. An empty card cannot be
        // told apart from an unset one.
        val card = value[userPreferences.USER_CARD_KEY] ?: ""
        // The member id is stored as text. If it is non-empty but not numeric, toInt() below
        // throws NumberFormatException out of emit.
        val memberId = value[userPreferences.USER_MEMBER_ID] ?: ""
        // String?.toBoolean() is true only for "true" in any letter case. A missing key gives
        // false, so a stored "1" would not count here.
        val requireProfile = value[userPreferences.IS_PROFILE_REQUIRED].toBoolean()
        val requirePassword = value[userPreferences.IS_PASSWORD_REQUIRED].toBoolean()
        // These fields stay nullable and are passed on as they are. A missing key reaches
        // UserAuthInfo as null, not as a default.
        val lastProfileSync = value[userPreferences.LAST_PROFILE_SYNC]
        val passwordSnooze = value[userPreferences.LAST_PASSWORD_SNOOZE_DATE]
        val profileSnooze = value[userPreferences.LAST_PROFILE_SNOOZE_DATE]
        val userGuideVersion = value[userPreferences.USER_GUIDE_VERSION]
        val offlineOTP = value[userPreferences.OFFLINE_OTP]

        // Create the user object; an empty member id maps to 0
        val userInfo = UserAuthInfo(
            token = token,
            cardNumber = card,
            memberId = if (memberId.isNotEmpty()) memberId.toInt() else 0,
            lastSyncDate = lastProfileSync,
            isPasswordChangeRequired = requirePassword,
            isProfileCompleteRequired = requireProfile,
            lastProfileSnoozeDate = profileSnooze,
            lastPasswordSnoozeDate = passwordSnooze,
            lastUserGuideVersion = userGuideVersion,
            otp = offlineOTP
        )

        // One object is emitted per upstream Preferences, including the empty one produced by the
        // catch handler.
        downstream.emit(userInfo)

    }

}
