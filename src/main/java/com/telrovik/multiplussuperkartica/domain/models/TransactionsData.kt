/*
 * Holds one transaction: vendor, date, points with a labelled breakdown, money amounts and payment
 * methods.
 */
package com.telrovik.multiplussuperkartica.domain.models

/**
 * Totals may be null; the last four properties have defaults, so isSpending is false unless
 * passed.
 */
data class TransactionsData(
    val transactionId: Long,
    val vendor: String,
    val date: String,
    val totalPoints: Double?,
    val explanationWithPoints: List<Pair<String, Double>>?,
    val totalSpent: Double?,
    val totalSavings: Double?,
    val currency: String,
    val savingsCurrency: String,
    val memberName: String,
    val marketplace: String,
    val paymentMethods: List<PaymentMethod>,
    val archiveDocumentId: String? = null,
    val partnerId: Long? = null,
    val cardNumber: String? = null,
    val isSpending: Boolean = false
)
