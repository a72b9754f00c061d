/*
 * Binds one payment method from JSON. Every property is a nullable var defaulting to null, so any
 * key missing from the response stays null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class PaymentMethods(
    @JsonProperty("paymentMethodId")
    var paymentMethodId: Long? = null,
    @JsonProperty("code")
    var code: String? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("amount")
    var amount: Double? = null,
    @JsonProperty("currencyCode")
    var currencyCode: String? = null
)
