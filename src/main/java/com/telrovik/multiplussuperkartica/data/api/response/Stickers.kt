/*
 * Holds six nullable strings under their own property names, with no annotations, all defaulting
 * to null.
 */
package com.telrovik.multiplussuperkartica.data.api.response

data class Stickers(
    val usteada: String? = null,
    val popust: String? = null,
    val boost: String? = null,
    val gratis: String? = null,
    val bonus: String? = null,
    val default: String? = null
)
