/*
 * Jackson-mapped response model for a member's basic account data, where each JSON key binds to
 * the property of the same name through an explicit JsonProperty annotation.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so a missing key leaves null, or an empty list for cards, and the
 * class also gets a no-argument constructor.
 */
data class MemberBasicData (
    @JsonProperty("memberId") var memberId: Long? = null,
    @JsonProperty("accountId") var accountId: Long? = null,
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("lastName") var lastName: String? = null,
    @JsonProperty("physicalReceipt") var physicalReceipt: Boolean? = null,
    @JsonProperty("cards") var cards: List<Cards> = listOf(),
    @JsonProperty("vip") var vip: Boolean? = null,
    @JsonProperty("selfScanPermit") var selfScanPermit: Boolean? = null,
    @JsonProperty("additionalDataConsent") var additionalDataConsent: Boolean? = null,
    @JsonProperty("publicKey") var publicKey: String? = null
)
