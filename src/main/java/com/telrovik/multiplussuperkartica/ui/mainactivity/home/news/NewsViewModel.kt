/*
 * Adds one thing to the brief paging inherited from BaseBriefViewModel: dropping the NEWS caches,
 * which NewsListFragment calls before it reloads on pull-to-refresh.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.news

import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.BaseBriefViewModel
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import kotlinx.coroutines.launch

/**
 * The news list: the NEWS channel's first page, then its briefs page by page.
 */
class NewsViewModel(
    codeBookRepository: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository,
    repository: IDigitalOffersRepository
) : BaseBriefViewModel(repository, codeBookRepository, loyaltyAnalyticsRepository) {

    fun invalidateCaches() {
        // The launch returns at once, so callers cannot wait for the caches to be cleared. The job
        // is cancelled if the view model is cleared.
        viewModelScope.launch {
            repository.invalidateCaches(DigitalOfferTypes.NEWS)
        }
    }
}
