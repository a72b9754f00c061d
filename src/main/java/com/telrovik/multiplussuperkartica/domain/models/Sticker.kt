/*
 * Groups a sticker's content, currency, style id and title; every field must be supplied.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class Sticker(
    val content: String,
    val currency: String,
    val styleId: Int,
    val title: String
)
