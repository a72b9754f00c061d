package com.telrovik.multiplussuperkartica.data.prefs

import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

/**
 * A [FlowCollector] that translates a flow of generic [Preferences] objects to
 * a [Boolean].
 *
 * @param downstream A [FlowCollector] that requires a [Boolean] upon emitting
 * @param userPreferences An instance of [UserPreferences] for key acquisition
 */
class UserPreferencesTestingModeMapCollector(private val downstream: FlowCollector<Boolean>, private val userPreferences: UserPreferences) : FlowCollector<Preferences> {
    /**
     * Receives a [Preferences] object from an upstream flow and processes it
     * to obtain a [Boolean] for collection by downstream flows
     *
     * @param value A [Preferences] object emitted from an upstream [Flow]
     */
    override suspend fun emit(value: Preferences) {
        // The stored value is text, not a boolean. It is null when the key was never written or
        // after the IO catch emitted empty preferences.
        val testingMode = value[userPreferences.TESTING_MODE]

        // Only the exact text "1" turns testing mode on. Null, "true", "0" and anything else give
        // false.
        downstream.emit(
            (testingMode == "1")
        )

    }

}
