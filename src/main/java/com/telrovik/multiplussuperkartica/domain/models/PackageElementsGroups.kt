/*
 * Wraps the list of package element groups in one object.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class PackageElementsGroups(
    val packageElementsGroups: List<PackageElementsGroup>
)
