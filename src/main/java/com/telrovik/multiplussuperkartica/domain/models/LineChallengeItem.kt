/*
 * Holds one challenge as mutable properties that default to null, so an instance can be created
 * empty and filled in one field at a time. The collect, redeem and threshold lists are the
 * exception: they default to empty lists and their types are non-null, so callers can iterate them
 * without null checks.
 */
package com.telrovik.multiplussuperkartica.domain.models

import com.telrovik.multiplussuperkartica.data.api.response.Balances
import com.telrovik.multiplussuperkartica.data.api.response.CollectCategoriesLines
import com.telrovik.multiplussuperkartica.data.api.response.RedeemCategoriesLines
import com.telrovik.multiplussuperkartica.data.api.response.ThresholdsLines

/**
 * Equality, hashCode and copy cover every property, including the mutable ones, so changing a
 * field changes the hash of an instance already held in a hash-based collection.
 */
data class LineChallengeItem(
    var challengeId: Int? = null,
    var challengeGroupId: Int? = null,
    var promotionCode: String? = null,
    var name: String? = null,
    var validFrom: String? = null,
    var validTo: String? = null,
    var isRequiredOptin: Boolean? = null,
    var logoUrl: String? = null,
    var rulesTitle: String? = null,
    var rulesBody: String? = null,
    var collectCategories: List<CollectCategoriesLines> = ArrayList(),
    var redeemCategories: List<RedeemCategoriesLines> = ArrayList(),
    var thresholds: List<ThresholdsLines> = ArrayList(),
    var iconImageUrl: String? = null,
    var progressColor: String? = null,
    var activationDate: String? = null,
    var isActive: Boolean? = null,
    var percentage: Double? = null,
    var rewardedDate: String? = null,
    var subheading: String? = null,
    var cacheKey: String? = null,
    var balance: Balances? = null
)
