/*
 * Declares how to list donations and how to create one from a DonationRequest, each returning a
 * Flow of BaseResponse; creation's payload is typed as Any.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.DonationRequest
import com.telrovik.multiplussuperkartica.data.api.response.DonationResponse
import kotlinx.coroutines.flow.Flow

interface IDonationRepository {
    suspend fun getDonations(): Flow<BaseResponse<DonationResponse>>
    suspend fun createDonation(request: DonationRequest): Flow<BaseResponse<Any>>
}
