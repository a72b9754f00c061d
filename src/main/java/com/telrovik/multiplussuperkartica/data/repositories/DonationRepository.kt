/*
 * Wraps the donation API calls in cold flows that run on the IO dispatcher and report progress as
 * BaseResponse states. getDonations serves the cached DonationResponse when one exists and skips
 * the network. Otherwise it emits Loading, fetches the response and caches the body under the
 * response's cache-control headers. createDonation clears the donation and account-balance caches
 * once the server replies, so the next getDonations call fetches again. Thrown exceptions become
 * Error states with the default exception code.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.DonationApi
import com.telrovik.multiplussuperkartica.data.api.request.DonationRequest
import com.telrovik.multiplussuperkartica.data.api.response.DonationResponse
import com.telrovik.multiplussuperkartica.domain.IDonationRepository
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ObjectCache
import com.telrovik.multiplussuperkartica.util.getCacheControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import retrofit2.HttpException

class DonationRepository(private val donationApi: DonationApi, private val cache: ObjectCache) : IDonationRepository {

    override suspend fun getDonations(): Flow<BaseResponse<DonationResponse>> {
        return flow {
            try {
                // On a cache hit, collectors get only a single Success and never a Loading state.
                if (cache.hasKey(ObjectCache.DONATION_CACHE)) {
                    val cachedObject = cache.get(ObjectCache.DONATION_CACHE, DonationResponse::class.java)
                    emit(BaseResponse.Success(data = cachedObject))
                    return@flow
                }

                emit(BaseResponse.Loading())
                val response = donationApi.getDonations()
                val responseBody = response.body()
                if (response.isSuccessful) {
                    if(responseBody != null) {
                        // The expiry policy comes from the response headers through
                        // getCacheControl, so each cached entry follows the server's caching
                        // rules.
                        cache.put(ObjectCache.DONATION_CACHE, responseBody, response.headers().getCacheControl())
                        emit(BaseResponse.Success(data = responseBody))
                        return@flow
                    }

                    // A successful response with no body still counts as success, with an empty
                    // DonationResponse as its data.
                    emit(BaseResponse.Success(data = DonationResponse()))
                    return@flow
                }

                // A non-2xx response reports the HTTP status message and code as they are.
                emit(BaseResponse.Error(response.message(), response.code()))
            } catch (e: HttpException) {
                emit(BaseResponse.Error(e.response()?.errorBody()?.string(), AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun createDonation(request: DonationRequest): Flow<BaseResponse<Any>> {
        return flow {
            try {
                emit(BaseResponse.Loading())
                val response = donationApi.createDonation(request)
                // Both caches are cleared whenever the server replies, whether or not it succeeds,
                // but not when the call throws.
                cache.remove(ObjectCache.DONATION_CACHE)
                cache.remove(ObjectCache.ACCOUNT_BALANCE)
                if (!response.isSuccessful) {
                    val errorMessage = response.errorBody()?.string() ?:  "Donation server error!"
                    // The error body is read as a JSON object, and its "message" value becomes the
                    // error text.
                    val messageJson = JSONObject(errorMessage).get("message").toString()
                    emit(BaseResponse.Error(messageJson, response.code()))
                    return@flow
                }
                // The success data is just the flag true, because callers only need to know that
                // the donation went through.
                emit(BaseResponse.Success(data = true))
            } catch (e: HttpException) {
                emit(BaseResponse.Error(e.response()?.errorBody()?.string(), AppConstant.DEFAULT_EXCEPTION_CODE))
            } catch (e: Exception) {
                emit(BaseResponse.Error(e.message, AppConstant.DEFAULT_EXCEPTION_CODE))
            }
        }.flowOn(Dispatchers.IO)
    }

}
