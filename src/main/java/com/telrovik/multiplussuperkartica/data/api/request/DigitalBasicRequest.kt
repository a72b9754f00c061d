/*
 * Jackson-mapped request body for a channel section query, with optional category and favorite
 * filters.
 */
package com.telrovik.multiplussuperkartica.data.api.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * isFavorite has no default, so callers must pass it, even as null.
 */
data class DigitalBasicRequest(
    @JsonProperty("channelSectionId")
    var channelSectionId: Int,
    @JsonProperty("returnFirstPackageElementsPreviewContent")
    var returnFirstPackageElementsPreviewContent: Int,
    @JsonProperty("packageElementCategoryIds")
    var packageElementCategoryIds: List<Long>? = null,
    @JsonProperty("isFavorite")
    var isFavorite: Boolean?
)
