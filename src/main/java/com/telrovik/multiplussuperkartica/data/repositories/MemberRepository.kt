/*
 * Wraps each member and family-request call of MemberApi in a cold Flow that reports progress and
 * outcome as BaseResponse values. When collected, every method emits Loading, makes one API call,
 * and then emits one final value: Success carrying the parsed body, or Error carrying a message
 * and a code. The network work runs on Dispatchers.IO through flowOn, while collectors receive
 * values in their own context. The only thing the calls share is the injected MemberApi, so the
 * methods can be called in any order.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.MemberApi
import com.telrovik.multiplussuperkartica.data.api.request.CreateFamilyRequest
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.data.api.response.MemberResponse
import com.telrovik.multiplussuperkartica.data.api.response.RequestsResponse
import com.telrovik.multiplussuperkartica.domain.IMemberRepository
import com.telrovik.multiplussuperkartica.util.AppConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

/**
 * Holds no mutable state, and every method uses memberApi as its only dependency.
 */
class MemberRepository(
    private val memberApi: MemberApi
) : IMemberRepository {
    /**
     * Calling this does no network work. The request is made each time the returned flow is
     * collected, so collecting it twice fetches the member data twice.
     */
    override suspend fun getMemberInfo(): Flow<BaseResponse<MemberResponse>> {
        return flow<BaseResponse<MemberResponse>> {
            try {
                // Loading is emitted before the call suspends, so a collector can show progress
                // while it waits.
                emit(BaseResponse.Loading())
                val response = memberApi.getMemberInformation()
                
                // A null body, which Retrofit gives for a non-2xx status, takes the elvis branch.
                // That branch emits Error with the reason phrase and status code and then returns
                // from the flow block, so the outer emit never runs. For example, a 404 produces
                // Loading, then Error(message, 404), and nothing more.
                emit(
                    response.body()?.let { BaseResponse.Success(it) } ?: return@flow emit(
                        BaseResponse.Error(
                            response.message(),
                            response.code()
                        )
                    )
                )
            } catch (e: HttpException) {
                // The chain yields null when the exception has no response or no error body, and
                // the Error then carries a null message.
                val errorBody = e.response()?.errorBody()?.string()
                // Failures reported by HttpException use the fixed DEFAULT_EXCEPTION_CODE rather
                // than the HTTP status code, unlike the null-body branch above.
                emit(BaseResponse.Error(errorBody, AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                // Any other failure, such as a network or parsing error, is reported with the
                // exception message and the same default code. The flow then ends normally instead
                // of throwing to the collector.
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }


    /**
     * Follows the same Loading, call, Success-or-Error sequence as getMemberInfo, passing memberId
     * to the API unchanged.
     */
    override suspend fun getMemberRequests(memberId: Int): Flow<BaseResponse<RequestsResponse>> {
        return flow<BaseResponse<RequestsResponse>> {
            try {
                emit(BaseResponse.Loading())
                val response = memberApi.getMemberRequests(memberId)
                // A body is wrapped as Success of RequestsResponse. Without a body, only the Error
                // from the elvis branch reaches the collector.
                emit(
                    response.body()?.let { BaseResponse.Success(it) } ?: return@flow emit(
                        BaseResponse.Error(
                            response.message(),
                            response.code()
                        )
                    )
                )
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                emit(BaseResponse.Error(errorBody, AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Removes the member identified by memberId. The EmptyResponse body carries no data, so the
     * collector should treat Success itself as the result.
     */
    override suspend fun deleteMember(
        memberId: Int
    ): Flow<BaseResponse<EmptyResponse>> {
        return flow<BaseResponse<EmptyResponse>> {
            try {
                emit(BaseResponse.Loading())
                val response = memberApi.deleteMember(memberId)
                // The collector sees Success only when the server returns a body that parses as
                // EmptyResponse. In every other case it gets the status code inside Error.
                emit(
                    response.body()?.let { BaseResponse.Success(it) } ?: return@flow emit(
                        BaseResponse.Error(response.message(), response.code())
                    )
                )
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                emit(BaseResponse.Error(errorBody, AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Confirms the request with requestId. As with the other methods, the flow emits Loading and
     * then exactly one final value before completing.
     */
    override suspend fun confirmRequest(
        requestId: Int
    ): Flow<BaseResponse<EmptyResponse>> {
        return flow<BaseResponse<EmptyResponse>> {
            try {
                emit(BaseResponse.Loading())
                val response = memberApi.confirmRequest(requestId)
                emit(
                    response.body()?.let { BaseResponse.Success(it) } ?: return@flow emit(
                        BaseResponse.Error(response.message(), response.code())
                    )
                )
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                emit(BaseResponse.Error(errorBody, AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Sends the CreateFamilyRequest as given, with no validation here. Any checks on its fields
     * must happen before this call or on the server.
     */
    override suspend fun createRequest(
        request: CreateFamilyRequest
    ): Flow<BaseResponse<EmptyResponse>> {
        return flow<BaseResponse<EmptyResponse>> {
            try {
                emit(BaseResponse.Loading())
                val response = memberApi.createRequest(request)
                emit(
                    response.body()?.let { BaseResponse.Success(it) } ?: return@flow emit(
                        BaseResponse.Error(response.message(), response.code())
                    )
                )
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                emit(BaseResponse.Error(errorBody, AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }
    /**
     * Takes a memberId rather than a request object, but maps errors the same way createRequest
     * does.
     */
    override suspend fun createMainFamilyMemberRequest(
        memberId: Int
    ): Flow<BaseResponse<EmptyResponse>> {
        return flow<BaseResponse<EmptyResponse>> {
            try {
                emit(BaseResponse.Loading())
                val response = memberApi.createMainFamilyMemberRequest(memberId)
                emit(
                    response.body()?.let { BaseResponse.Success(it) } ?: return@flow emit(
                        BaseResponse.Error(response.message(), response.code())
                    )
                )
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                emit(BaseResponse.Error(errorBody, AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Deletes by requestId. rejectRequest takes the same kind of id but goes through a separate
     * API call.
     */
    override suspend fun deleteRequest(
        requestId: Int
    ): Flow<BaseResponse<EmptyResponse>> {
        return flow<BaseResponse<EmptyResponse>> {
            try {
                emit(BaseResponse.Loading())
                val response = memberApi.deleteRequest(requestId)
                emit(
                    response.body()?.let { BaseResponse.Success(it) } ?: return@flow emit(
                        BaseResponse.Error(response.message(), response.code())
                    )
                )
            } catch (e: HttpException) {
                // string() consumes the error body, so it can be read only once per exception.
                val errorBody = e.response()?.errorBody()?.string()
                emit(BaseResponse.Error(errorBody, AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Like the others, this flow completes after its single result, so a collector can rely on
     * completion to end a loading state.
     */
    override suspend fun rejectRequest(
        requestId: Int
    ): Flow<BaseResponse<EmptyResponse>> {
        return flow<BaseResponse<EmptyResponse>> {
            try {
                emit(BaseResponse.Loading())
                val response = memberApi.rejectRequest(requestId)
                emit(
                    response.body()?.let { BaseResponse.Success(it) } ?: return@flow emit(
                        BaseResponse.Error(response.message(), response.code())
                    )
                )
            } catch (e: HttpException) {
                // Because the status code is replaced by the default code here, a collector can
                // tell an exception-based HTTP failure from a null-body response only by the code
                // it receives.
                val errorBody = e.response()?.errorBody()?.string()
                emit(BaseResponse.Error(errorBody, AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }
}
