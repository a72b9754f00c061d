/*
 * Jackson-mapped donation request whose donation id, card code and amount all default to null.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

data class DonationRequest(
    @JsonProperty("donationId")
    var donationId: Int? = null,
    @JsonProperty("cardCode")
    var cardCode: String? = null,
    @JsonProperty("amount")
    var amount: Double? = null,
)
