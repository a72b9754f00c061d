/*
 * Holds a non-null list of PackageElementFlow entries in one immutable container.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class PackageElement(
    val packageElements: List<PackageElementFlow>
)
