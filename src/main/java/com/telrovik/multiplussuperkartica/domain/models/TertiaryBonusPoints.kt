/*
 * Carries bonus point details; every field is nullable but has no default, so each must be passed
 * explicitly.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class TertiaryBonusPoints(
    val bonusPointsAmount: Double?,
    val currencyCode: String?,
    val displayText: String?,
    val validUntil: String?,
    val discountPercentage: Int?
)
