/*
 * Holds one named savings share with amount and percentage; color and image URL default to null.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class SavingsPartialData(
    val name: String,
    val amount: Double,
    val percentage: Double,
    val color: String? = null,
    val imageUrl: String? = null
)
