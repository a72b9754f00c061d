// Stand-in for Fuse's ExpirableCache (see ../Cache.kt): the app keeps each expiry itself in a
// companion "key:time" entry, so this wrapper only forwards to the cache it wraps.
package com.github.kittinunf.fuse.core.scenario

import com.github.kittinunf.fuse.core.Cache
import com.github.kittinunf.fuse.core.Source
import java.util.Optional

/**
 * Every call, hasKey included, goes to the wrapped cache with no expiry check.
 */
class ExpirableCache<T : Any>(val cache: Cache<T>) {
    fun hasKey(key: String) = cache.get(key) != null
    fun allKeys() = cache.allKeys()
    fun remove(key: String, from: Source) = cache.remove(key, from)
    fun removeAll() = cache.removeAll()
}

/** The stored value; get() throws NoSuchElementException when the key holds none. */
operator fun <T : Any> ExpirableCache<T>.get(key: String): Optional<T> = Optional.ofNullable(cache.get(key))
