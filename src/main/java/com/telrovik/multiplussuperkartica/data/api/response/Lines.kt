/*
 * Holds one challenge entry from an API response, mapped by Jackson through the JsonProperty
 * names, with its validity window, rules text, colors, images and nested collect, redeem and
 * threshold lists.
 */
package com.telrovik.multiplussuperkartica.data.api.response

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; absent keys stay
 * null, false for isRequiredOptin, or an empty list, and validFrom and validTo remain unparsed
 * strings.
 */
data class Lines(

    @JsonProperty("challengeId")
    var challengeId: Int? = null,

    @JsonProperty("challengeGroupId")
    var challengeGroupId: Int? = null,

    @JsonProperty("promotionCode")
    var promotionCode: String? = null,

    @JsonProperty("name")
    var name: String? = null,

    @JsonProperty("validFrom")
    var validFrom: String? = null,

    @JsonProperty("validTo")
    var validTo: String? = null,

    @JsonProperty("isRequiredOptin")
    var isRequiredOptin: Boolean? = false,

    @JsonProperty("logoUrl")
    var logoUrl: String? = null,

    @JsonProperty("rulesTitle")
    var rulesTitle: String? = null,

    @JsonProperty("rulesBody")
    var rulesBody: String? = null,

    @JsonProperty("progressColor")
    var progressColor: String? = null,

    @JsonProperty("iconImageUrl")
    var iconImageUrl: String? = null,

    @JsonProperty("collectCategories")
    var collectCategories: List<CollectCategoriesLines> = arrayListOf(),

    @JsonProperty("redeemCategories")
    var redeemCategories: List<RedeemCategoriesLines> = arrayListOf(),

    @JsonProperty("thresholds")
    var thresholds: List<ThresholdsLines> = arrayListOf(),

    )
