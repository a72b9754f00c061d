/*
 * Jackson-mapped balance entry for one payment account, with a primary and a secondary amount, and
 * a display value for each, each kind with its own currency code.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable.
 */
data class AccountBalanceItems(
    @JsonProperty("paymentAccount")
    val paymentAccount: PaymentAccount?,
    @JsonProperty("amount")
    val amount: Double?,
    @JsonProperty("secondaryAmount")
    val secondaryAmount: Double?,
    @JsonProperty("displayAmount")
    val displayAmount: Double?,
    @JsonProperty("secondaryDisplayAmount")
    val secondaryDisplayAmount: Double?,
    @JsonProperty("currencyCode")
    val currencyCode: String?,
    @JsonProperty("secondaryCurrencyCode")
    val secondaryCurrencyCode: String?
)
