/*
 * Runs the real repositories, Retrofit interfaces, converter and AuthInterceptor against a
 * MockWebServer, with UserPreferences on the Robolectric context. Tests queue canned responses and
 * read the last value of each repository flow as a BaseResponse. They then check both the parsed
 * result and the request the server recorded. The third test exercises UserPreferences' login
 * history alone.
 */
package com.telrovik.multiplussuperkartica.data

import com.github.kittinunf.fuse.core.CacheBuilder
import com.github.kittinunf.fuse.core.StringDataConvertible
import com.github.kittinunf.fuse.core.build
import com.github.kittinunf.fuse.core.scenario.ExpirableCache
import com.telrovik.multiplussuperkartica.data.api.AuthInterceptor
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.LoginApi
import com.telrovik.multiplussuperkartica.data.api.MemberApi
import com.telrovik.multiplussuperkartica.data.api.MyProfileApi
import com.telrovik.multiplussuperkartica.data.api.apiConverterFactory
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.data.repositories.MemberRepository
import com.telrovik.multiplussuperkartica.data.repositories.UserRepository
import com.telrovik.multiplussuperkartica.util.ObjectCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRepositoryTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server and port.
     */
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = UserPreferences(context)
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        server.start()
        // The interceptor adds the headers the second test checks, including the stored token.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferences)).build()
        retrofit = Retrofit.Builder().baseUrl(server.url("/")).client(client)
            .addConverterFactory(apiConverterFactory()).build()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun userRepository() = UserRepository(
        retrofit.create(LoginApi::class.java), retrofit.create(MyProfileApi::class.java), preferences,
        ObjectCache(ExpirableCache(CacheBuilder.config(context.cacheDir.absolutePath, StringDataConvertible()).build()), context)
    )

    @Test
    fun loginStoresTheSessionAndReportsTheServersMessageOnFailure() = runBlocking {
        // notInTheDto is a key the response class lacks; parsing must ignore it rather than fail.
        server.enqueue(MockResponse().setBody(
            """{"memberId": 42, "cards": [{"cardId": 1, "cardCode": "6377001234567890"}],
               "token": {"token": "tok-1", "expiryDate": "01.01.2030"}, "notInTheDto": true}"""))
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"message": "Pogresna lozinka"}"""))
        val repository = userRepository()

        // last() waits for the flow to finish and keeps its final emission, skipping any earlier
        // value.
        val success = repository.login("6377001234567890", "Secret1!").last() as BaseResponse.Success
        assertEquals(42, success.data!!.memberId)
        // takeRequest returns requests in arrival order, so this is the successful login.
        val request = server.takeRequest()
        // The password travels in a header and not in the body, which holds only rememberMe=true.
        assertEquals("U2VjcmV0MSE=", request.getHeader("password"))
        assertEquals("rememberMe=true", request.body.readUtf8())
        // A successful login stores the token, card number and member id.
        val stored = preferences.getUserInfo().first()
        assertEquals(listOf("tok-1", "6377001234567890", 42), listOf(stored.token, stored.cardNumber, stored.memberId))

        // The 401 still yields a BaseResponse.Error carrying the server's message and the status
        // code.
        val error = repository.login("6377001234567890", "wrong").last() as BaseResponse.Error
        assertEquals("Pogresna lozinka", error.errorMessage)
        assertEquals(401, error.statusCode)
    }

    @Test
    fun callsWithoutOwnAuthHeadersCarryTheStoredTokenAndParseTheBody() = runBlocking {
        // Seeds a session so the interceptor has a token to send.
        preferences.storeUserInfo("6377000000000001", "tok-2", 7)
        server.enqueue(MockResponse().setBody("""{"requests": [{"requestId": 9}]}"""))

        val result = MemberRepository(retrofit.create(MemberApi::class.java)).getMemberRequests(7).last()

        assertEquals(9, (result as BaseResponse.Success).data!!.requests[0].requestId)
        val request = server.takeRequest()
        assertEquals("tok-2", request.getHeader("token"))
        assertTrue(request.getHeader("Authorization")!!.startsWith("Basic "))
        // A fixed header the interceptor adds without the test storing anything for it.
        assertEquals("3", request.getHeader("loyaltyId"))
    }

    @Test
    fun loginHistoryKeepsTheNewestEntryPerCardAndAtMostTen() = runBlocking {
        (1..12).forEach { preferences.addLoginHistory("card$it") }
        preferences.addLoginHistory("card5")

        val history = preferences.getLoginHistory().first()

        assertEquals(10, history.size)
        assertEquals(listOf("card5", "card12", "card11"), history.take(3).map { it.cardCode })
        assertEquals(1, history.count { it.cardCode == "card5" })
        assertEquals(history.size, history.map { it.id }.distinct().size)
    }
}
