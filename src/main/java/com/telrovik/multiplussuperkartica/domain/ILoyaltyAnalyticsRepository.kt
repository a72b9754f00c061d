/*
 * Declares a single suspend logging call that takes action and category strings; input is
 * optional.
 */
package com.telrovik.multiplussuperkartica.domain

interface ILoyaltyAnalyticsRepository {
    suspend fun sendLog(action: String, category: String, input: String? = null)
}
