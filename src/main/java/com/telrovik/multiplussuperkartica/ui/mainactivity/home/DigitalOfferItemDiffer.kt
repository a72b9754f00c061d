/*
 * Tells RecyclerView's DiffUtil how to match digital offers across list updates. Identity is the
 * pair of package element id and flow id. Content equality compares the shown text, pricing,
 * barcode, validity dates and the favorite and new flags.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import androidx.recyclerview.widget.DiffUtil
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem

class DigitalOfferItemDiffer : DiffUtil.ItemCallback<DigitalOfferItem>() {
    override fun areItemsTheSame(oldItem: DigitalOfferItem, newItem: DigitalOfferItem): Boolean {
        // Both ids must match. An offer that keeps its element id but changes its flow id counts
        // as a different item, so it is removed and inserted rather than rebound.
        return oldItem.packageElementId == newItem.packageElementId &&
                oldItem.packageElementFlowId == newItem.packageElementFlowId
    }

    override fun areContentsTheSame(oldItem: DigitalOfferItem, newItem: DigitalOfferItem): Boolean {
        // Kotlin's nullable String.equals with ignoreCase false is case-sensitive and treats two
        // nulls as equal. So a missing pricing on both sides counts as unchanged, and any one
        // differing field makes the row rebind.
        return oldItem.title.equals(newItem.title, false) &&
                oldItem.description.equals(newItem.description, false) &&
                oldItem.content.equals(newItem.content, false) &&
                oldItem.imageUrl.equals(newItem.imageUrl, false) &&
                oldItem.pricing?.oldValue.equals(newItem.pricing?.oldValue, false) &&
                oldItem.pricing?.newValue.equals(newItem.pricing?.newValue, false) &&
                oldItem.barcode.equals(newItem.barcode, false) &&
                oldItem.showValidFrom.equals(newItem.showValidFrom, false) &&
                oldItem.showValidTo.equals(newItem.showValidTo, false) &&
                oldItem.redeemValidFrom.equals(newItem.redeemValidFrom, false) &&
                oldItem.redeemValidTo.equals(newItem.redeemValidTo, false) &&
                oldItem.isFavorite == newItem.isFavorite &&
                oldItem.isNew == newItem.isNew
    }

}
