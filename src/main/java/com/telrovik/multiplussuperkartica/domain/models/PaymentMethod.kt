/*
 * Holds one payment's name, its amount as a Double, and its currency.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class PaymentMethod(
    val paymentName: String,
    val amount: Double,
    val currency: String
)
