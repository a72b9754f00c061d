/*
 * Clears the "new" flag on one flow in two cached objects and reports the outcome to the caller
 * through a flow collector. The per-element entry under the caller's key is always updated first.
 * The shared notifications group is updated afterward only if it is cached. Every path ends in
 * exactly one emitted response, either Success or Error.
 */
package com.telrovik.multiplussuperkartica.data.repositories

import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.domain.models.PackageElement
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.ObjectCache
import kotlinx.coroutines.flow.FlowCollector

// Marks the matching flow as no longer new in the cached element and in the cached notifications group.
internal suspend fun emitNotificationCacheUpdate(
    collector: FlowCollector<BaseResponse<Boolean>>,
    cacheKey: String?,
    repository: DigitalOffersRepository,
    packageElementId: Int,
    flowId: Int
) {
    try {
        // A null, empty or uncached key emits an Error and leaves the cache untouched.
        if (!cacheKey.isNullOrEmpty() && repository.cache.hasKey(cacheKey)) {
            val packageElement =
                repository.cache.get(cacheKey, PackageElement::class.java)
            // Only the first match is cleared, and if nothing matches, no flag changes, but the
            // element is still written back.
            packageElement.packageElements.find { pe -> pe.packageElementId == packageElementId && pe.flowId == flowId }?.isNew =
                false
            repository.cache.update(cacheKey, packageElement)
            val notificationsKey =
                "${ObjectCache.DIGITAL_BASIC_CACHE}:${DigitalOfferTypes.NOTIFICATIONS.value}"

            // A missing notifications entry is not an error, so Success is still emitted.
            if (repository.cache.hasKey(notificationsKey)) {
                val digItem =
                    repository.cache.get(
                        notificationsKey,
                        PackageElementsGroups::class.java
                    )
                // Only the first group's first step flow is searched, and these checks avoid index
                // failures on empty lists.
                if (digItem.packageElementsGroups.any() && digItem.packageElementsGroups[0].stepFlows?.any() == true && digItem.packageElementsGroups[0].stepFlows?.get(0)?.packageElementFlows != null) {
                    digItem.packageElementsGroups[0].stepFlows?.get(0)?.packageElementFlows?.firstOrNull { pe ->
                        pe.packageElementId == packageElementId && pe.flowId == flowId
                    }?.isNew = false
                    repository.cache.update(notificationsKey, digItem)
                }
            }
            // Success means the key was valid, not that any flow matched.
            collector.emit(BaseResponse.Success(true))
        } else {
            collector.emit(
                BaseResponse.Error(
                    "Not valid Key!",
                    AppConstant.DEFAULT_EXCEPTION_CODE
                )
            )
        }
    } catch (ex: Exception) {
        // Cache failures become an Error carrying the exception message and the default code.
        collector.emit(
            BaseResponse.Error(
                ex.message,
                AppConstant.DEFAULT_EXCEPTION_CODE
            )
        )
    }
}
