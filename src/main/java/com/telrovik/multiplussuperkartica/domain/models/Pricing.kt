/*
 * Keeps a currency with a new and an old value, both held as strings, not numbers.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class Pricing(
    val currency: String,
    val newValue: String,
    val oldValue: String
)
