/*
 * A RecyclerView adapter that shows personal digital offers as cards. A caller passes lists
 * through differ.submitList. AsyncListDiffer then works out the changes and tells this adapter
 * which rows to update. Every row is bound from the differ's current list, so the count and the
 * bound items always match.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.personal_offers

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemOfferListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.DigitalOfferItemDiffer
import com.telrovik.multiplussuperkartica.util.formatDate
import com.bumptech.glide.Glide

class PersonalOfferAdapter(private val context: Context) :
    RecyclerView.Adapter<PersonalOfferAdapter.ViewHolder>() {
        
    private val differCallback = DigitalOfferItemDiffer()
    /**
     * currentList is the only source for getItemCount and onBindViewHolder, so lists should be
     * passed through this differ, never held separately.
     */
    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOfferListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int = differ.currentList.size

    inner class ViewHolder(private val binding: ItemOfferListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DigitalOfferItem, position: Int) {
            
            binding.apply {
                tvTitle.text = item.title
                tvOldprice.text = "${item.pricing?.oldValue} ${item.pricing?.currency}"
                // The strike-through flag is ORed into the existing paint flags, so the view keeps
                // its other text styling.
                tvOldprice.paintFlags = tvOldprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                tvNewprice.text = "${item.pricing?.newValue} ${item.pricing?.currency}"
                tvDiscountTitle.text = item.sticker?.title
                tvDiscountValue.text = "${item.sticker?.content} ${item.sticker?.currency}"

                // The validity range is written only when both the from and to dates exist.
                if (item.showValidFrom != null && item.showValidTo != null){
                    tvValidTo. text = "${formatDate(item.showValidFrom)} - ${formatDate(item.showValidTo)}"
                }
                // With no image URL, no load starts. Otherwise Glide shows the placeholder while
                // loading and again if the load fails.
                item.imageUrl?.let { imageUrl ->
                    Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(ivOffer)
                }
            }
        }
    }
}
