/*
 * Maps one challenge entry from the JSON "circles" array. It carries IDs, promotion code, validity
 * window, logo, opt-in flag, rules text and nested collect, redeem and cycle lists. Every scalar
 * is nullable and every list defaults to an empty ArrayList, so a key absent from the JSON leaves
 * null or an empty list rather than failing.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * validFrom and validTo stay raw strings, so any date parsing or comparison falls to the callers.
 */
data class Circles (

    @JsonProperty("challengeId"         ) var challengeId         : Int?                      = null,
    @JsonProperty("challengeGroupId"    ) var challengeGroupId    : Int?                      = null,
    @JsonProperty("challengeTemplateId" ) var challengeTemplateId : Int?                      = null,
    @JsonProperty("promotionCode"       ) var promotionCode       : String?                   = null,
    @JsonProperty("name"                ) var name                : String?                   = null,
    @JsonProperty("validFrom"           ) var validFrom           : String?                   = null,
    @JsonProperty("validTo"             ) var validTo             : String?                   = null,
    @JsonProperty("logoUrl"             ) var logoUrl             : String?                   = null,
    @JsonProperty("isRequiredOptin"     ) var isRequiredOptin     : Boolean?                  = null,
    @JsonProperty("rulesTitle"          ) var rulesTitle          : String?                   = null,
    @JsonProperty("rulesBody"           ) var rulesBody           : String?                   = null,
    @JsonProperty("collectCategories"   ) var collectCategories   : List<CollectCategories>   = arrayListOf(),
    @JsonProperty("redeemCategories"    ) var redeemCategories    : List<RedeemCategories>    = arrayListOf(),
    @JsonProperty("cycles"              ) var cycles              : List<Cycles>              = arrayListOf()

)
