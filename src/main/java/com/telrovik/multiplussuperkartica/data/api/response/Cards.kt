/*
 * Holds one card from an API response, bound from JSON through Jackson using the key names given
 * in each @JsonProperty. Every field is a nullable var with a default value, so Kotlin also
 * generates a no-argument constructor and a JSON object that lacks some keys still binds.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The nested status, cardType, cardCategory, create and lastChange fields default to new empty
 * objects rather than null, so a missing key gives an empty object. The defaults are evaluated on
 * each construction, so two Cards never share one of them.
 */
data class Cards(
    @JsonProperty("cardId"         ) var cardId         : Int?          = null,
    @JsonProperty("cardCode"       ) var cardCode       : String?       = null,
    @JsonProperty("expiryDate"     ) var expiryDate     : String?       = null,
    @JsonProperty("status"         ) var status         : Status?       = Status(),
    @JsonProperty("cardType"       ) var cardType       : CardType?     = CardType(),
    @JsonProperty("cardCategory"   ) var cardCategory   : CardCategory? = CardCategory(),
    @JsonProperty("track2"         ) var track2         : String?       = null,
    @JsonProperty("cvv"            ) var cvv            : String?       = null,
    @JsonProperty("canCollect"     ) var canCollect     : Boolean?      = null,
    @JsonProperty("canAccountInfo" ) var canAccountInfo : Boolean?      = null,
    @JsonProperty("canRedeem"      ) var canRedeem      : Boolean?      = null,
    @JsonProperty("isTemporary"    ) var isTemporary    : Boolean?      = null,
    @JsonProperty("create"         ) var create         : Create?       = Create(),
    @JsonProperty("lastChange"     ) var lastChange     : LastChange?   = LastChange()
)
