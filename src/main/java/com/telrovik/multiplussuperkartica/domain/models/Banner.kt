/*
 * Holds a banner's two image URLs, navigation target and title.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class Banner(
    val heroImageUrl: String,
    val imageUrl: String,
    val navigationUrl: String,
    val title: String
)
