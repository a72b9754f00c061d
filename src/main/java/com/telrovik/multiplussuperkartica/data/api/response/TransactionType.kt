/*
 * Names a transaction type by numeric id and name, both optional JSON fields.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionType(
    @JsonProperty("transactionTypeId") var transactionTypeId: Int? = null,
    @JsonProperty("name") var name: String? = null
)
