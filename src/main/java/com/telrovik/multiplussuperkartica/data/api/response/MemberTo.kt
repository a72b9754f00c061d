/*
 * Mutable member record mapped to and from JSON, with each property tied to its key by
 * @JsonProperty. Every parameter has a default, so Kotlin also generates a no-arg constructor, and
 * Jackson can create an instance and then set whichever keys arrive. Identifiers and flags default
 * to null, meaning not supplied.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A key missing from the JSON keeps its default: cards stays an empty list, and memberType and
 * status start as fresh default objects rather than null, though their nullable types still accept
 * an explicit null.
 */
data class MemberTo (

    @JsonProperty("memberId") var memberId            : Int?                 = null,
    @JsonProperty("accountId") var accountId           : Int?                 = null,
    @JsonProperty("name") var name            : String?              = null,
    @JsonProperty("lastName") var lastName        : String?              = null,
    @JsonProperty("gender") var gender          : String?              = null,
    @JsonProperty("physicalReceipt")var physicalReceipt : Boolean?             = null,
    @JsonProperty("cards") var cards           : List<RequestCards> = arrayListOf(),
    @JsonProperty("memberType") var memberType      : MemberType?          = MemberType(),
    @JsonProperty("status") var status          : Status?              = Status(),
    @JsonProperty("enableActivate") var enableActivate   : Boolean?             = null,
    @JsonProperty("enableSuspend") var enableSuspend    : Boolean?             = null,
    @JsonProperty("enableDeactivate") var enableDeactivate : Boolean?            = null,
    @JsonProperty("vip") var vip             : Boolean?             = null,
    @JsonProperty("haveMandatoryData")var haveMandatoryData : Boolean?             = null,
    @JsonProperty("termAgreement") var termAgreement     : Boolean?             = null,
    @JsonProperty("selfScanPermit") var selfScanPermit    : Boolean?             = null,
    @JsonProperty("additionalDataConsent") var additionalDataConsent : Boolean?  = null
)
