package com.telrovik.multiplussuperkartica.data.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map Collector for the Profile snooze count.
 * Implements [FlowCollector] of the T Type passed.
 * Requires [FlowCollector] and [UserPreferences] from the constructor.
 */
class ProfileSnoozeCountMapCollector<T>(private val collector: FlowCollector<Int>, private val preferences: UserPreferences): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val profileSnooze = (value as Preferences)[preferences.PROFILE_SNOOZE]

        // if the value returned is null or blank, return 1, else return the value returned from the Preferences.
        val mappedValue = if (profileSnooze.isNullOrBlank()) 1 else Integer.parseInt(profileSnooze)
        collector.emit(mappedValue)
    }
}
