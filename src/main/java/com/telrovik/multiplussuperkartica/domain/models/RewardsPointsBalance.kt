/*
 * Immutable points balance: primary and secondary amounts with currencies, tertiary bonus entries
 * and secondary bonus amounts paired with strings, every field nullable.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class RewardsPointsBalance(
    val primaryPointsAmount: Double?,
    val primaryCurrency: String?,
    val secondaryPointsAmount: Double?,
    val secondaryCurrency: String?,
    val tertiaryBonusPoints: List<TertiaryBonusPoints>?,
    val secondaryBonusPointsAndExpiry: List<Pair<Double, String>>?,
)
