/*
 * Groups a savings total and currency with own and partner per-part breakdowns.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class FormattedSavingsData(
    val total: Double,
    val currency: String,
    val savingsPartialData: List<SavingsPartialData>,
    val partnerSavingsPartialData: List<SavingsPartialData>
)
