/*
 * Maps a transactions response to display models, one per transaction in response order, and emits
 * the list downstream; an error or a response without data emits null instead. Nested basic data
 * may be missing at any level, so each field falls back to a default such as an empty string or
 * -1, or stays null where the model allows it.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.TransactionsResponse
import com.telrovik.multiplussuperkartica.domain.models.PaymentMethod
import com.telrovik.multiplussuperkartica.domain.models.TransactionsData
import com.telrovik.multiplussuperkartica.util.formatDate
import kotlinx.coroutines.flow.FlowCollector

internal class TransactionsCollector(
    private val downstream: FlowCollector<List<TransactionsData>?>
) : FlowCollector<BaseResponse<TransactionsResponse>> {

    override suspend fun emit(value: BaseResponse<TransactionsResponse>) {
        when {
            value is BaseResponse.Error || value.data == null -> downstream.emit(null)
            value is BaseResponse.Success -> {
                val transactions = value.data!!.transactions
                // A transaction counts as spending only when its type id is 3 or 45; a missing
                // type marks it as not spending.
                downstream.emit(transactions.map { transaction ->
                    val isCoalitionPurchase = transaction.transactionBasicData
                        ?.transactionType
                        ?.takeIf { it.transactionTypeId == 3 || it.transactionTypeId == 45 }
                        ?.let { true } ?: false
                    // Savings amounts are summed with null as zero, so 4.0 and null give 4.0,
                    // while a missing savings list leaves totalSavings null; savingsCurrency comes
                    // from the first savings entry only, and memberName joins first and last name
                    // with a space, so both missing give a single space.
                    TransactionsData(
                        transactionId = transaction.transactionBasicData?.transactionId ?: -1L,
                        vendor = transaction.transactionBasicData?.partner?.name ?: "",
                        date = transaction.transactionBasicData?.transactionDate?.formatDate() ?: "",
                        totalPoints = transaction.paymentAmount,
                        explanationWithPoints = transaction.collections?.map { it.name.toString() to (it.amount ?: 0.0) },
                        totalSpent = transaction.transactionBasicData?.amount,
                        totalSavings = transaction.savings?.sumOf { it.amount ?: 0.0 },
                        currency = transaction.transactionBasicData?.currencyCode ?: "",
                        savingsCurrency = transaction.savings?.firstOrNull()?.currencyCode ?: "",
                        memberName = "${transaction.transactionBasicData?.memberBasicData?.name ?: ""} ${transaction.transactionBasicData?.memberBasicData?.lastName ?: ""}",
                        marketplace = transaction.transactionBasicData?.location?.displayName ?: "",
                        paymentMethods = transaction.paymentMethods.map { PaymentMethod(it.name ?: "", it.amount ?: 0.0, it.currencyCode.toString()) },
                        archiveDocumentId = transaction.archiveDocumentId,
                        partnerId = transaction.transactionBasicData?.partner?.partnerId,
                        cardNumber = transaction.transactionBasicData?.memberBasicData?.cards?.firstOrNull()?.cardCode.toString(),
                        isSpending = isCoalitionPurchase
                    )
                })
            }
        }
    }
}
