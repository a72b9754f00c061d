package com.telrovik.multiplussuperkartica.data.api.response

/**
 * The code book served from the CDN (and bundled as assets/codebook.json): partner categories,
 * sticker colours, sticker and card categories and the carousel preview counts. Property names are
 * the JSON keys.
 */
data class CodeBook(
    val categories: List<Category> = emptyList(),
    val stickers: Stickers = Stickers(),
    val stickerCategories: List<StickerCategory> = emptyList(),
    val cardCategories: List<CardCategoryItem> = emptyList(),
    val carouselPreviewCount: CarouselPreviewCount = CarouselPreviewCount()
)
