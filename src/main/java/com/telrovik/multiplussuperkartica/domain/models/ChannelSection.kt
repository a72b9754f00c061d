/*
 * Pairs a numeric channel section id with its name.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class ChannelSection(
    val channelSectionId: Int,
    val name: String,
)
