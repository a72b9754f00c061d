/*
 * Tracks the current activation count, an untyped optional maximum, and a reassignable list of
 * package element flows.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class StepFlow(
    val maxActivationCount: Any? = null,
    val currentActivationCount: Long,
    var packageElementFlows: List<PackageElementFlow>
)
