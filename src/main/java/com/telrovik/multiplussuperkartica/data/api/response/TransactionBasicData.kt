/*
 * Holds one transaction as read from JSON by Jackson, each property bound to the key in its
 * @JsonProperty; since every parameter has a default, the class can also be built with no
 * arguments and filled in field by field.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Six nested objects default to empty instances, so a missing key leaves an empty object;
 * accountPeriod, createAudit, lastChangeAudit and every scalar default to null.
 */
data class TransactionBasicData(
    @JsonProperty("transactionId") var transactionId: Long? = null,
    @JsonProperty("transactionCode") var transactionCode: String? = null,
    @JsonProperty("transactionDate") var transactionDate: String? = null,
    @JsonProperty("amount") var amount: Double? = null,
    @JsonProperty("currencyCode") var currencyCode: String? = null,
    @JsonProperty("transactionType") var transactionType: TransactionType? = TransactionType(),
    @JsonProperty("accountPeriod") var accountPeriod: AccountPeriod? = null,
    @JsonProperty("partner") var partner: Partner? = Partner(),
    @JsonProperty("memberBasicData") var memberBasicData: MemberBasicData? = MemberBasicData(),
    @JsonProperty("terminal") var terminal: Terminal? = Terminal(),
    @JsonProperty("location") var location: Location? = Location(),
    @JsonProperty("createAudit") var createAudit: CreateAudit? = null,
    @JsonProperty("lastChangeAudit") var lastChangeAudit: LastChangeAudit? = null,
    @JsonProperty("status") var status: Status? = Status(),
    @JsonProperty("reversal") var reversal: Boolean? = null,
    @JsonProperty("edit") var edit: Boolean? = null
)
