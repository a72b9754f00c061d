/*
 * Declares reward, balance, transaction and savings lookups. Most return Flows whose values may be
 * null rather than being wrapped in BaseResponse; only the balance call uses BaseResponse, and
 * downloadPdf returns bytes directly. The skipCache flags and the four invalidate methods are how
 * callers bypass or clear cached data.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.AccountsBalanceResponse
import com.telrovik.multiplussuperkartica.domain.models.HomeRewardPoints
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel
import com.telrovik.multiplussuperkartica.domain.models.SavingsDataByYear
import com.telrovik.multiplussuperkartica.domain.models.TransactionsData
import com.telrovik.multiplussuperkartica.domain.models.TransactionsScreenData
import kotlinx.coroutines.flow.Flow

interface IProgressiveRewardsRepository {
    /**
     * Defaults to false, so a call with no argument leaves any cache in use.
     */
    suspend fun getAccountsBalance(
        skipCache: Boolean = false
    ): Flow<BaseResponse<AccountsBalanceResponse>>

    /**
     * Returns the raw document bytes directly rather than wrapped in a Flow or BaseResponse, or
     * null when the download fails.
     */
    suspend fun downloadPdf(
        partnerId: Long,
        archiveDocumentId: String
    ): ByteArray?

    suspend fun getRewardPointsDetails(): Flow<List<RewardPointDetailsDataModel>?>

    suspend fun getHomeRewards(skipCache: Boolean = false): Flow<HomeRewardPoints?>

    suspend fun getTransactionsScreenBasicData(): Flow<TransactionsScreenData?>

    /**
     * Every filter defaults to null and pageNumber defaults to 1, so a call with no arguments
     * passes no filters and asks for page 1.
     */
    suspend fun getTransactions(
        transactionId: Long? = null,
        pageNumber: Int = 1,
        transactionDateFrom: String? = null,
        transactionDateTo: String? = null,
        transactionPartnerId: Int? = null
    ): Flow<List<TransactionsData>?>

    suspend fun getSavings(): Flow<SavingsDataByYear?>

    /**
     * The invalidate methods take nothing and return nothing; they are called only for their
     * effect on the matching caches.
     */
    suspend fun invalidateChallengeCaches()
    suspend fun invalidateDonationCaches()

    suspend fun invalidateTransactionCaches()
    suspend fun invalidateBalanceCaches()
}
