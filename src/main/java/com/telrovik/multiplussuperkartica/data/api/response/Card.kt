/*
 * Holds one card record read from a JSON response: its id, code, expiry, status, type, category,
 * track2 and cvv strings, permission flags, temporary flag, and the creation and last-change
 * users.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Card(
    @param:JsonProperty("cardId")
    val cardId: Long,
    @param:JsonProperty("cardCode")
    val cardCode: String,
    @param:JsonProperty("expiryDate")
    val expiryDate: String,
    @param:JsonProperty("status")
    val status: Status,
    @param:JsonProperty("cardType")
    val cardType: MemberCardType,
    @param:JsonProperty("cardCategory")
    val cardCategory: MemberCardCategory,
    @param:JsonProperty("track2")
    val track2: String,
    @param:JsonProperty("cvv")
    val cvv: String,
    @param:JsonProperty("canCollect")
    val canCollect: Boolean,
    @param:JsonProperty("canAccountInfo")
    val canAccountInfo: Boolean,
    @param:JsonProperty("canRedeem")
    val canRedeem: Boolean,
    @param:JsonProperty("isTemporary")
    val isTemporary: Boolean,
    @param:JsonProperty("create")
    val create: MemberUser,
    @param:JsonProperty("lastChange")
    val lastChange: MemberUser
)
