/*
 * Wraps the club calls of ClubApi as cold flows that report progress and outcome through
 * BaseResponse, running on Dispatchers.IO. Each flow emits Loading and then one Success or Error,
 * except a cache hit, which emits only Success. The club list is kept in the shared ObjectCache
 * under CLUB_CACHE. Reading the list fills that entry, while activate, update and deactivate
 * remove it so the next list read goes back to the network. Exceptions become Error emissions:
 * HttpException keeps its HTTP code, and any other exception gets DEFAULT_EXCEPTION_CODE.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.ClubApi
import com.telrovik.multiplussuperkartica.data.api.request.ActivateClubRequest
import com.telrovik.multiplussuperkartica.data.api.request.UpdateClubRequest
import com.telrovik.multiplussuperkartica.data.api.response.ClubAnswerResponse
import com.telrovik.multiplussuperkartica.data.api.response.ClubResponse
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.data.api.response.ErrorResponse
import com.telrovik.multiplussuperkartica.domain.IClubRepository
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

class ClubRepository(
    private val clubApi: ClubApi,
    private val cache: ObjectCache
) : IClubRepository {

    override suspend fun getClubsByMemberId(memberId: Int): Flow<BaseResponse<ClubResponse>> = flow {
        try {
            // On a cache hit the stored list is emitted without Loading and without a network
            // call, and return@flow ends the flow after that one emission.
            if (cache.hasKey(ObjectCache.CLUB_CACHE)) {
                val response = cache.get(ObjectCache.CLUB_CACHE, ClubResponse::class.java)
                emit(BaseResponse.Success(response))
                return@flow
            }

            emit(BaseResponse.Loading())

            val response = clubApi.getClubsByMemberId(memberId)

            val responseBody = response.body()

            if (responseBody != null) {
                // Only a non-null body is cached, and it is stored together with the Cache-Control
                // value read from the response headers.
                cache.put(ObjectCache.CLUB_CACHE, responseBody,
                    response.headers().getCacheControl()
                )
                emit(BaseResponse.Success(responseBody))
            }
            else {
                // A null body leaves the cache untouched and reports the HTTP status message and
                // code, for example a 404 with its reason phrase.
                emit(BaseResponse.Error(response.message(), response.code()))
            }
        }
        catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        }
        catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Answers are never cached, so every collection fetches them again.
     */
    override suspend fun getClubAnswersByMemberId(clubId: Int, memberId: Int): Flow<BaseResponse<ClubAnswerResponse>> = flow {
        try {
            emit(BaseResponse.Loading())

            val response = clubApi.getClubAnswersByMemberId(clubId, memberId)
            val responseBody = response.body()
            val result = if (responseBody != null) {
                BaseResponse.Success(responseBody)
            } else {
                BaseResponse.Error(response.message(), response.code())
            }
            emit(result)
        }
        catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        }
        catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun activateClub(request: ActivateClubRequest): Flow<BaseResponse<EmptyResponse>> = flow {
        try {
            emit(BaseResponse.Loading())

            val response = clubApi.activateClub(request)
            val result = if (response.body() != null) {
                // body() is called a second time here and cast, so it relies on the endpoint
                // returning an EmptyResponse body.
                BaseResponse.Success(response.body() as EmptyResponse)
            } else {
                // The raw error body, so the screen can find per-field "applicationFormAnswers".
                BaseResponse.Error(response.errorBody()?.string(), response.code())
            }
            // The cache is cleared after the result is emitted, whether that result is Success or
            // Error. It is skipped only when the call throws, because control then jumps to a
            // catch block.
            emit(result)

            // Delete Clubs Cache
            cache.remove(ObjectCache.CLUB_CACHE)
        }
        catch (e: HttpException) {
            emit(BaseResponse.Error(e.message, e.code()))
        }
        catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun updateClub(request: UpdateClubRequest): Flow<BaseResponse<EmptyResponse>> = flow {
        try {
            emit(BaseResponse.Loading())

            val response = clubApi.updateClub(request)

            val responseBody = response.body();

            // Unlike the other methods, this one also requires isSuccessful, so a non-2xx response
            // that still carries a body becomes an Error.
            if (responseBody != null && response.isSuccessful) {
                emit(BaseResponse.Success(responseBody))
            }
            else {
                // The raw error body, as for activateClub: the screen reads its "message" or its
                // per-field "applicationFormAnswers".
                emit(BaseResponse.Error(response.errorBody()?.string(), response.code()))
            }

            // Delete Clubs Cache
            cache.remove(ObjectCache.CLUB_CACHE)
        }
        catch(e: HttpException) {
            // The server message is taken from the error body rather than e.message; a body that
            // does not parse gives no message.
            val errorResponse = runCatching {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorResponse::class.java)
            }.getOrNull()
            // A null message is possible here, either from an unparsable body or from an absent
            // error body, while the HTTP code is always kept.
            emit(BaseResponse.Error(errorResponse?.message, e.code()))
        }
        catch(e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * forceDeactivate is an Int flag that is passed through to the API unchanged, and all four
     * arguments are sent by name.
     */
    override suspend fun deactivateClub(memberId: Int, clubCode: String, forceDeactivate: Int, clubId: Int): Flow<BaseResponse<Any>> = flow {
        try {
            emit(BaseResponse.Loading())

            val response = clubApi.deactivateClub(memberId = memberId, clubCode = clubCode, forceDeactivate = forceDeactivate, clubId = clubId)
            val result = if (response.body() != null) {
                // The response body's content is discarded, and success is signalled only by the
                // constant true, which is why the flow is typed BaseResponse<Any>.
                BaseResponse.Success(true)
            } else {
                BaseResponse.Error(response.message(), response.code())
            }
            emit(result)

            // Delete Clubs Cache
            cache.remove(ObjectCache.CLUB_CACHE)
        }
        catch (e: HttpException) {
            // HttpException reports e.message here, not the parsed error body that updateClub
            // uses.
            emit(BaseResponse.Error(e.message, e.code()))
        }
        catch (e: Exception) {
            emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
        }
    }.flowOn(Dispatchers.IO)
}
