/*
 * Wraps a String-keyed HashMap of FormattedSavingsData; val fixes the reference, not the entries.
 */
package com.telrovik.multiplussuperkartica.domain.models

data class SavingsDataByYear(
    val savingsData: HashMap<String, FormattedSavingsData>
)
