/*
 * Holds one package element flow for JSON mapping via Moshi; the favorite, new, cache key and
 * active fields are var, so they can change after construction.
 */
package com.telrovik.multiplussuperkartica.domain.models

import com.squareup.moshi.Json

/**
 * If not passed, packageElementID and flowID copy the Int ids as Long, so the default flowId of -1
 * gives flowID -1L.
 */
data class PackageElementFlow(
    val amount: Int,
    var isFavorite: Boolean?,
    val categories: List<Int>,
    val couponTypeId: Int,
    val flowId: Int = -1,
    val packageElementFlowId: Int,
    val packageElementId: Int,
    val partnerIds: List<Int>,
    val redeemValidFrom: String,
    val redeemValidTo: String,
    val showValidFrom: String,
    val showValidTo: String,
    val content: Content?,
    val barcode: String,
    @Json(name = "packageElementId") val packageElementID: Long = packageElementId.toLong(),
    @Json(name = "flowId") val flowID: Long = flowId.toLong(),
    val previewContent: PreviewContent? = null,
    var isNew: Boolean?,
    var cacheKey: String?,
    var isActive: Boolean,
    val isVisible: Boolean? = null
)
