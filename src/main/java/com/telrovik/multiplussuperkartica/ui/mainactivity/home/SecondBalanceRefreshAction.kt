package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import kotlin.jvm.functions.Function0

internal class SecondBalanceRefreshAction(private val holder: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        // Same steps as the first refresh action. Keep the two in step when changing either one.
        if (holder.isFragmentSafe()) {
            holder.viewModel.invalidateBalanceCaches()
            // Drop the lazy-load state of the sections with keys 10 and 1 so they load again
            holder.lazyLoadingMap.remove(10)
            holder.lazyLoadingMap.remove(1)
            // Must come after the removals above, or the sections still look loaded.
            holder.checkLazyLoadScrollWithLayout()
        }
    }
}
