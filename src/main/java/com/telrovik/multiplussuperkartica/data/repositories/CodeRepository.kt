/*
 * Exposes topic lists, channel lists and per-member channel restrictions as cold flows that report
 * loading, success or error states. Each flow first emits Loading, then either Success with the
 * response body or Error with a message and status code. HTTP exceptions keep their own status
 * code, and any other exception gets a default code. Topic and channel lookups check the object
 * cache before calling the API and store fresh bodies together with the response's cache-control
 * header, while restriction calls always go to the API. All work runs on the IO dispatcher.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.CodeApi
import com.telrovik.multiplussuperkartica.data.api.request.RestrictionRequest
import com.telrovik.multiplussuperkartica.data.api.response.CodeResponse
import com.telrovik.multiplussuperkartica.data.api.response.RestrictionResponse
import com.telrovik.multiplussuperkartica.domain.ICodeRepository
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

class CodeRepository(
    private val codeApi: CodeApi,
    private val cache: ObjectCache
) : ICodeRepository {
    /**
     * Nothing runs until the flow is collected, and each collection repeats the cache check. A
     * collector that starts after an earlier one has stored the body therefore reads the cached
     * copy.
     */
    override suspend fun getTopics(): Flow<BaseResponse<CodeResponse>> = flow {
        try {
            emit(BaseResponse.Loading())

            // The cached value is read back as CodeResponse, so anything stored under this key
            // must map to that class.
            if (cache.hasKey(ObjectCache.TOPICS_CACHE)) {
                val cachedResponse =
                    cache.get(ObjectCache.TOPICS_CACHE, CodeResponse::class.java)
                emit(BaseResponse.Success(cachedResponse))
            } else {
                val response = codeApi.getCodesById(40)
                // A null body, such as Retrofit returns for a non-successful status, falls through
                // to the elvis branch and becomes an Error instead of throwing.
                response.body()?.let {
                    // The header is stored together with the body under the same key.
                    val cacheControl = response.headers().getCacheControl()
                    cache.put(ObjectCache.TOPICS_CACHE, it, cacheControl)
                    emit(BaseResponse.Success(it))
                } ?: emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            // This handler sits before the general Exception handler so that the HTTP status code
            // is kept.
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            // Any other failure, such as a cache read error, is reported with the default code.
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun getChannels(): Flow<BaseResponse<CodeResponse>> = flow {
        try {
            emit(BaseResponse.Loading())

            if (cache.hasKey(ObjectCache.CHANNELS_CACHE)) {
                val cachedResponse = cache.get(ObjectCache.CHANNELS_CACHE, CodeResponse::class.java)
                emit(BaseResponse.Success(cachedResponse))
            } else {
                // This path matches getTopics and differs only in the id passed and the cache key
                // used.
                val response = codeApi.getCodesById(111)
                response.body()?.let {
                    val cacheControl = response.headers().getCacheControl()
                    cache.put(ObjectCache.CHANNELS_CACHE, it, cacheControl)
                    emit(BaseResponse.Success(it))
                } ?: emit(BaseResponse.Error(response.message(), response.code()))
            }
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun getChannelRestrictionByMemberId(memberId: Int): Flow<BaseResponse<RestrictionResponse>> = flow {
        try {
            emit(BaseResponse.Loading())
            // Nothing is cached here, so every collection makes a network request.
            val response = codeApi.getRestrictionByMemberId(memberId)
            response.body()?.let {
                emit(BaseResponse.Success(it))
            } ?: emit(BaseResponse.Error(response.message(), response.code()))
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun createChannelRestriction(memberId: Int, request: RestrictionRequest): Flow<BaseResponse<Any>> = flow {
        try {
            emit(BaseResponse.Loading())
            // Success wraps whatever body the API returns, which callers see only as Any.
            val response = codeApi.createRestriction(memberId, request)
            response.body()?.let {
                emit(BaseResponse.Success(it))
            } ?: emit(BaseResponse.Error(response.message(), response.code()))
        } catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        } catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)
}
