/*
 * Holds one member record as Jackson maps it from a JSON response, with each property bound to the
 * JSON key named in its annotation.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Jackson can
 * set the mutable properties one by one. A key missing from the JSON leaves its property null,
 * except memberType and status, which start as new default instances rather than null.
 */
data class MemberFrom(
    @JsonProperty("memberId") var memberId: Int? = null,
    @JsonProperty("accountId") var accountId: Int? = null,
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("lastName") var lastName: String? = null,
    @JsonProperty("gender") var gender: String? = null,
    @JsonProperty("physicalReceipt") var physicalReceipt: Boolean? = null,
    @JsonProperty("memberType") var memberType: MemberType? = MemberType(),
    @JsonProperty("status") var status: Status? = Status(),
    @JsonProperty("enableActivate") var enableActivate: Boolean? = null,
    @JsonProperty("enableSuspend") var enableSuspend: Boolean? = null,
    @JsonProperty("enableDeactivate") var enableDeactivate: Boolean? = null,
    @JsonProperty("vip") var vip: Boolean? = null,
    @JsonProperty("haveMandatoryData") var haveMandatoryData: Boolean? = null,
    @JsonProperty("termAgreement") var termAgreement: Boolean? = null,
    @JsonProperty("selfScanPermit") var selfScanPermit: Boolean? = null,
    @JsonProperty("additionalDataConsent") var additionalDataConsent: Boolean? = null
)
