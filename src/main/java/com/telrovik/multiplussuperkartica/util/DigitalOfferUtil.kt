/*
 * Converts the domain's PackageElementFlow into the flat DigitalOfferItem. Top-level fields are
 * copied directly, and display fields come from its optional preview and content parts. The
 * @JvmName wrappers give the same conversions as plain calls.
 */
package com.telrovik.multiplussuperkartica.util

import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow

/**
 * Either nested part may be null, and every field taken from it then becomes null instead of
 * failing. The preview's subtitle goes to previewSubtitle, and the content's subtitle goes to
 * subtitle.
 */
fun PackageElementFlow.createDigitalOfferItem(): DigitalOfferItem {
    val previewContent = this.previewContent
    val content = this.content

    return DigitalOfferItem(
        packageElementFlowId = flowId,
        packageElementId = packageElementId,
        categories = categories,
        banner = previewContent?.banner,
        isFavorite = isFavorite,
        pricing = previewContent?.pricing,
        showLogo = previewContent?.showLogo,
        sticker = previewContent?.sticker,
        title = previewContent?.title,
        imageUrl = previewContent?.imageUrl,
        actionUrl = previewContent?.actionUrl,
        redeemValidFrom = redeemValidFrom,
        redeemValidTo = redeemValidTo,
        showValidFrom = showValidFrom,
        showValidTo = showValidTo,

        barcode = barcode,
        barcodeFormat = content?.barcodeFormat,
        content = content?.content,
        description = content?.description,
        disclaimer = content?.disclaimer,
        showBarcode = content?.showBarcode,
        subtitle = content?.subtitle,

        isNew = isNew,
        cacheKey = cacheKey,
        previewSubtitle = previewContent?.subtitle,
        isVisible = isVisible
    )
}

fun PackageElementFlow.createPackageElementFlow(newPackageElementFlow: PackageElementFlow): PackageElementFlow {
    return newPackageElementFlow
}

/**
 * The extension compiles to a static method with this same parameter list, so the wrapper needs a
 * distinct JVM name to avoid a signature clash.
 */
@JvmName("createDigitalOfferItemOf")
fun createDigitalOfferItem(packageElementFlow: PackageElementFlow) = packageElementFlow.createDigitalOfferItem()

@JvmName("createPackageElementFlowOf")
fun createPackageElementFlow(packageElementFlow: PackageElementFlow, newPackageElementFlow: PackageElementFlow) =
    packageElementFlow.createPackageElementFlow(newPackageElementFlow)
