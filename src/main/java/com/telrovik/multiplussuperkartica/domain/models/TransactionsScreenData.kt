/*
 * Bundles a points balance with savings; neither may be null.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class TransactionsScreenData(
    val transactionsRewardPointsBalance: TransactionsRewardPointsBalance,
    val savings: Savings
)
