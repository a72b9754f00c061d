/*
 * Reports any thrown failure downstream as one null list, ignoring which throwable occurred.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.domain.models.TransactionsData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<TransactionsData>?>.transactionsErrorHandler(
    throwable: Throwable
) {
    emit(null)
}
