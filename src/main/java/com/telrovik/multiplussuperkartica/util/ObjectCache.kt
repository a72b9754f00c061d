/*
 * Stores objects as Gson JSON strings in an expirable fuse cache. put keeps a value only when the
 * Cache-Control header gives a positive max-age, and it records the expiry in milliseconds under
 * "<key>:time". hasKey reports a value as usable while that time lies in the future, or whenever
 * the device is offline and the value exists. Removal and removeAll clear the memory and disk
 * sources. removeAll runs only online, so offline data survives.
 */
package com.telrovik.multiplussuperkartica.util

import android.content.Context
import com.github.kittinunf.fuse.core.Source
import com.github.kittinunf.fuse.core.put
import com.github.kittinunf.fuse.core.scenario.ExpirableCache
import com.github.kittinunf.fuse.core.scenario.get
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ObjectCache(private val _cache: ExpirableCache<String>, private val _context: Context) {

    companion object {
        /**
         * ACCOUNT_BALANCE and ACCOUNT_BALANCE_CACHE hold the same string, so they name one cache
         * entry.
         */
        val CLUB_CACHE = "club_by_member_id"
        val DONATION_CACHE = "donation"
        val ACCOUNT_BALANCE = "account_balance"
        val PROFILE_INFO_CACHE = "profile_info"
        val CONFIG_CACHE = "config"
        val NOTIFICATION_ALLOWED_CACHE = "notification_allowed"
        val REFRESH_OFFLINE_OTP_CACHE = "refresh_offline_otp"
        val REFRESH_TESTING_MODE_CACHE = "refresh_testing_mode"
        val TOPICS_CACHE = "topics"
        val CHANNELS_CACHE = "channels"
        val SAVINGS_CACHE = "savings"
        val CIRCLE_CHALLENGES_CACHE = "circle_challenges"
        val ACCOUNT_BALANCE_CACHE = "account_balance"
        val BALANCE_CACHE = "member_balance"
        val DIGITAL_BASIC_CACHE = "digital_basic"
        val DIGITAL_BASIC_BRIEF_CACHE = "digital_basic_brief"
        val DIGITAL_BASIC_DETAILS_CACHE = "digital_basic_details"
        val LINE_CHALLENGES_CACHE = "line_challenges"
    }

    /**
     * Entries under these names are treated as families of colon-suffixed keys that removal clears
     * by prefix.
     */
    private val _multipleValueKeys =
        arrayListOf(BALANCE_CACHE, DIGITAL_BASIC_CACHE, DIGITAL_BASIC_BRIEF_CACHE, DIGITAL_BASIC_DETAILS_CACHE)

    /**
     * Offline, an existing value counts as present even after expiry. Online, both the value and
     * its time entry must exist and the time must be later than now.
     */
    fun hasKey(key: String): Boolean {
        val timeKey = "$key:time"
        if (_cache.hasKey(key) && !isNetworkAvailable(_context)) {
            return true
        }

        return if (_cache.hasKey(key) && _cache.hasKey(timeKey)) {
            System.currentTimeMillis() < (_cache[timeKey].get() as String).toLong()
        } else {
            false
        }
    }

    fun <T> get(key: String, cls: Class<T>): T {
        return Gson().fromJson(_cache[key].get() as String, cls)
    }

    fun <T> get(key: String): T {
        val type = object : TypeToken<T>() {}.type

        return Gson().fromJson(_cache[key].get() as String, type)
    }

    /**
     * Nothing is stored without a max-age or with max-age=0. For example, "max-age=60" stores the
     * JSON with expiry now + 60000 ms.
     */
    fun <T> put(key: String, value: T, header: String?) {
        parseCacheControlHeader(header ?: "")?.let { maxAge ->
            if (maxAge > 0) {
                _cache.put(key, Gson().toJson(value))
                _cache.put(
                    "$key:time",
                    (System.currentTimeMillis() + maxAge * 1000L).toString()
                )
            }
        }
    }

    /**
     * Replaces the JSON but leaves the stored expiry untouched, so the value keeps its earlier
     * lifetime.
     */
    fun <T> update(key: String, value: T) {
        _cache.put(key, Gson().toJson(value))
    }

    fun remove(key: String) {
        removeCacheKey(key)
    }

    fun removeAll() {
        if (isNetworkAvailable(_context)) {
            _cache.removeAll()
        }
    }

    /**
     * Takes the first "max-age=N". A number too large for Int gives null, so put skips storing.
     */
    private fun parseCacheControlHeader(cacheControlHeader: String): Int? {
        val regex = Regex("max-age=(\\d+)")
        val matchResult = regex.find(cacheControlHeader)
        return matchResult?.groupValues?.get(1)?.toIntOrNull()
    }

    /**
     * For a multi-value family, every key starting with the search key is removed, which includes
     * its ":time" entries. Otherwise only the exact key goes, and its time entry stays behind;
     * hasKey ignores that leftover because it also needs the value key.
     */
    private fun removeCacheKey(key: String) {
        val searchKey = generateSearchKey(key)
        val parentKey = generateParentKey(key)

        if (_multipleValueKeys.any { k -> k.startsWith(parentKey) }) {
            val keysToRemove = _cache.allKeys().filter { k -> k.startsWith(searchKey) }
            for (k in keysToRemove) {
                _cache.remove(k, Source.MEM)
                _cache.remove(k, Source.DISK)
            }
        } else {
            _cache.remove(key, Source.MEM)
            _cache.remove(key, Source.DISK)
        }
    }

    /**
     * Returns the text before the first colon, e.g. "member_balance:42" gives "member_balance".
     */
    private fun generateParentKey(key: String): String {
        val parts = key.split(":")
        return if (parts.isNotEmpty()) {
            parts[0]
        } else {
            key
        }
    }

    private fun generateSearchKey(key: String): String {
        if (key == DIGITAL_BASIC_DETAILS_CACHE) {
            val parts = key.split(":")
            if (parts.size >= 2) {
                return parts[0] + ":" + parts[1]
            } else {
                throw IllegalArgumentException("Input is not correct")
            }
        }

        return key
    }
}
