package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import kotlin.jvm.functions.Function0

internal class FirstBalanceRefreshAction(private val holder: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        // Skips the whole refresh when the fragment is not in a usable state.
        if (holder.isFragmentSafe()) {
            holder.viewModel.invalidateBalanceCaches()
            // Drop the lazy-load state of the sections with keys 10 and 1 so they load again
            holder.lazyLoadingMap.remove(10)
            holder.lazyLoadingMap.remove(1)
            // Runs after the keys are removed, so those sections count as not loaded and can be
            // requested again.
            holder.checkLazyLoadScrollWithLayout()
        }
    }
}
