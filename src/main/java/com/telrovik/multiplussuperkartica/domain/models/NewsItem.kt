/*
 * Immutable news entry with optional full and preview content, partner ids, flow identifiers and
 * show-from/to strings; categories accept any element type.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class NewsItem(
    val categories: List<Any>,
    val content: Content?,
    val flowId: Int,
    val packageElementFlowId: Int,
    val packageElementId: Int,
    val partnerIds: List<Int>,
    val previewContent: PreviewContent?,
    val showValidFrom: String,
    val showValidTo: String
)
