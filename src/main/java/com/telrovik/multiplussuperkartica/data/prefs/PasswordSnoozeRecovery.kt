package com.telrovik.multiplussuperkartica.data.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an empty [Preferences] object if [e] is an [IOException], rethrows [e] otherwise.
 */
suspend fun FlowCollector<Preferences>.recoverPasswordSnooze(e: Throwable){
    // Only read failures become an empty snapshot, which maps to a count of 1; other errors still
    // propagate.
    if(e is IOException){
        emit(emptyPreferences())
    } else{
        throw e
    }
}
