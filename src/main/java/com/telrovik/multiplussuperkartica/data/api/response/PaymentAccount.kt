/*
 * Holds one payment account read from a JSON response, with Jackson binding each key named in
 * @JsonProperty to the matching constructor parameter. Every field is nullable, so an absent or
 * null key leaves that field null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Validity and redeem dates stay raw strings, not parsed. Type, period, audits and listener bind
 * as nested objects, and the enable flags are nullable Booleans.
 */
data class PaymentAccount(
    @JsonProperty("paymentAccountId") val paymentAccountId: Long?,
    @JsonProperty("validFrom") val validFrom: String?,
    @JsonProperty("validTo") val validTo: String?,
    @JsonProperty("redeemValidFrom") val redeemValidFrom: String?,
    @JsonProperty("redeemValidTo") val redeemValidTo: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("displayText") val displayText: String?,
    @JsonProperty("discountPercentage") val discountPercentage: Int?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("currencyCode") val currencyCode: String?,
    @JsonProperty("paymentAccountType") val paymentAccountType: PaymentAccountType?,
    @JsonProperty("accountPeriod") val accountPeriod: AccountPeriod?,
    @JsonProperty("createAudit") val createAudit: CreateAudit?,
    @JsonProperty("lastChangeAudit") val lastChangeAudit: LastChangeAudit?,
    @JsonProperty("listener") val listener: Listener?,
    @JsonProperty("enableDelete") val enableDelete: Boolean?,
    @JsonProperty("enableDuplicate") val enableDuplicate: Boolean?,
    @JsonProperty("enableStop") val enableStop: Boolean?,
    @JsonProperty("enableEdit") val enableEdit: Boolean?
)
