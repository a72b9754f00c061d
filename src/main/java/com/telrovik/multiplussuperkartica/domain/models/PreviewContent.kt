/*
 * Combines banner, pricing, sticker, logo flag and title, fixed once built, with image URL,
 * subtitle and action URL, which stay reassignable.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class PreviewContent(
    val banner: Banner,
    val pricing: Pricing,
    val showLogo: Boolean,
    val sticker: Sticker,
    val title: String,
    var imageUrl: String,
    var subtitle: String,
    var actionUrl: String
)
