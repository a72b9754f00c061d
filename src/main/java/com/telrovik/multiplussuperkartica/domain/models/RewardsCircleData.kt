/*
 * Immutable data holder for one rewards circle: three colour strings, threshold markers with label
 * pairs, a progress percentage, display texts, optional image URLs and challenge identifiers.
 */
package com.telrovik.multiplussuperkartica.domain.models

/**
 * Threshold lists may be null; name and cycleImageUrl default to empty strings, while icon URLs
 * and ids default to null.
 */
data class RewardsCircleData(
    val primaryColor: String,
    val secondaryColor: String,
    val tertiaryColor: String,
    val thresholdPercentages: List<Float>?,
    val thresholdLabels: List<Pair<String, String>>?,
    val nextThresholdText: String,
    val total: String,
    val campaignEnding: String,
    val circleIconUrl: String? = null,
    val centerIconUrl: String? = null,
    val percentage: Double,
    val name: String? = "",
    val cycleImageUrl: String? = "",
    val challengeTemplateId: Int? = null,
    val challengeId: Int? = null,
    val thresholdsReached: List<Int>?
)
