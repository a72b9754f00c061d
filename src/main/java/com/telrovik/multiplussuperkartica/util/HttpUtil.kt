/*
 * Provides URL query parsing, a fire-and-forget GET, and Cache-Control header lookup.
 */
package com.telrovik.multiplussuperkartica.util

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@Throws(UnsupportedEncodingException::class)
fun URL.getQueryParameters(): Map<String, String> {
    // For example, "a=1&b=x%3Dy&c" gives a→"1", b→"x=y" and c→"". A trailing "&" leaves an empty
    // piece, which is dropped. A repeated key keeps its last value, and a URL with no query gives
    // an empty map.
    return query?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }?.associate { pair ->
        // Split at the first '=' only, so values may contain '='
        val idx = pair.indexOf("=")
        if (idx < 0) URLDecoder.decode(pair, "UTF-8") to "" else URLDecoder.decode(pair.substring(0, idx), "UTF-8") to URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
    } ?: emptyMap()
}

fun String.sendHttpRequest() {
    val request = Request.Builder()
        .url(this)
        .build()

    // enqueue returns at once and the request runs on OkHttp's dispatcher thread. A new client is
    // built for every call.
    OkHttpClient().newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
        }

        override fun onResponse(call: Call, response: Response) {
        }
    })
}

fun Headers.getCacheControl(): String? = get("Cache-Control")

@JvmName("getCacheControlOf")
fun getCacheControl(headers: Headers) = headers.getCacheControl()
