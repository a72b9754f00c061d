/*
 * Holds one member record read from JSON by Jackson, with each constructor parameter bound to the
 * JSON key of the same name through @JsonProperty. Nested objects such as cards, contacts, member
 * type, status and the create and lastChange users are mapped into their own types.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * lastName is the only nullable field, so any other key that is missing or null in the payload
 * cannot fill its parameter. Dates such as birthDate and firstPersonalDataEntry stay raw strings,
 * and eligibleForRedemption is a String rather than a Boolean. The empty-list defaults for cards
 * and contacts apply when the class is built in Kotlin code without them.
 */
data class MemberItem(
    @JsonProperty("memberId")
    val memberId: Int,
    @JsonProperty("accountId")
    val accountId: Long,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("lastName")
    val lastName: String?,
    @JsonProperty("gender")
    val gender: String,
    @JsonProperty("birthDate")
    val birthDate: String,
    @JsonProperty("possiblePersonId")
    val possiblePersonId: Long,
    @JsonProperty("possibleHouseholdId")
    val possibleHouseholdId: Long,
    @JsonProperty("eligibleForRedemption")
    val eligibleForRedemption: String,
    @JsonProperty("fulfillmentPercentage")
    val fulfillmentPercentage: Long,
    @JsonProperty("digitalReceipt")
    val digitalReceipt: Boolean,
    @JsonProperty("physicalReceipt")
    val physicalReceipt: Boolean,
    @JsonProperty("cards")
    val cards: List<Card> = mutableListOf(),
    @JsonProperty("memberType")
    val memberType: MemberTypeModel,
    @JsonProperty("status")
    val status: MemberStatus,
    @JsonProperty("enableActivate")
    val enableActivate: Boolean,
    @JsonProperty("enableSuspend")
    val enableSuspend: Boolean,
    @JsonProperty("enableDeactivate")
    val enableDeactivate: Boolean,
    @JsonProperty("create")
    val create: MemberUser,
    @JsonProperty("lastChange")
    val lastChange: MemberUser,
    @JsonProperty("contacts")
    val contacts: List<Contact> = mutableListOf(),
    @JsonProperty("firstPersonalDataEntry")
    val firstPersonalDataEntry: String,
    @JsonProperty("vip")
    val vip: Boolean,
    @JsonProperty("haveMandatoryData")
    val haveMandatoryData: Boolean,
    @JsonProperty("termAgreement")
    val termAgreement: Boolean,
    @JsonProperty("selfScanPermit")
    val selfScanPermit: Boolean,
    @JsonProperty("additionalDataConsent")
    val additionalDataConsent: Boolean,
    @JsonProperty("publicKey")
    val publicKey: String,
)
