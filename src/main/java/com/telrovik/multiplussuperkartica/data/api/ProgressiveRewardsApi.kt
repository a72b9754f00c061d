/*
 * Declares the Retrofit endpoints for account balances, transaction history, circle challenges and
 * their balances, savings analytics, and streamed PDF downloads of archive documents. No call here
 * takes Authorization or token headers. Each sends a loyaltyId header that defaults to 3, plus its
 * own query or path values.
 */
package com.telrovik.multiplussuperkartica.data.api

import com.telrovik.multiplussuperkartica.data.api.response.AccountsBalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.BalanceResponse
import com.telrovik.multiplussuperkartica.data.api.response.CircleChallengesResponse
import com.telrovik.multiplussuperkartica.data.api.response.SavingsResponse
import com.telrovik.multiplussuperkartica.data.api.response.TransactionsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ProgressiveRewardsApi {
    @GET("LoyaltyInterface/AccountServices/accounts/balance")
    suspend fun getAccountsBalance(
        @Header("loyaltyId") loyaltyId: Int = 3
    ): Response<AccountsBalanceResponse>

    /**
     * Null filters are left out of the query string, so the defaults ask for page 1 with 15 items.
     * This call returns the bare body, so a non-2xx status throws HttpException instead of
     * arriving as a Response.
     */
    @GET("LoyaltyInterface/TransactionServices/transactions")
    suspend fun getTransactions(
        @Query("transactionId") transactionId: Long? = null,
        @Query("showPageNumber") showPageNumber: Int = 1,
        @Query("transactionDateFrom") transactionDateFrom: String? = null,
        @Query("transactionDateTo") transactionDateTo: String? = null,
        @Query("partnerId") partnerId: Int? = null,
        @Query("showItemsOnPage") showItemsOnPage: Int = 15,
        @Header("loyaltyId") loyaltyId: Int = 3,
        @Header("showPaymentModule") showPaymentModule: Boolean = true
    ): TransactionsResponse

    @GET("LoyaltyInterface/ChallengeServices/circleChallenges")
    suspend fun getCircleChallenges(
        @Header("loyaltyId") loyaltyId: Int = 3
    ): Response<CircleChallengesResponse>

    /**
     * The challenge id travels as a query parameter, not in the path.
     */
    @GET("LoyaltyInterface/ChallengeServices/challenges/balance")
    suspend fun getBalance(
        @Query("id") id: Int,
        @Header("loyaltyId") loyaltyId: Int = 3
    ): Response<BalanceResponse>

    @GET("LoyaltyInterface/AccountServices/accounts/analytics")
    suspend fun getSavings(
        @Header("loyaltyId") loyaltyId: Int = 3
    ): Response<SavingsResponse>

    @Streaming
    @GET("LoyaltyInterface/TransactionServices/partner/{partnerId}/archiveDocument/{archiveDocumentId}/pdf")
    suspend fun downloadPdf(
        @Path("partnerId") partnerId: Long,
        @Path("archiveDocumentId") archiveDocumentId: String,
        @Header("loyaltyId") loyaltyId: Int = 3,
        @Header("Accept") accept: String = "application/pdf"
    ): Response<ResponseBody>
}
