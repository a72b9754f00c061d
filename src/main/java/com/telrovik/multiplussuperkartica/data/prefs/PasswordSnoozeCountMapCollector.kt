package com.telrovik.multiplussuperkartica.data.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map Collector for the Password snooze count.
 * Implements [FlowCollector] of the T Type passed.
 * Requires [FlowCollector] and [UserPreferences] from the constructor.
 */
class PasswordSnoozeCountMapCollector<T>(private val collector: FlowCollector<Int>, private val preferences: UserPreferences): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val passwordSnooze = (value as Preferences)[preferences.PASSWORD_SNOOZE]

        // if the value returned is null or blank, return 1, else return the value returned from the Preferences.
        val mappedValue = if (passwordSnooze.isNullOrBlank()) 1 else Integer.parseInt(passwordSnooze)
        collector.emit(mappedValue)
    }
}
