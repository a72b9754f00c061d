package com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemOfferListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.DigitalOfferItemDiffer
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.setColorFromHex

/**
 * Offer rows, bound as the home offers carousel binds its pages.
 */
class OffersListAdapter(
    private val context: Context,
    private val viewModel: OffersViewModel,
    private val onClick: OnItemClick
) : RecyclerView.Adapter<OffersListAdapter.ViewHolder>() {

    private val differCallback = DigitalOfferItemDiffer()
    val differ = AsyncListDiffer(this, differCallback)

    interface OnItemClick {
        fun onItemClick(item: DigitalOfferItem, position: Int)
    }

    inner class ViewHolder(private val binding: ItemOfferListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(offer: DigitalOfferItem, position: Int) {
            binding.tvTitle.text = offer.title
            if (offer.pricing?.oldValue != null) {
                binding.tvOldprice.text = "${offer.pricing?.oldValue} ${offer.pricing?.currency}"
                binding.tvOldprice.paintFlags =
                    binding.tvOldprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.tvOldprice.text = ""
            }
            if (offer.pricing?.newValue != null) {
                binding.tvNewprice.text = "${offer.pricing?.newValue} ${offer.pricing?.currency}"
            } else {
                binding.tvNewprice.text = ""
            }
            binding.tvDiscountTitle.text = offer.sticker?.title
            binding.tvDiscountValue.text = "${offer.sticker?.content} ${offer.sticker?.currency}"
            offer.sticker?.title?.let {
                binding.tvDiscountTitle.setColorFromHex(viewModel.getColorForSticker(it))
                binding.tvDiscountValue.setColorFromHex(viewModel.getColorForSticker(it))
            }
            if (offer.showValidFrom != null && offer.showValidTo != null) {
                binding.tvValidTo.text = "${formatDate(offer.showValidFrom)} - ${formatDate(offer.showValidTo)}"
            } else {
                binding.tvValidTo.text = ""
            }
            if (offer.imageUrl != null) {
                Glide.with(context)
                    .load(offer.imageUrl)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .into(binding.ivOffer)
            }
            binding.cvRoot.setOnClickListener { onClick.onItemClick(offer, position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOfferListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(differ.currentList[position], position)
    }

    override fun getItemCount(): Int = differ.currentList.size
}
