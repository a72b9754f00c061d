/*
 * Holds the decoded "balances" JSON array as a mutable list, defaulting to empty.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class BalanceResponse (
    @JsonProperty("balances")
    var balances : MutableList<Balances> = mutableListOf()
)
