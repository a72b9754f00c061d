/*
 * Carries one donation entry bound by Jackson from the JSON keys named in each annotation; every
 * property is nullable with a null default, so missing keys stay null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The validity dates are kept as raw strings and are not parsed here.
 */
data class DonationPartnerAction(
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("shortDescription") var shortDescription: String? = null,
    @JsonProperty("description") var description: String? = null,
    @JsonProperty("validFrom") var validFrom: String? = null,
    @JsonProperty("validTo") var validTo: String? = null,
    @JsonProperty("amount") var amount: Double? = null,
    @JsonProperty("currencyCode") var currencyCode: String? = null,
    @JsonProperty("donationId") var donationId: Int? = null,
    @JsonProperty("imageUrl") var imageUrl: String? = null,
)
