/*
 * Declares synchronous codebook lookups: the category list, the carousel preview count, and icon,
 * logo and colour values per category, partner or sticker.
 */
package com.telrovik.multiplussuperkartica.domain

import com.telrovik.multiplussuperkartica.data.api.response.CarouselPreviewCount
import com.telrovik.multiplussuperkartica.data.api.response.Category

interface ICodeBookRepository {
    fun getCarouselPreviewCount(): CarouselPreviewCount?
    fun getCategories(): List<Category>
    fun getIconUrlForCategory(cat: Int): String
    fun getLogoUrlForCategory(cat: Int): String
    /**
     * Colour lookups return nullable strings, whereas icon and logo lookups always return a
     * non-null String.
     */
    fun getColorForCategory(cat: Int): String?
    fun getIconUrlForPartner(cat: Int): String
    fun getColorForPartner(cat: Int): String?
    fun getColorForSticker(sticker: String?): String?
}
