/*
 * Holds the login reply as Jackson maps it from JSON, with each property bound to its JSON key
 * through @JsonProperty. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and because the properties are var, Jackson can create an empty
 * instance and then fill it through setters.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Scalar fields default to null, so a key missing from the JSON stays null. The nested objects
 * memberType, status, token, create and lastChange start as instances built with no arguments, so
 * a missing key still leaves a non-null object, while an explicit JSON null replaces it with null.
 * cards starts as an empty mutable list. birthDate and eligibleForRedemption are kept as raw
 * strings and are not parsed.
 */
data class LoginResponse(
    @JsonProperty("memberId") var memberId: Int? = null,
    @JsonProperty("accountId") var accountId: Int? = null,
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("lastName") var lastName: String? = null,
    @JsonProperty("gender") var gender: String? = null,
    @JsonProperty("birthDate") var birthDate: String? = null,
    @JsonProperty("possiblePersonId") var possiblePersonId: Int? = null,
    @JsonProperty("possibleHouseholdId") var possibleHouseholdId: Int? = null,
    @JsonProperty("eligibleForRedemption") var eligibleForRedemption: String? = null,
    @JsonProperty("fulfillmentPercentage") var fulfillmentPercentage: Int? = null,
    @JsonProperty("digitalReceipt") var digitalReceipt: Boolean? = null,
    @JsonProperty("physicalReceipt") var physicalReceipt: Boolean? = null,
    @JsonProperty("cards") var cards: MutableList<Cards> = mutableListOf(),
    @JsonProperty("memberType") var memberType: MemberType? = MemberType(),
    @JsonProperty("status") var status: Status? = Status(),
    @JsonProperty("enableActivate") var enableActivate: Boolean? = null,
    @JsonProperty("enableSuspend") var enableSuspend: Boolean? = null,
    @JsonProperty("enableDeactivate") var enableDeactivate: Boolean? = null,
    @JsonProperty("token") var token: Token? = Token(),
    @JsonProperty("create") var create: Create? = Create(),
    @JsonProperty("lastChange") var lastChange: LastChange? = LastChange(),
    @JsonProperty("firstPersonalDataEntry") var firstPersonalDataEntry: String? = null,
    @JsonProperty("requirePasswordChange") var requirePasswordChange: Boolean? = null,
    @JsonProperty("signature") var signature: Boolean? = null,
    @JsonProperty("vip") var vip: Boolean? = null,
    @JsonProperty("haveMandatoryData") var haveMandatoryData: Boolean? = null,
    @JsonProperty("termAgreement") var termAgreement: Boolean? = null,
    @JsonProperty("selfScanPermit") var selfScanPermit: Boolean? = null,
    @JsonProperty("privacyAgreement") var privacyAgreement: Boolean? = null,
    @JsonProperty("additionalDataConsent") var additionalDataConsent: Boolean? = null,
    @JsonProperty("publicKey") var publicKey: String? = null
)
