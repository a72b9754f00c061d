/*
 * Wraps the donation list, which defaults to an empty mutable list when "donations" is absent.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class DonationResponse(
    @JsonProperty("donations") var donations: MutableList<DonationPartnerAction> = mutableListOf()
)
