/*
 * Declares the channel and topic code lists and the per-member channel restriction calls, each
 * returning a Flow of BaseResponse.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.RestrictionRequest
import com.telrovik.multiplussuperkartica.data.api.response.CodeResponse
import com.telrovik.multiplussuperkartica.data.api.response.RestrictionResponse
import kotlinx.coroutines.flow.Flow

interface ICodeRepository {
    suspend fun getChannels(): Flow<BaseResponse<CodeResponse>>
    suspend fun getTopics(): Flow<BaseResponse<CodeResponse>>
    /**
     * The member id is passed apart from the request body, and the reply payload is typed only as
     * Any.
     */
    suspend fun createChannelRestriction(memberId:Int,request: RestrictionRequest): Flow<BaseResponse<Any>>
    suspend fun getChannelRestrictionByMemberId(memberId:Int): Flow<BaseResponse<RestrictionResponse>>
}
