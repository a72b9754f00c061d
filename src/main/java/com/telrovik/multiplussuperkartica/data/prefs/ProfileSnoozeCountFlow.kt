package com.telrovik.multiplussuperkartica.data.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a [Flow] of [Preferences] to the profile snooze count.
 * Implements [Flow] of type Int.
 * Requires a [Flow] of [Preferences] and [UserPreferences] from the constructor.
 */
class ProfileSnoozeCountFlow(private val upstream: Flow<Preferences>, private val preferences: UserPreferences): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Every upstream Preferences snapshot yields one Int, so an unchanged count is re-emitted
        // too.
        upstream.collect(ProfileSnoozeCountMapCollector(collector, preferences))
    }
}
