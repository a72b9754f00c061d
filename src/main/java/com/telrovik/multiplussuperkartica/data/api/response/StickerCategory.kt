/*
 * Sticker category record without Jackson annotations; all five fields are nullable and default to
 * null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

data class StickerCategory(
    val categoryId: Int?= null,
    val name: String? = null,
    val loyaltyId: Int? = null,
    val color: String? = null,
    val textColor: String? = null
)
