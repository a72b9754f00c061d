package com.telrovik.multiplussuperkartica.data.prefs

import androidx.datastore.preferences.core.Preferences
import com.telrovik.multiplussuperkartica.domain.models.LoginHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps a [Flow] of [Preferences] to the login history.
 * Implements [Flow] of a [List] of [LoginHistory].
 * Requires a [Flow] of [Preferences] and [UserPreferences] from the constructor.
 */
class LoginHistoryFlow(private val upstream: Flow<Preferences>, private val preferences: UserPreferences): Flow<List<LoginHistory>> {
    override suspend fun collect(collector: FlowCollector<List<LoginHistory>>) {
        // Each collection wraps the downstream collector anew, so every Preferences emission is
        // mapped to a freshly parsed list.
        upstream.collect(LoginHistoryMapCollector(collector, preferences))
    }
}
