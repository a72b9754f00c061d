package com.telrovik.multiplussuperkartica.data.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import androidx.datastore.preferences.core.Preferences

/**
 * Map a generic [Flow] of [Preferences] to a [Boolean] testing mode flag
 */
class UserPreferencesTestingModeMap(
    private val source: Flow<Preferences>,
    private val userPreferences: UserPreferences) : Flow<Boolean> {

    /**
     * A new collector wraps each call, so every collection of this flow reads the source again.
     * Nothing is cached or shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val downstream = UserPreferencesTestingModeMapCollector(collector, userPreferences)
        source.collect(downstream)
    }

}
