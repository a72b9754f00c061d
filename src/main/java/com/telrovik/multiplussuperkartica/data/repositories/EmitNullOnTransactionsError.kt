/*
 * Extension that answers any throwable by emitting one null, discarding the error itself.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.domain.models.TransactionsScreenData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<TransactionsScreenData?>.emitNullOnTransactionsError(e: Throwable) {
    emit(null)
}
