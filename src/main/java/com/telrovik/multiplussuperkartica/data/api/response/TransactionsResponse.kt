/*
 * Wraps the JSON transactions array; a missing key yields an empty list.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionsResponse(
    @JsonProperty("transactions") var transactions: List<Transactions> = emptyList()
)
