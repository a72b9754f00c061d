/*
 * Carries an account balance read from JSON: total and discount amounts in a primary and a
 * secondary currency, the earliest validity date, and the balance items.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Balance(
    @JsonProperty("totalAmount") val totalAmount: Double?,
    @JsonProperty("secondaryTotalAmount") val secondaryTotalAmount: Double?,
    @JsonProperty("discountAmount") val discountAmount: Double?,
    @JsonProperty("secondaryDiscountAmount") val secondaryDiscountAmount: Double?,
    @JsonProperty("minValidTo") val minValidTo: String?,
    @JsonProperty("currencyCode") val currencyCode: String?,
    @JsonProperty("secondaryCurrencyCode") val secondaryCurrencyCode: String?,
    @JsonProperty("accountBalanceItems") val accountBalanceItems:List<AccountBalanceItems>
)
