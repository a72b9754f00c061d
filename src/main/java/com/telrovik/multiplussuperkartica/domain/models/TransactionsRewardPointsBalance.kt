/*
 * Groups a nullable points total with three nullable bonus lists, two of which pair each amount
 * with an expiry string.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class TransactionsRewardPointsBalance(
    val totalPoints: Double?,
    val primaryBonusPointsAndExpiry: List<Pair<Double, String>>?,
    val secondaryBonusPointsAndExpiry: List<Pair<Double, String>>?,
    val tertiaryBonusPoints: List<TertiaryBonusPoints>?
)
