/*
 * Holds a member profile read from JSON, with each property bound by @JsonProperty to the key of
 * the same name. Nested objects and the card list use separate response types, so a caller reads
 * one ProfileResponse and then walks into its cards, status, address and change records.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default except address, so Kotlin callers must pass address, even as null.
 * Most scalars default to null for absent values, while cards starts as an empty mutable list and
 * memberType, status, create and lastChange start as new instances rather than null.
 * eligibleForRedemption is a String, unlike the Boolean flags. All properties are var, so a parsed
 * profile can be changed in place.
 */
data class ProfileResponse(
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
  @JsonProperty("address") var address: Address?,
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
