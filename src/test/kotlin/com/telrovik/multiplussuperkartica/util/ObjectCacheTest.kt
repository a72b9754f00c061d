/*
 * Tests ObjectCache over a disk-backed Fuse ExpirableCache in a Robolectric application. One test
 * checks that the Cache-Control string given to put decides whether a value is stored and for how
 * long. The other checks that remove clears every key built on a given base and leaves the rest.
 */
package com.telrovik.multiplussuperkartica.util

import com.github.kittinunf.fuse.core.CacheBuilder
import com.github.kittinunf.fuse.core.StringDataConvertible
import com.github.kittinunf.fuse.core.build
import com.github.kittinunf.fuse.core.scenario.ExpirableCache
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.telrovik.multiplussuperkartica.data.api.response.ConfigParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ObjectCacheTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The Fuse cache lives in the application's cache directory and stores values as strings
     * through StringDataConvertible.
     */
    private val cache = ObjectCache(
        ExpirableCache(CacheBuilder.config(context.cacheDir.absolutePath, StringDataConvertible()).build()),
        context
    )

    @Test
    fun keepsAValueUntilItsMaxAgeExpires() {
        // Online, so expiry counts (offline every stored value is served).
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        cache.put(ObjectCache.CONFIG_CACHE, ConfigParams("cardCodeType", "QR_CODE"), "private, max-age=1")
        // A no-cache header is expected to store nothing, so hasKey stays false for this key even
        // while online.
        cache.put(ObjectCache.PROFILE_INFO_CACHE, ConfigParams("k", "v"), "no-cache")

        assertTrue(cache.hasKey(ObjectCache.CONFIG_CACHE))
        assertEquals("QR_CODE", cache.get(ObjectCache.CONFIG_CACHE, ConfigParams::class.java).value)
        assertFalse(cache.hasKey(ObjectCache.PROFILE_INFO_CACHE))

        // Sleeping 1100 ms passes the one-second max-age set above with 100 ms to spare.
        Thread.sleep(1100)
        assertFalse(cache.hasKey(ObjectCache.CONFIG_CACHE))
    }

    @Test
    fun removesMultiValueKeysByPrefix() {
        for (key in listOf("member_balance:1", "member_balance:2", "digital_basic_brief:3:[a]",
                "digital_basic_brief:1:[a]", ObjectCache.ACCOUNT_BALANCE_CACHE)) {
            cache.put(key, ConfigParams(key, key), "max-age=60")
        }

        // Removing BALANCE_CACHE is expected to drop both member_balance entries while
        // ACCOUNT_BALANCE_CACHE survives, so removal must not catch that key.
        cache.remove(ObjectCache.BALANCE_CACHE)
        // Only entries continuing with ":3" should go; the ":1" entry on the same base must stay.
        cache.remove(ObjectCache.DIGITAL_BASIC_BRIEF_CACHE + ":3")

        assertFalse(cache.hasKey("member_balance:1"))
        assertFalse(cache.hasKey("member_balance:2"))
        assertFalse(cache.hasKey("digital_basic_brief:3:[a]"))
        assertTrue(cache.hasKey("digital_basic_brief:1:[a]"))
        assertTrue(cache.hasKey(ObjectCache.ACCOUNT_BALANCE_CACHE))
    }
}
