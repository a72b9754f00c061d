/*
 * Jackson-bound model of one transaction entry from a JSON response, each property mapped by its
 * @JsonProperty key.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys absent from the JSON keep their defaults; savings reuses the Collections element type.
 */
data class Transactions(
    @JsonProperty("transactionBasicData") var transactionBasicData: TransactionBasicData? = TransactionBasicData(),
    @JsonProperty("archiveDocumentId") var archiveDocumentId: String? = null,
    @JsonProperty("points") var points: Double? = null,
    @JsonProperty("paymentAmount") var paymentAmount: Double? = null,
    @JsonProperty("paymentMethods") var paymentMethods: List<PaymentMethods> = emptyList(),
    @JsonProperty("collections") var collections: List<Collections>? = emptyList(),
    @JsonProperty("savings") var savings: List<Collections>? = emptyList(),
)
