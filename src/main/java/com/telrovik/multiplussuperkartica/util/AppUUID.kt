/*
 * Returns a random UUID that is created on the first read and saved under device_uuid in private
 * preferences. Later reads return the same value until the app data is cleared.
 */
package com.telrovik.multiplussuperkartica.util

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

class AppUUID(private val context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)

    val deviceUUID: String
        get() {
        var uuid = prefs.getString("device_uuid", null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so the next read already sees the value.
            prefs.edit().putString("device_uuid", uuid).apply()
        }
        return uuid
    }
}
