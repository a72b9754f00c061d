/*
 * Sets each offer item's isFavorite flag from the repository's favorites lookup, keyed by cache
 * key, package element id and flow id, with one suspended call per item in list order.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem

suspend fun checkFavoritesCoupons(
    model: HomeViewModel,
    items: List<DigitalOfferItem>
) {
    for (offerItem in items) {
        val isFavorite = model.repository.isOfferInFavorites(
            offerItem.cacheKey,
            offerItem.packageElementId,
            offerItem.packageElementFlowId
        )
        offerItem.isFavorite = isFavorite
    }
}
