/*
 * Loads coupon offers for one screen, filters them by favorite flag and category, and publishes
 * the visible list through digitalBasic. getDigitalBasicList fetches the basic list and builds the
 * first page from the first package element group. Flows past the page size are queued in
 * listToLoad as brief requests, and loadDigitalBasic fetches their briefs in batches, either
 * appending them or replacing the list. Both filter fields are read again on every response, so
 * they should be set before a load starts. The favorite methods change the isFavorite flag on
 * items already in the list.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons

import androidx.lifecycle.viewModelScope
import com.telrovik.multiplussuperkartica.data.api.request.DigitalBasicBriefRequest
import com.telrovik.multiplussuperkartica.domain.ICodeBookRepository
import com.telrovik.multiplussuperkartica.domain.IDigitalOffersRepository
import com.telrovik.multiplussuperkartica.domain.ILoyaltyAnalyticsRepository
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlowCategory
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.BaseBriefViewModel
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.createDigitalOfferItem
import kotlinx.coroutines.launch

class CouponsViewModel(
	codeBookRepository: ICodeBookRepository,
	loyaltyAnalyticsRepository: ILoyaltyAnalyticsRepository,
	repository: IDigitalOffersRepository
) : BaseBriefViewModel(repository, codeBookRepository, loyaltyAnalyticsRepository) {
	
	/**
	 * Each category is paired with its icon URL; filled from the first response only and never
	 * refreshed while it is non-null.
	 */
	var packageElementFlowCategories: List<Pair<PackageElementFlowCategory, String>>? = null
	
	/**
	 * Null and false both mean no favorite filter; only true filters.
	 */
	var isFavoriteFilterSelected: Boolean? = null
	/**
	 * Category IDs are matched against a flow's categories after toInt(); an empty list means no
	 * category filter.
	 */
	var selectedPackageElementFlowCategoriesIDs: ArrayList<Long> = arrayListOf()
	
	override fun getDigitalBasicList(type: DigitalOfferTypes) {
		setLoading(true)
		viewModelScope.launch {
			listToLoad = arrayListOf()
			repository.getDigitalBasic(
				DigitalOfferTypes.COUPONS.value,
				getPageSize(DigitalOfferTypes.COUPONS)
			)
				.collect {
					val data = it.data ?: return@collect
					
					// True only when the favorite filter is not true and no category is selected.
					val shouldShowAll = !(isFavoriteFilterSelected == true)
							&& (selectedPackageElementFlowCategoriesIDs.isEmpty())
					val itemsToShow = mutableListOf<DigitalOfferItem>()
					
					// Counts flows examined, not items added, so a filtered first page can hold
					// fewer than the page size. With a page size of 5 and 8 flows, flows 1 to 5
					// are tested and flows 6 to 8 are queued in listToLoad.
					var acc = 0
					// Only the first package element group is read; an empty group list adds
					// nothing.
					data.packageElementsGroups.firstOrNull()?.stepFlows?.forEach { stepFlow ->
						stepFlow.packageElementFlows.forEach { packageElementFlow ->
							if (acc < getPageSize(DigitalOfferTypes.COUPONS)) {
								if (shouldShowAll)
									itemsToShow.add(createDigitalOfferItem(packageElementFlow))
								else {
									// When categories are selected they decide together with the
									// favorite filter, as in later batches.
									val shouldAdd = if (selectedPackageElementFlowCategoriesIDs.isNotEmpty()) {
										(isFavoriteFilterSelected != true || packageElementFlow.isFavorite == true)
												&& selectedPackageElementFlowCategoriesIDs.any { categoryId -> packageElementFlow.categories.contains(categoryId.toInt()) }
									} else
										isFavoriteFilterSelected == true
												&& packageElementFlow.isFavorite == true
									
									if (shouldAdd)
										itemsToShow.add(createDigitalOfferItem(packageElementFlow))
								}
								
								acc++
							} else
								listToLoad.add(
									DigitalBasicBriefRequest(
										packageElementFlow.flowId,
										packageElementFlow.packageElementId
									)
								)
						}
					}
					
					if (packageElementFlowCategories == null)
						packageElementFlowCategories = data.packageElementsGroups.firstOrNull()?.packageElementFlowCategories
							?.map { category ->
								Pair(
									category,
									codeBookRepository.getIconUrlForCategory(category.packageElementCategoryId.toInt())
								)
							}
					
					// Set at once (this runs on the main thread): a brief page appended right after
					// reads digitalBasic.value, which a pending post would still hold as the old list.
					digitalBasic.value = itemsToShow
					
					// The first brief batch holds 10 minus the page size requests, so it tops the
					// first page up to 10 flows. Unfiltered, the rest stays in listToLoad for
					// later paging. Filtered, everything is loaded now: with a page size of 4 and
					// 20 queued requests, the batches are 6, 10 and 4. An empty batch only clears
					// the loading state.
					if (shouldShowAll) {
						//Load the next batch of items
						loadDigitalBasic(
							listToLoad.take(10 - getPageSize(DigitalOfferTypes.COUPONS))
						)
						listToLoad =
							ArrayList(listToLoad.drop(10 - getPageSize(DigitalOfferTypes.COUPONS)))
					} else {
						//Load the next batch of items
						loadDigitalBasic(
							listToLoad.take(10 - getPageSize(DigitalOfferTypes.COUPONS))
						)
						listToLoad =
							ArrayList(listToLoad.drop(10 - getPageSize(DigitalOfferTypes.COUPONS)))
						//load the remaining items in batches of 10
						while (listToLoad.isNotEmpty()) {
							loadDigitalBasic(listToLoad.take(10))
							listToLoad = ArrayList(listToLoad.drop(10))
						}
					}
				}
		}
	}
	
	override suspend fun loadDigitalBasic(
		itemsToLoad: List<DigitalBasicBriefRequest>,
		shouldAdd: Boolean
	) {
		// An empty batch means nothing is left to load, so the loading state is cleared here;
		// otherwise it is cleared on every response, as in BaseBriefViewModel.
		if (itemsToLoad.isEmpty()) {
			setLoading(false)
			isLoadingLiveData.postValue(false)
			return
		}
		
		// Loading is cleared on each response before any data check, so a response with null or
		// empty packageElements clears it and leaves digitalBasic unchanged.
		repository.getDigitalBasicBrief(
			DigitalOfferTypes.COUPONS,
			itemsToLoad
		).collect { digitalBriefDetails ->
			setLoading(false)
			isLoadingLiveData.postValue(false)
			val itemsToShow = mutableListOf<DigitalOfferItem>()
			
			val shouldShowAll = !(isFavoriteFilterSelected == true)
					&& (selectedPackageElementFlowCategoriesIDs.isEmpty())
			
			digitalBriefDetails.data?.packageElements?.let { it ->
				if (it.isNotEmpty()) {
					it.forEach { packageElementFlow ->
						if (shouldShowAll)
							itemsToShow.add(createDigitalOfferItem(packageElementFlow))
						else
							when {
								//Filter by Favorite and Category
								isFavoriteFilterSelected == true
										&& selectedPackageElementFlowCategoriesIDs.isNotEmpty() ->
									if (selectedPackageElementFlowCategoriesIDs.any { categoryId ->
											packageElementFlow.isFavorite == true
													&& packageElementFlow.categories.contains(
												categoryId.toInt()
											)
										})
										itemsToShow.add(createDigitalOfferItem(packageElementFlow))
								
								//Filter by Favorites
								isFavoriteFilterSelected == true ->
									if (packageElementFlow.isFavorite == true)
										itemsToShow.add(createDigitalOfferItem(packageElementFlow))
								
								//Filter by Categories
								selectedPackageElementFlowCategoriesIDs.isNotEmpty() ->
									if (selectedPackageElementFlowCategoriesIDs.any { categoryId ->
											packageElementFlow.categories.contains(
												categoryId.toInt()
											)
										})
										itemsToShow.add(createDigitalOfferItem(packageElementFlow))
							}
					}
					
					// Appending keeps earlier batches on screen; if digitalBasic has no value yet,
					// null is set.
					if (shouldAdd)
						digitalBasic.value = digitalBasic.value?.plus(itemsToShow)
					else
						digitalBasic.value = itemsToShow
				}
			}
		}
	}
	
	fun putOfferAsFavorite(flowId: Int, packageElementId: Int, cacheKey: String?) {
		logAnalyticsEventWithParam(
			AnalyticsEvent.COUPONS_ADD_FAVORITES,
			"packageElementId=$packageElementId"
		)
		viewModelScope.launch {
			repository.putOfferAsFavorite(
				cacheKey,
				packageElementId,
				flowId
			).collect {
				// Only the first item with this id is changed, and in place: digitalBasic gets no
				// new value, so its observers are not notified.
				digitalBasic.value?.firstOrNull { item ->
					item.packageElementId == packageElementId
				}?.isFavorite = true
			}
		}
	}
	
	fun removeOfferFromFavorite(flowId: Int, packageElementId: Int, cacheKey: String?) {
		logAnalyticsEventWithParam(
			AnalyticsEvent.COUPONS_REMOVE_FAVORITES,
			"packageElementId=$packageElementId"
		)
		viewModelScope.launch {
			repository.removeOfferFromFavorite(
				cacheKey,
				packageElementId,
				flowId
			).collect {
				//remove offer if the user only wants to see favorites
				if (isFavoriteFilterSelected == true) {
					digitalBasic.value?.find { it.packageElementId == packageElementId }
						?.let {
							// The flag is flipped rather than set, so an item still marked
							// favorite becomes false.
							it.isFavorite = it.isFavorite != true
							// minus drops the first element equal to the item. postValue is
							// delivered later on the main thread, so a read of digitalBasic.value
							// straight after still returns the old list.
							digitalBasic.postValue(digitalBasic.value?.minus(it))
						}
				} else
					digitalBasic.value?.find { it.packageElementId == packageElementId }
						?.let {
							it.isFavorite = false
						}
			}
		}
	}
	
	/**
	 * Flips the local favorite flag without calling the repository. Ids of 0 or below are ignored.
	 * With the favorite filter on, the item is also removed from the list. With it off, an item
	 * whose flag is true becomes false, and one whose flag is false or null becomes true.
	 */
	fun updateCouponFlag(packageElementId: Int) {
		viewModelScope.launch {
			if (packageElementId > 0) {
				if (isFavoriteFilterSelected == true) {
					digitalBasic.value?.find { it.packageElementId == packageElementId }
						?.let {
							it.isFavorite = it.isFavorite != true
							digitalBasic.postValue(digitalBasic.value?.minus(it))
						}
				} else {
					// A missing item gives false here, but the update that follows then finds
					// nothing to change.
					val isFavorite =
						digitalBasic.value?.find { it.packageElementId == packageElementId }?.isFavorite ?: false
					digitalBasic.value?.find { it.packageElementId == packageElementId }
						?.let {
							it.isFavorite = !isFavorite
						}
				}
			}
		}
	}
	
	/**
	 * The !! throws a NullPointerException when the repository returns null for the sticker.
	 */
	fun getColorForSticker(sticker: String): String = codeBookRepository.getColorForSticker(sticker)!!
	
	fun invalidateCaches() {
		viewModelScope.launch {
			// Only the coupon caches are invalidated; nothing is reloaded here.
			repository.invalidateCaches(DigitalOfferTypes.COUPONS)
		}
	}
}
