/*
 * Reuses BaseBriefViewModel's loading and paging of the list and adds only cache invalidation for
 * the CATALOG channel.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.catalogs

import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.BaseBriefViewModel
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import kotlinx.coroutines.launch

/**
 * The catalogs list: the CATALOG channel's first page, then its briefs page by page.
 */
class CatalogsViewModel(
    codeBookRepository: ICodeBookRepository,
    loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository,
    repository: IDigitalOffersRepository
) : BaseBriefViewModel(repository, codeBookRepository, loyaltyAnalyticsRepository) {

    /**
     * This only clears the CATALOG caches and returns at once; it reloads nothing, so a caller
     * must request the list again afterwards, as the coupon list does on refresh. The launch is
     * cancelled if the view model is cleared.
     */
    fun invalidateCaches() {
        viewModelScope.launch {
            repository.invalidateCaches(DigitalOfferTypes.CATALOG)
        }
    }
}
