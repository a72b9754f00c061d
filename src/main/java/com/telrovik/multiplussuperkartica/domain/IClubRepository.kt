/*
 * Declares the club operations, each a suspend function returning a Flow of BaseResponse that
 * wraps the server reply type.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.ActivateClubRequest
import com.telrovik.multiplussuperkartica.data.api.request.UpdateClubRequest
import com.telrovik.multiplussuperkartica.data.api.response.ClubAnswerResponse
import com.telrovik.multiplussuperkartica.data.api.response.ClubResponse
import com.telrovik.multiplussuperkartica.data.api.response.EmptyResponse
import kotlinx.coroutines.flow.Flow

interface IClubRepository {
    suspend fun getClubsByMemberId(memberId: Int): Flow<BaseResponse<ClubResponse>>
    /**
     * Answers are looked up for one club and one member together, so both ids are required.
     */
    suspend fun getClubAnswersByMemberId(clubId: Int, memberId: Int): Flow<BaseResponse<ClubAnswerResponse>>
    suspend fun activateClub(request: ActivateClubRequest): Flow<BaseResponse<EmptyResponse?>>
    /**
     * Unlike activate and update, deactivation takes loose arguments, including an Int
     * forceDeactivate, instead of a request object, and its payload is untyped.
     */
    suspend fun deactivateClub(memberId: Int, clubCode: String, forceDeactivate: Int, clubId: Int): Flow<BaseResponse<Any?>>
    suspend fun updateClub(request: UpdateClubRequest): Flow<BaseResponse<EmptyResponse?>>
}
