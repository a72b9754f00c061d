/*
 * Holds one immutable record of texts, pricing and display flags for a content item.
 */
package com.telrovik.multiplussuperkartica.domain.models

/**
 * As a data class, equals, hashCode and copy cover all eleven constructor properties.
 */
data class Content(
    val banner: Banner,
    val barcodeFormat: String,
    val content: String,
    val description: String,
    val disclaimer: String,
    val pricing: Pricing,
    val showBarcode: Boolean,
    val showLogo: Boolean,
    val sticker: Sticker,
    val subtitle: String,
    val title: String
)
