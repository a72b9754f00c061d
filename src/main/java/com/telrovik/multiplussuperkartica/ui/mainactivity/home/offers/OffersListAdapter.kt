/*
 * Binds offer rows from an AsyncListDiffer, so fragments hand new lists to differ.submitList and
 * the diff is worked out off the main thread. Each row is filled by the shared bindOffer helper,
 * which gets two lambdas: one that asks OffersViewModel for a sticker's colour and one that
 * reports a click to OnItemClick.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.databinding.ItemOfferListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.DigitalOfferItemDiffer
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.bindOffer

/**
 * Offer rows, bound as the home offers carousel binds its pages.
 */
class OffersListAdapter(
    private val context: Context,
    private val viewModel: OffersViewModel,
    private val onClick: OnItemClick
) : RecyclerView.Adapter<OffersListAdapter.ViewHolder>() {

    private val differCallback = DigitalOfferItemDiffer()
    /**
     * Public so the fragment can submit lists. currentList is what the adapter binds from, and it
     * changes only when a diff is applied.
     */
    val differ = AsyncListDiffer(this, differCallback)

    interface OnItemClick {
        fun onItemClick(item: DigitalOfferItem, position: Int)
    }

    inner class ViewHolder(private val binding: ItemOfferListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The position passed to the click is the one this row was bound at.
         */
        fun bind(offer: DigitalOfferItem, position: Int) {
            bindOffer(context, binding, offer, { viewModel.getColorForSticker(it) }) { onClick.onItemClick(offer, position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOfferListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(differ.currentList[position], position)
    }

    /**
     * Follows the differ's list, so the count changes only after a submitted list has been
     * applied. The fragment's end-of-list check compares against this number.
     */
    override fun getItemCount(): Int = differ.currentList.size
}
