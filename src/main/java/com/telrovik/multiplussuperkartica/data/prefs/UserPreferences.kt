/*
 * Keeps the signed-in user's card, token, member id, login history and prompt state in one
 * Preferences DataStore file. Every value except the notification cache and the per-item animation
 * flags is stored as text, so booleans and numbers are converted on write and parsed on read.
 * Writes go through edit, which applies each block as one transaction. One-shot getters read a
 * single snapshot with data.first(), while Flow getters turn IOException into empty preferences so
 * their defaults apply. clearUserInfo blanks the session keys and then runs clearAnimationInfo as
 * a second, separate edit.
 */
package com.telrovik.multiplussuperkartica.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.telrovik.multiplussuperkartica.domain.models.LoginHistory
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The delegate is tied to this store name. DataStore allows only one active instance per file
 * in a process, so it stands at top level and every UserPreferences shares this one file.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(UserPreferences.NAME_KEY)

class UserPreferences(private val context: Context) {

    // The three values are written in one edit, so a reader sees either all of them updated or
    // none. The member id is kept as its decimal text and parsed back by getUserInformation.
    suspend fun storeUserInfo(cardNumber: String, token: String, memberId: Int) {
        context.dataStore.edit { prefs ->
            prefs[USER_CARD_KEY] = cardNumber
            prefs[USER_TOKEN_KEY] = token
            prefs[USER_MEMBER_ID] = memberId.toString()
        }
    }

    // Only the card changes; the token and member id already stored stay as they are.
    suspend fun storeUserCard(cardNumber: String) {
        context.dataStore.edit { prefs ->
            prefs[USER_CARD_KEY] = cardNumber
        }
    }

    suspend fun storeUserOtp(otp: String) {
        context.dataStore.edit { prefs ->
            prefs[OFFLINE_OTP] = otp
        }
    }


    // Keeps at most ten entries, the newest one per card.
    suspend fun addLoginHistory(cardNumber: String) {

        // On the first call the key is absent and json is "", for which Gson returns null, so the
        // list starts empty.
        context.dataStore.edit { prefs ->
            val json = prefs[USER_LOGIN_HISTORY] ?: ""
            val gson = Gson()
            val type = object : TypeToken<MutableList<LoginHistory>>() {}.type
            val loginHistoryList: List<LoginHistory> = gson.fromJson(json, type) ?: emptyList()
            // Every new entry gets the id 1; getLoginHistory numbers the entries when it reads them.
            val new = listOf(LoginHistory(1, cardNumber, LocalDateTime.now().format(
                DateTimeFormatter.ofPattern(AppConstant.DEFAULT_DATE_FORMAT))))
            // Putting the new entry first keeps it ahead of older ones, and toSet keeps insertion
            // order while dropping entries that are equal to an earlier one.
            val combined = (new + loginHistoryList).toSet().toList()
            // The stored list is newest first and the new entry leads it, so distinctBy, which
            // retains the first occurrence, keeps the latest entry per card.
            val distinctList = combined.distinctBy { it.cardCode }
            // For example, with ten stored cards and a new card there are eleven entries, and the
            // oldest is dropped. If the card was already stored, its older entry is removed and
            // the count stays the same.
            prefs[USER_LOGIN_HISTORY] = gson.toJson(distinctList.take(10))
        }

    }

    suspend fun getLoginHistory(): Flow<List<LoginHistory>> {
        // Read failures that are IOExceptions fall back to empty preferences, which yields an
        // empty list. Any other error is passed on to the collector.
        // LoginHistoryFlow parses the stored list and numbers the entries by position.
        return LoginHistoryFlow(context.dataStore.data.catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }, this)
    }

    // The flags are stored as "true" or "false" and read back with toBoolean, so an absent flag
    // reads as false. The sync time is Date.toString text.
    suspend fun syncProfile(isProfileRequired: Boolean, isPasswordChange: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[IS_PROFILE_REQUIRED] = isProfileRequired.toString()
            prefs[IS_PASSWORD_REQUIRED] = isPasswordChange.toString()
            prefs[LAST_PROFILE_SYNC] = Date().toString()
        }
    }

    // Keys are set to "" rather than removed, so getters that default to "" return the same value
    // either way. The member id, snooze counts and dates, profile flags, MIGRATION and login
    // history are left untouched.
    suspend fun clearUserInfo() {
        context.dataStore.edit { prefs ->
            prefs[USER_TOKEN_KEY] = ""
            prefs[USER_CARD_KEY] = ""
            prefs[TESTING_MODE] = ""
            prefs[OFFLINE_OTP] = ""
            prefs[FIREBASE_TOKEN_KEY] = ""
            prefs[USER_GUIDE_VERSION] = ""
            prefs[NOTIFICATION_ALLOWED_CACHE] = false
        }
        // This runs as its own transaction after the first edit has completed.
        clearAnimationInfo()

    }


    // Returns "" both when no token was ever stored and after clearUserInfo.
    suspend fun getAccessToken(): String {
        return context.dataStore.data.first()[USER_TOKEN_KEY] ?: ""
    }

    suspend fun getUserInfo(): Flow<UserAuthInfo> {
        // Read failures that are IOExceptions fall back to empty preferences; the map reads
        // token, card, member id and the rest of the stored user info.
        return UserPreferencesUserInfoMap(context.dataStore.data.catch(UserPreferencesUserInfoCatch()), this)
    }


    // All fields come from one snapshot, so they are consistent with each other. An empty member
    // id becomes 0; both writers store it with Int.toString, so toInt can parse it.
    suspend fun getUserInformation(): UserAuthInfo {
        val preference = context.dataStore.data.first()
        val token = preference[USER_TOKEN_KEY] ?: ""
        val card = preference[USER_CARD_KEY] ?: ""
        val id = preference[USER_MEMBER_ID] ?: ""
        val isProfileRequired = preference[IS_PROFILE_REQUIRED]?.toBoolean() ?: false
        val isPasswordRequired = preference[IS_PASSWORD_REQUIRED]?.toBoolean() ?: false
        val lastSync = preference[LAST_PROFILE_SYNC]
        val lastPasswordSnooze = preference[LAST_PASSWORD_SNOOZE_DATE]
        val lastProfileSnooze = preference[LAST_PROFILE_SNOOZE_DATE]
        val guideVersion = preference[USER_GUIDE_VERSION]
        val otp = preference[OFFLINE_OTP]

        return UserAuthInfo(token = token,
            cardNumber = card,
            memberId = if (id.isNotEmpty()) id.toInt() else 0,
            lastSyncDate = lastSync,
            isPasswordChangeRequired = isPasswordRequired,
            isProfileCompleteRequired = isProfileRequired,
            lastProfileSnoozeDate = lastProfileSnooze,
            lastPasswordSnoozeDate = lastPasswordSnooze,
            lastUserGuideVersion = guideVersion,
            otp = otp
        )
    }

    // An absent or blank count becomes "1"; otherwise the stored number is incremented, for
    // example "3" becomes "4". A non-numeric value would make toInt throw inside the edit.
    suspend fun increaseProfileSnooze() {
        context.dataStore.edit { prefs ->
            val snoozeCount = prefs[PROFILE_SNOOZE]
            if (snoozeCount.isNullOrBlank()) {
                prefs[PROFILE_SNOOZE] = 1.toString()
            } else {
                prefs[PROFILE_SNOOZE] = (prefs[PROFILE_SNOOZE]!!.toInt() + 1).toString()
            }

        }
    }


    // Stores "" rather than removing the key. increaseProfileSnooze restarts at 1 from it, and
    // getProfileSnoozeCount reads it as 0.
    suspend fun clearProfileSnooze() {
        context.dataStore.edit { prefs ->
            prefs[PROFILE_SNOOZE] = ""
        }
    }


    // Same counting as increaseProfileSnooze: absent or blank becomes "1", otherwise the count
    // goes up by one.
    suspend fun increasePasswordSnooze() {
        context.dataStore.edit { prefs ->
            val snoozeCount = prefs[PASSWORD_SNOOZE]
            if (snoozeCount.isNullOrBlank()) {
                prefs[PASSWORD_SNOOZE] = 1.toString()
            } else {
                prefs[PASSWORD_SNOOZE] = (prefs[PASSWORD_SNOOZE]!!.toInt() + 1).toString()
            }

        }
    }


    // Records the current time as Date.toString text, which getUserInformation returns unparsed as
    // lastProfileSnoozeDate.
    suspend fun setProfileSnoozeDate() {
        context.dataStore.edit { prefs ->
            prefs[LAST_PROFILE_SNOOZE_DATE] = Date().toString()
        }
    }


    suspend fun setPasswordSnoozeDate() {
        context.dataStore.edit { prefs ->
            prefs[LAST_PASSWORD_SNOOZE_DATE] = Date().toString()
        }
    }

    // Writes a fixed string; clearUserInfo blanks it again.
    suspend fun setUserGuideVersion() {
        context.dataStore.edit { prefs ->
            prefs[USER_GUIDE_VERSION] = "7.2.4"
        }
    }


    // Only "1" counts as enabled, so the "0" written here, an absent key, or the "" written by
    // clearUserInfo all read as disabled.
    suspend fun setTestingMode(isEnabled: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[TESTING_MODE] = if (isEnabled) "1" else "0"
        }
    }

    // The map runs on every emission of the file, so collectors also get a value when unrelated
    // keys change.
    suspend fun getTestingMode(): Flow<Boolean> {
        return context.dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }

        }.map { prefs ->
            prefs[TESTING_MODE] == "1"
        }
    }

    suspend fun getPasswordSnoozeCount(): Flow<Int> {
        return context.dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }

        }.map { prefs ->
            // clearPasswordSnooze stores "", which counts as no snooze.
            prefs[PASSWORD_SNOOZE]?.toIntOrNull() ?: 0
        }
    }


    // A blank or non-numeric stored value reads as 0 through toIntOrNull.
    suspend fun getProfileSnoozeCount(): Flow<Int> {
        return context.dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map { prefs ->
            prefs[PROFILE_SNOOZE]?.toIntOrNull() ?: 0
        }
    }


    suspend fun clearPasswordSnooze() {
        context.dataStore.edit { prefs ->
            prefs[PASSWORD_SNOOZE] = ""
        }
    }

    // Same "1" test as getTestingMode, applied to one snapshot.
    suspend fun isTestingMode(): Boolean {
        return context.dataStore.data.first()[TESTING_MODE] == "1"
    }

    // The top-level dataStore delegate uses this name as its file name, which is why it is a
    // compile-time constant in the companion.
    companion object {
        const val NAME_KEY = "loginInfo"
    }

    // These keys are instance properties built from fixed names, so keys from any instance address
    // the same entries.
    val PASSWORD_SNOOZE = stringPreferencesKey("PASSWORD_SNOOZE")
    val PROFILE_SNOOZE = stringPreferencesKey("PROFILE_SNOOZE")
    val LAST_PROFILE_SYNC = stringPreferencesKey("LAST_PROFILE_SYNC")
    val IS_PROFILE_REQUIRED = stringPreferencesKey("IS_PROFILE_REQUIRED")
    val IS_PASSWORD_REQUIRED = stringPreferencesKey("IS_PASSWORD_REQUIRED")
    val LAST_PROFILE_SNOOZE_DATE = stringPreferencesKey("LAST_PROFILE_SNOOZE_DATE")
    val LAST_PASSWORD_SNOOZE_DATE = stringPreferencesKey("LAST_PASSWORD_SNOOZE_DATE")
    val USER_GUIDE_VERSION = stringPreferencesKey("USER_GUIDE_VERSION")
    val OFFLINE_OTP = stringPreferencesKey("OFFLINE_OTP")
    val TESTING_MODE = stringPreferencesKey("TESTING_MODE")
    val MIGRATION = stringPreferencesKey("MIGRATION")
    val USER_MEMBER_ID = stringPreferencesKey("USER_MEMBER_ID")
    val USER_LOGIN_HISTORY = stringPreferencesKey("USER_LOGIN_HISTORY")
    val USER_CARD_KEY = stringPreferencesKey("USER_CARD_KEY")
    val USER_TOKEN_KEY = stringPreferencesKey("USER_TOKEN_KEY")
    val FIREBASE_TOKEN_KEY = stringPreferencesKey("FIREBASE_TOKEN_KEY")
    // A plain string, not a key. Each item number is appended to it to form a boolean key name,
    // for example the prefix followed by "3".
    val ANIMATION_SHOWN_TO_USER = "ANIMATION_SHOWED_TO_USER"
    // Being a boolean key, clearUserInfo resets it to false instead of "".
    val NOTIFICATION_ALLOWED_CACHE = booleanPreferencesKey("NOTIFICATION_ALLOWED_CACHE")


    // Writes the same values as storeUserInfo, plus the MIGRATION marker in the same transaction,
    // which isUserMigrated checks for "1".
    suspend fun migrateStoreUserInfo(cardNumber: String, token: String, memberId: Int) {
        context.dataStore.edit { prefs ->
            prefs[USER_CARD_KEY] = cardNumber
            prefs[USER_TOKEN_KEY] = token
            prefs[USER_MEMBER_ID] = memberId.toString()
            prefs[MIGRATION] = "1"
        }
    }

    // Returns null if a token was never saved, and "" after clearUserInfo.
    suspend fun getFirebaseToken(): String? = context.dataStore.data.first()[FIREBASE_TOKEN_KEY]

    suspend fun saveFirebaseToken(firebaseToken: String) {
        context.dataStore.edit { prefs ->
            prefs[FIREBASE_TOKEN_KEY] = firebaseToken
        }
    }

    suspend fun isUserMigrated(): Boolean {
        return context.dataStore.data.first()[MIGRATION] == "1"
    }


    // Each item gets its own boolean key, so marking one item leaves the others unchanged.
    suspend fun animationIsShown(item: Int) {
        context.dataStore.edit { p ->
            p[booleanPreferencesKey(ANIMATION_SHOWN_TO_USER + item)] = true
        }
    }

    // An absent key compares unequal to true, so an item that was never marked reads as not shown.
    suspend fun isAnimationShown(item: Int): Boolean {
        return context.dataStore.data.first()[booleanPreferencesKey(ANIMATION_SHOWN_TO_USER + item)] == true
    }

    suspend fun setPushNotificationStatus(isAllowed: Boolean) = context.dataStore.edit { prefs ->
        prefs[NOTIFICATION_ALLOWED_CACHE] = isAllowed
    }


    // An absent cache reads as not allowed.
    suspend fun isPushNotificationAllowed(): Boolean {
        return context.dataStore.data.first()[NOTIFICATION_ALLOWED_CACHE] == true
    }


    // Finds every key whose name contains the animation prefix and sets it to false rather than
    // removing it, so isAnimationShown returns false for those items afterwards.
    private suspend fun clearAnimationInfo() {
        context.dataStore.edit { preferences ->
            preferences.asMap().keys.forEach { key ->
                if (key.name.contains(ANIMATION_SHOWN_TO_USER)) {
                    preferences[booleanPreferencesKey(key.name)] = false
                }
            }
        }
    }


}
