/*
 * Checks that DigitalOffersRepository serves each challenge's balance from an ObjectCache for as
 * long as that server reply's Cache-Control allows. A real Retrofit client talks to a
 * MockWebServer that serves its queued replies first in, first out, so the enqueue order decides
 * which call gets which body and header.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.github.kittinunf.fuse.core.CacheBuilder
import com.github.kittinunf.fuse.core.StringDataConvertible
import com.github.kittinunf.fuse.core.build
import com.github.kittinunf.fuse.core.scenario.ExpirableCache
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.DigitalOffersApi
import com.telrovik.multiplussuperkartica.data.api.apiConverterFactory
import com.telrovik.multiplussuperkartica.util.ObjectCache
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DigitalOffersRepositoryTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * Builds a reply whose single balance comes from id. For example, id 2 gives percentage 20.0
     * and subheading "to go 2".
     */
    private fun balance(id: Int, cacheControl: String) = MockResponse()
        .setHeader("Cache-Control", cacheControl)
        .setBody("""{"balances":[{"challengeId":$id,"percentage":${id * 10.0},"subheading":"to go $id"}]}""")

    @Test
    fun balancesAreCachedPerChallengeForTheRepliesMaxAge() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(apiConverterFactory())
            .build()
            .create(DigitalOffersApi::class.java)
        val cache = ObjectCache(
            ExpirableCache(CacheBuilder.config(context.cacheDir.absolutePath, StringDataConvertible()).build()),
            context
        )
        // The cache is emptied first so that no entry left by an earlier run can answer a call and
        // lower the request count.
        cache.removeAll()
        val repository = DigitalOffersRepository(api, cache)
        // Trace: the first id 1 call takes this max-age=60 reply. The first id 2 call takes the
        // no-store reply, which isn't kept. The second id 2 call must go to the network again and
        // takes the third reply. The last id 1 call is answered from the cache.
        server.enqueue(balance(1, "max-age=60"))
        server.enqueue(balance(2, "no-store"))
        server.enqueue(balance(2, "max-age=60"))

        suspend fun firstBalance(id: Int) =
            (repository.getBalance(listOf(id)).single() as BaseResponse.Success).data!!.balances[0]

        assertEquals(1, firstBalance(1).challengeId)
        assertEquals(2, firstBalance(2).challengeId)
        assertEquals("to go 2", firstBalance(2).subheading)
        assertEquals(10.0, firstBalance(1).percentage!!, 0.0)

        // Three requests for four calls show that the last call never reached the server.
        // takeRequest then returns the first recorded request, the one for id 1.
        assertEquals(3, server.requestCount)
        assertEquals("/LoyaltyInterface/ChallengeServices/challenges/balance?id=1", server.takeRequest().path)
    }
}
