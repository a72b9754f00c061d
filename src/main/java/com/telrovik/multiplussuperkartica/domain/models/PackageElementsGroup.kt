/*
 * Ties a channel section to its flow categories; the flow count and step flows may be null.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class PackageElementsGroup(
    val channelSection: ChannelSection,
    val packageElementFlowCount: Int?,
    val stepFlows: List<StepFlow>?,
    val packageElementFlowCategories: List<PackageElementFlowCategory>
)
