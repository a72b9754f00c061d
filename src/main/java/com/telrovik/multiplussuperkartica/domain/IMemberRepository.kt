/*
 * Declares the member info and family request operations, each returning a Flow of BaseResponse.
 * Every call except getMemberInfo and createRequest takes a single Int id. Every call except
 * getMemberInfo and getMemberRequests wraps an EmptyResponse.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.CreateFamilyRequest
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import com.telrovik.multiplussuperkartica.data.api.response.MemberResponse
import com.telrovik.multiplussuperkartica.data.api.response.RequestsResponse
import kotlinx.coroutines.flow.Flow

interface IMemberRepository {
    suspend fun getMemberInfo(): Flow<BaseResponse<MemberResponse>>
    suspend fun createMainFamilyMemberRequest(memberId: Int): Flow<BaseResponse<EmptyResponse>>
    suspend fun deleteMember(memberId: Int): Flow<BaseResponse<EmptyResponse>>
    suspend fun createRequest(request: CreateFamilyRequest): Flow<BaseResponse<EmptyResponse>>
    suspend fun getMemberRequests(memberId: Int): Flow<BaseResponse<RequestsResponse>>
    /**
     * Confirm, reject and delete act on a request id, not a member id.
     */
    suspend fun confirmRequest(requestId: Int): Flow<BaseResponse<EmptyResponse>>
    suspend fun rejectRequest(requestId: Int): Flow<BaseResponse<EmptyResponse>>
    suspend fun deleteRequest(requestId: Int): Flow<BaseResponse<EmptyResponse>>
}
