/*
 * Immutable savings figure: a total with its currency, tagged by a year string.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class Savings(
    val total: Double,
    val currency: String,
    val year: String
)
