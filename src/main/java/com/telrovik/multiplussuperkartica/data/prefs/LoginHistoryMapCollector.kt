package com.telrovik.multiplussuperkartica.data.prefs

import androidx.datastore.preferences.core.Preferences
import com.telrovik.multiplussuperkartica.domain.models.LoginHistory
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/** Map Collector for the Login History.
 * Implements [FlowCollector] of the T Type passed.
 * Requires [FlowCollector] and [UserPreferences] in the constructor.
 */
class LoginHistoryMapCollector<T>(private val collector: FlowCollector<List<LoginHistory>>, private val preferences: UserPreferences) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing key falls back to an empty string, which Gson parses to null, so the elvis
        // below yields an empty list.
        val loginHistoryJson = (value as Preferences)[preferences.USER_LOGIN_HISTORY] ?: ""
        val getLoginHistoryType = GetLoginHistoryTypeToken().type
        val loginHistory: List<LoginHistory> = Gson().fromJson(loginHistoryJson, getLoginHistoryType) ?: emptyList()

        // Each entry gets its position in the list as id
        for((mapperMapId, item) in loginHistory.withIndex()) {
            item.id = mapperMapId
        }
        collector.emit(loginHistory)
    }
}
