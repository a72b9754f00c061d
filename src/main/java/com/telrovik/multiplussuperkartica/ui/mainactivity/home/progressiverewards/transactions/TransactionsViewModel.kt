/*
 * Holds the state for a transactions screen: basic screen data, a paged and filtered transaction
 * list, savings by year and a downloaded PDF, all exposed as LiveData. Paging state lives in
 * currentPage, isLoading and isLastPage: fetchTransactions resets it, loadNextPage checks it, and
 * fetchPage advances it. Setting a filter stores it and restarts paging from page one. Each page
 * request reads the filter as it stands at that moment.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrovik.multiplussuperkartica.BaseViewModel
import com.telrovik.multiplussuperkartica.data.api.response.Category
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.IProgressiveRewardsRepository
import com.telrovik.multiplussuperkartica.domain.models.SavingsDataByYear
import com.telrovik.multiplussuperkartica.domain.models.TransactionsData
import com.telrovik.multiplussuperkartica.domain.models.TransactionsScreenData

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionsViewModel(
    private val repository: IProgressiveRewardsRepository,
    private val codebookRepo: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository
): BaseViewModel(loyaltyAnalyticsRepository) {

    private val _pdfByteArray = MutableLiveData<ByteArray?>()
    val pdfByteArray: LiveData<ByteArray?> get() = _pdfByteArray

    val transactionsBasicLiveData: MutableLiveData<TransactionsScreenData> by lazy { MutableLiveData() }

    val transactionsLiveData: MutableLiveData<List<TransactionsData>> by lazy { MutableLiveData() }

    /**
     * Starts with an empty filter, so fetchPage can read dates and categories before any filter is
     * set; null dates and partner are passed to the repository as they are.
     */
    val transactionFilterLiveData: MutableLiveData<TransactionFilterData> by lazy { MutableLiveData(TransactionFilterData())}

    val savingsLiveData: MutableLiveData<SavingsDataByYear> by lazy { MutableLiveData() }

    /**
     * Points at the next page to request and only moves forward after a page returns items.
     */
    internal var currentPage = 1
    internal var isLoading = false
    internal var isLastPage = false
    val isLoadingLiveData = MutableLiveData(false)
    /**
     * Kept so that a reset can cancel an in-flight page request before its results are appended to
     * the cleared list.
     */
    private var fetchJob: Job? = null

    fun invalidateCaches() {
        viewModelScope.launch {
            repository.invalidateTransactionCaches()
        }
    }

    fun fetchTransactionsBasicData() {
        viewModelScope.launch {
            repository
                .getTransactionsScreenBasicData()
                .collect {
                    transactionsBasicLiveData.postValue(it)
                }
        }
    }

    /**
     * With clearList true, cancels any running request and resets paging and the list before
     * loading page one; with false, requests currentPage on top of the existing list.
     */
    fun fetchTransactions(clearList: Boolean) {
        if (clearList)
        {
            isLoadingLiveData.value = true

            fetchJob?.cancel()
            currentPage = 1
            isLastPage = false
            transactionsLiveData.value = arrayListOf()
        }

        isLoading = true

        fetchJob = viewModelScope.launch {
            fetchPage(currentPage)
        }
    }

    private suspend fun fetchPage(pageNumber: Int) {
        val dateFrom = transactionFilterLiveData.value?.dateFrom
        val dateTo = transactionFilterLiveData.value?.dateTo
        // Only the first selected category narrows the query by partner
        val partnerId = transactionFilterLiveData.value?.selectedCategories?.getOrNull(0)?.partnerId

        repository
            .getTransactions(
                null,
                pageNumber,
                dateFrom,
                dateTo,
                partnerId,
            )
            .collect {
                // Each non-empty emission is appended and advances the page, e.g. 20 shown plus 10
                // returned posts 30 items and moves page 3 to 4; a null or empty emission marks
                // the last page instead.
                if (!it.isNullOrEmpty()) {
                    val existing = transactionsLiveData.value ?: emptyList()

                    transactionsLiveData.postValue(existing + it)

                    currentPage++
                }
                else {
                    // Re-posting the unchanged list still notifies observers even when nothing new
                    // arrived.
                    transactionsLiveData.postValue(transactionsLiveData.value)

                    isLastPage = true
                }

                // Cleared after every emission so that loadNextPage accepts the next request.
                isLoading = false
                isLoadingLiveData.setValue(false)
            }
    }

    fun loadNextPage() {
        // Ignores calls while a page is in flight or after the end was reached, so repeated scroll
        // events don't request the same page twice.
        if (!isLoading && !isLastPage) {
            isLoading = true

            fetchJob = viewModelScope.launch {
                fetchPage(currentPage)
            }
        }
    }

    fun getCategories(): List<Category> {
        return codebookRepo.getCategories()
    }

    fun getIconUrlForCategory(cat: Int): String {
        return codebookRepo.getIconUrlForCategory(cat)
    }

    data class TransactionFilterData(var dateFrom: String? = null,
                                     var dateTo: String? = null,
                                     var selectedCategories: ArrayList<Category> = arrayListOf())

    /**
     * Replaces the filter and reloads from page one, discarding pages fetched under the old
     * filter.
     */
    fun setTransactionFilterData(transactionFilterData: TransactionFilterData) {
        this.transactionFilterLiveData.value = transactionFilterData
        fetchTransactions(true)
    }

    fun downloadAndSharePdf(partnerId: Long, archiveDocumentId: String) {
        viewModelScope.launch {
            _pdfByteArray.value = repository.downloadPdf(partnerId, archiveDocumentId)
        }
    }

    /**
     * A null value lets observers tell a fresh download apart from one already handled.
     */
    fun clearByteArray() {
        _pdfByteArray.value = null
    }

    fun fetchSavings() {
        viewModelScope.launch {
            repository
                .getSavings()
                .collect {
                    savingsLiveData.postValue(it)
                }
        }
    }
}
