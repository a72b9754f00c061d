/*
 * Carries one digital offer: two required integer ids plus nullable display, pricing, validity and
 * barcode fields, with dates kept as strings.
 */
package com.telrovik.multiplussuperkartica.domain.models

/**
 * Four var fields can change after construction, which alters equals and hashCode; isNew and
 * isVisible default to null.
 */
data class DigitalOfferItem(
    val packageElementFlowId: Int,
    val packageElementId: Int,
    val categories: List<Int>?,
    val banner: Banner?,
    var isFavorite: Boolean?,
    val pricing: Pricing?,
    val showLogo: Boolean?,
    val sticker: Sticker?,
    val title: String?,
    var imageUrl: String?,
    var actionUrl: String?,
    val redeemValidFrom: String?,
    val redeemValidTo: String?,
    val showValidFrom: String?,
    val showValidTo: String?,
    val barcode: String?,
    val barcodeFormat: String?,
    val content: String?,
    val description: String?,
    val disclaimer: String?,
    val showBarcode: Boolean?,
    val subtitle: String?,
    var isNew: Boolean? = null,
    val cacheKey : String?,
    val previewSubtitle: String?,
    val isVisible: Boolean? = null,
)
