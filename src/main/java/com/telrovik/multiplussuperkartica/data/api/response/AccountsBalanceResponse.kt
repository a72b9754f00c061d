/*
 * Jackson-mapped balance reply pairing one balance with a list of threshold group strings.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * thresholdGroups is declared non-null, unlike balance.
 */
data class AccountsBalanceResponse(
    @JsonProperty("balance")
    val balance: Balance?,
    @JsonProperty("thresholdGroups")
    val thresholdGroups: List<String>
)
