/*
 * Pairs a category id, read from the JSON key packageElementCategoryId, with its name.
 */
package com.telrovik.multiplussuperkartica.domain.models

import com.squareup.moshi.Json

data class PackageElementFlowCategory(
    @Json(name = "packageElementCategoryId") val packageElementCategoryId: Long,
    val name: String
)
