/*
 * Wraps only the numeric type id of a payment account, null when absent.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class PaymentAccountType(
    @JsonProperty("paymentAccountTypeId") val paymentAccountTypeId: Int?
)
