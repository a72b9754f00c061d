package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.domain.models.HomeRewardPoints

/**
 * Error handler for the home rewards flow.
 * Emits null to indicate failure state.
 */
internal class HomeRewardsErrorHandler {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<HomeRewardPoints?>, e: Throwable) {
        // The throwable is dropped. Receivers must read null as failure, with no cause available.
        collector.emit(null)
    }
}
