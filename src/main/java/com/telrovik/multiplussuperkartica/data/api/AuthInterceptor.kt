/*
 * Runs on each outgoing OkHttp request and rebuilds it with any missing auth headers before
 * passing it down the chain. The token is read again from UserPreferences on every call that lacks
 * one.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored member token and the API's Basic credentials to every call that does not set
 * them itself; a header the call already carries is never overwritten.
 */
class AuthInterceptor(private val userPreferences: UserPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (request.header("token") == null) {
            // OkHttp runs interceptors on its own threads, so blocking on the DataStore read is safe.
            val token = runBlocking { userPreferences.getAccessToken() }
            // An empty stored token leaves the token header off entirely.
            if (token.isNotEmpty()) builder.header("token", token)
        }
        if (request.header("Authorization") == null) {
            builder.header("Authorization", Credentials.basic("API_USERNAME_PLACEHOLDER", "API_PASSWORD_PLACEHOLDER"))
        }
        // The incoming request stays as it was; only the rebuilt copy goes on.
        return chain.proceed(builder.build())
    }
}
