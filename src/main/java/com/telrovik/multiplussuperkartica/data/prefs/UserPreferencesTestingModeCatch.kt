package com.telrovik.multiplussuperkartica.data.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

/**
 * A lambda function (wrapped in a class) for use with [Flow.catch],
 * emits an empty [Preferences] object in case of an IO failure.
 */
internal class UserPreferencesTestingModeCatch : (suspend (FlowCollector<Preferences>, Throwable) -> Unit) {
    /**
     * @param collector Place to emit empty preferences on an IO error
     * @param e The [Throwable] upon which this method responds
     */
    override suspend fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        // Emit empty preferences if there was an IO Exception, rethrow anything else
        when(e) {
            is IOException -> {
                // An empty set of preferences then maps downstream to default values, so the flow
                // keeps going instead of failing on a read error.
                collector.emit(emptyPreferences())
            }
            else -> {
                // Anything that is not an IOException, cancellation included, is rethrown so that
                // it still ends the flow.
                throw e
            }
        }
    }
}
