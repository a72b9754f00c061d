/*
 * Holds one in-memory code book of categories, sticker colours and carousel counts, and answers
 * lookups from it. On construction it reads the last JSON copy from shared preferences, or the
 * bundled asset if there is none. It then starts an asynchronous Retrofit request, and a
 * successful reply replaces the code book and is written back to preferences. Lookups read
 * whichever code book is current, so their results can change once the request returns.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.telrovik.multiplussuperkartica.data.api.CodeBookApi
import com.telrovik.multiplussuperkartica.data.api.apiConverterFactory
import com.telrovik.multiplussuperkartica.data.api.response.CarouselPreviewCount
import com.telrovik.multiplussuperkartica.data.api.response.Category
import com.telrovik.multiplussuperkartica.data.api.response.CodeBook
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.google.gson.Gson
import java.util.Locale
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class CodeBookRepository(
    private val context:Context
): ICodeBookRepository {

    /**
     * Set in init before any lookup can run, then reassigned from the Retrofit callback.
     */
    private var codeBook : CodeBook
    private val sharedPreferences : SharedPreferences = context.getSharedPreferences("CodeBookCache",Context.MODE_PRIVATE)

    init {

        // Null on first run or after the preferences are cleared.
        val cachedCodeBook = sharedPreferences.getString(CACHED_CODEBOOK,null)
        var inBook : CodeBook? = null
        if(cachedCodeBook != null){
            inBook = Gson().fromJson(cachedCodeBook, CodeBook::class.java)
        }

        // The preference copy wins over the asset, so the last downloaded book is used across
        // restarts until a new download arrives.
        codeBook = if(inBook != null) inBook else loadPreCachedCodeBook()

        //Initialize retrofit api with json converter
        val builder = OkHttpClient().newBuilder()

        // Retrofit rejects a base URL without a trailing slash, hence the appended "/".
        val retrofit = Retrofit.Builder()
            .baseUrl("$BASE_URL/")
            .client(builder.build())
            .addConverterFactory(apiConverterFactory())
            .build()

        // The request is enqueued rather than executed, so the constructor returns at once with
        // the cached or bundled book.
        retrofit.create(CodeBookApi::class.java).getCodeBook().enqueue(object : Callback<CodeBook> {
            override fun onResponse(call: Call<CodeBook>, response: Response<CodeBook>) {
                if (response.isSuccessful) {
                    val outBook = response.body()
                    if (outBook != null) {
                        // Only entries with loyaltyId 3 are kept, and the stickers and counts are
                        // copied as received.
                        codeBook = CodeBook(
                            categories = outBook.categories.filter { it.loyaltyId == 3 },
                            stickers = outBook.stickers,
                            stickerCategories = outBook.stickerCategories.filter { it.loyaltyId == 3 },
                            cardCategories = outBook.cardCategories.filter { it.loyaltyId == 3 },
                            carouselPreviewCount = outBook.carouselPreviewCount
                        )
                            .apply {
                                // Every count above 10 is capped
                                val carouselPreviewCount = this.carouselPreviewCount
                                // Each count is clamped separately; for example, news 15 becomes
                                // 10 while a catalogs value of 7 stays 7.
                                if(carouselPreviewCount.news > 10) {
                                    carouselPreviewCount.news = 10
                                }
                                if(carouselPreviewCount.catalogs > 10) {
                                    carouselPreviewCount.catalogs = 10
                                }
                                if(carouselPreviewCount.offers > 10) {
                                    carouselPreviewCount.offers = 10
                                }
                                if(carouselPreviewCount.coupons > 10) {
                                    carouselPreviewCount.coupons = 10
                                }
                                if(carouselPreviewCount.challenges > 10) {
                                    carouselPreviewCount.challenges = 10
                                }
                            }
                        // The stored copy is already filtered and capped, which is why init can
                        // reuse it without filtering again.
                        sharedPreferences.edit()
                            .putString(CACHED_CODEBOOK,Gson().toJson(codeBook))
                            .apply()
                    }
                }else{
                    // An HTTP error status swaps in the bundled asset for this session, even if a
                    // cached copy had been loaded.
                    codeBook = loadPreCachedCodeBook()
                }
            }
            override fun onFailure(call: Call<CodeBook>, t: Throwable) {
                // A network failure only logs, so the current code book stays in use.
                Log.e(TAG,"getCodeBook onFailure ${t.message}")
            }
        })
    }

    /**
     * Applies the same loyaltyId filter as the network path, but leaves the carousel counts
     * uncapped.
     */
    fun loadPreCachedCodeBook() : CodeBook{
        try {
            val inputStream = context.assets.open("codebook.json")
            val stringData = inputStream.bufferedReader().use { it.readText() }
            val gsonBook = Gson().fromJson(stringData, CodeBook::class.java)

            return CodeBook(
                categories = gsonBook.categories.filter { it.loyaltyId == 3 },
                stickers = gsonBook.stickers,
                stickerCategories = gsonBook.stickerCategories.filter { it.loyaltyId == 3 },
                cardCategories = gsonBook.cardCategories.filter { it.loyaltyId == 3 }
            )
        } catch (e: Exception) {
            // A missing asset or unparsable JSON falls through to an empty CodeBook().
            Log.e(TAG, "loadPreCached onFailure ${e.message}")
        }

        return CodeBook()

    }

    /**
     * The stored path is appended directly to BASE_URL with no separator, and an unknown id yields
     * an empty string.
     */
    override fun getIconUrlForCategory(cat: Int): String {
        val url = codeBook.categories.find { it.categoryId == cat }?.iconUrl
        return if(url != null) BASE_URL + url else ""
    }

    override fun getIconUrlForPartner(cat: Int): String {
        val url = codeBook.categories.find { it.partnerId == cat }?.iconUrl
        return if(url != null) BASE_URL + url else ""
    }

    /**
     * An id of -1 returns an empty string without searching the categories.
     */
    override fun getLogoUrlForCategory(cat: Int): String {
        if(cat == -1)
            return ""
        val url = codeBook.categories.find { it.categoryId == cat }?.logoUrl
        return if(url != null) BASE_URL + url else ""
    }

    /**
     * Returns null when no category has this id.
     */
    override fun getColorForCategory(cat: Int): String? {
        return codeBook.categories.find { it.categoryId == cat }?.color
    }

    override fun getColorForPartner(cat: Int): String? {
        return codeBook.categories.find { it.partnerId == cat }?.color
    }

    /**
     * Matching ignores case using the default locale, and a null or unknown name, or a missing
     * colour field, falls back to "#FF3D34".
     */
    override fun getColorForSticker(sticker: String?): String {
        return when(sticker?.lowercase(Locale.getDefault())){
            "gratis" -> codeBook.stickers.gratis
            "popust" -> codeBook.stickers.popust
            "usteda" -> codeBook.stickers.usteada
            "bonus" -> codeBook.stickers.bonus
            "boost" -> codeBook.stickers.boost
            else -> null
        } ?: "#FF3D34"
    }

    /**
     * Filters again, so even categories read from preferences are limited to loyaltyId 3.
     */
    override fun getCategories(): List<Category> {
        return codeBook.categories.filter { it.loyaltyId == 3 }
    }

    /**
     * Returns the stored object itself, not a copy.
     */
    override fun getCarouselPreviewCount(): CarouselPreviewCount = codeBook.carouselPreviewCount


    companion object {
        private const val TAG = "CodeBookRepository"

        private const val CACHED_CODEBOOK = "CachedCodeBook"

        // The code-book CDN; the start command and the tests point it at the local stand-in.
        var BASE_URL = "https://cdn.codebook.example"
    }

}
