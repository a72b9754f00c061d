/*
 * Returns a Call rather than a suspend function, so the caller runs it with execute() or enqueue()
 * itself.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.response.CodeBook
import retrofit2.Call
import retrofit2.http.GET

/**
 * The code book on the CDN; the same document is bundled as assets/codebook.json.
 */
interface CodeBookApi {
    @GET("codebook.json")
    fun getCodeBook(): Call<CodeBook>
}
