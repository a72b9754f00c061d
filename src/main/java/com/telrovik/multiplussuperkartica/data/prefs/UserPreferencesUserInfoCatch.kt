package com.telrovik.multiplussuperkartica.data.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

/**
 * A lambda function (wrapped in a class) for use with [Flow.catch],
 * emits an empty [Preferences] object in case of an IO failure.
 */
internal class UserPreferencesUserInfoCatch : (suspend (FlowCollector<Preferences>, Throwable) -> Unit) {
    /**
     * @param collector Place to emit empty preferences on an IO error
     * @param e The [Throwable] upon which this method responds
     */
    override suspend fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        // Emit empty preferences if there was an IO Exception, rethrow anything else
        when(e) {
            is IOException -> {
                // Empty preferences make the mapper emit a UserAuthInfo with empty token and card,
                // member id 0 and both flags false.
                collector.emit(emptyPreferences())
            }
            else -> {
                // Cancellation and other non-IO errors are rethrown so that they still reach the
                // collector.
                throw e
            }
        }
    }
}
