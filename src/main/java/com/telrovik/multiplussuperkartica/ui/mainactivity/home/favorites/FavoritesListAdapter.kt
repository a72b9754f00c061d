/*
 * Shows favorite digital offers as a list of coupon cards, each bound from a DigitalOfferItem. New
 * lists go in through the public differ, whose AsyncListDiffer works out the changes from the
 * previous list and notifies this adapter. Its currentList then supplies both the item count and
 * the item bound at each position. Each card gets title, prices, sticker, validity date, image,
 * heart icon and a row of category icons, with sticker colors and icon URLs looked up in
 * FavoritesViewModel. Card and heart taps go, with item and position, to the two callbacks passed
 * in at construction.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.favorites

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemCouponListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.DigitalOfferItemDiffer
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.setColorFromHex
import com.bumptech.glide.Glide

class FavoritesListAdapter(
    private val context: Context,
    private val viewModel: FavoritesViewModel,
    private val onClick: OnItemClick,
    private val onFavoriteClick: OnFavoriteClick
) :
    RecyclerView.Adapter<FavoritesListAdapter.ViewHolder>() {
    private val differCallback = DigitalOfferItemDiffer()
    /**
     * Lists must be handed over with submitList on this differ, because getItemCount and
     * onBindViewHolder read only differ.currentList.
     */
    val differ =
        AsyncListDiffer(
            this,
            differCallback
        )

    inner class ViewHolder(private val binding: ItemCouponListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Every view in the holder is written on each bind, because holders are recycled and would
        // otherwise keep the previous item's text, images and listeners.
        fun bind(item: DigitalOfferItem, position: Int) {
            binding.apply {
                tvTitle.text = item.title
                // Old and new price are set when present and cleared when null, so a recycled
                // holder does not show the previous item's prices.
                if (item.pricing?.oldValue != null) {
                    tvOldprice.text =
                        item.pricing.oldValue + " " + item.pricing.currency
                    // The strike-through flag is OR-ed into the current paint flags, so other
                    // flags already on the view are kept.
                    tvOldprice.paintFlags =
                        tvOldprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    tvOldprice.text = ""
                }
                if (item.pricing?.newValue != null) {
                    tvNewprice.text =
                        item.pricing.newValue + " " + item.pricing.currency
                } else {
                    tvNewprice.text = ""
                }
                tvDiscountTitle.text = item.sticker?.title
                tvDiscountValue.text =
                    item.sticker?.content + " " + item.sticker?.currency
                // Both sticker texts get the same color, looked up by sticker title; when the
                // title is null no color is set, so the colors from an earlier bind stay.
                item.sticker?.title?.let {
                    binding.tvDiscountTitle.setColorFromHex(
                        viewModel.getColorForSticker(it)
                    )
                    binding.tvDiscountValue.setColorFromHex(
                        viewModel.getColorForSticker(
                            it
                        )
                    )
                }
                tvValidTo.text =
                    context.getString(R.string.valid_to) + " " + item.redeemValidTo?.formatDate()
                // Without an image URL no load is started, and the placeholder image is shown.
                if (item.imageUrl != null) {
                    // The launcher background is shown while the image loads and again if the load
                    // fails.
                    Glide.with(context)
                        .load(
                            item.imageUrl
                        )
                        .placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_launcher_background)
                        .into(ivCoupon)
                } else {
                    // Clearing cancels any load still pending for this recycled view, so a late
                    // image from an earlier item cannot replace the placeholder.
                    Glide.with(context).clear(ivCoupon)
                    ivCoupon.setImageResource(R.drawable.ic_launcher_background)
                }
                // Only true shows the filled heart; false and null both show the outline heart.
                if (item.isFavorite != null) {
                    if (item.isFavorite == true) {
                        ivFavorite.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.ic_heart_full
                            )
                        )
                    } else {
                        ivFavorite.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.ic_heart
                            )
                        )
                    }
                } else {
                    ivFavorite.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_heart
                        )
                    )
                }
                // Old icons are removed first so they do not pile up when a recycled holder is
                // bound again; with null categories the row stays empty.
                llPartners.removeAllViews()
                item.categories?.forEach {
                    // One new ImageView per category loads the URL the view model gives for it,
                    // with the same placeholder during loading and on failure.
                    val imageView = ImageView(context)
                    Glide.with(context)
                        .load(
                            viewModel.getIconUrlForCategory(it)
                        )
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(imageView)
                    // Each icon is a 24 dp square at the bottom of the row with an 8 dp top
                    // margin, converted to pixels for the current screen.
                    val layoutParam =
                        LinearLayout.LayoutParams(
                            ScreenUtil.convertDpToPx(context, 24),
                            ScreenUtil.convertDpToPx(context, 24)
                        )
                    layoutParam.gravity = Gravity.BOTTOM
                    layoutParam.topMargin = ScreenUtil.convertDpToPx(context, 8)
                    imageView.layoutParams = layoutParam
                    binding.llPartners.addView(imageView)
                }
                binding.llPartners.requestLayout()
                // Both listeners keep the item and the position given at bind time and pass those
                // to the callbacks.
                binding.cvRoot.setOnClickListener {
                    onClick.onItemClick(item, position)
                }
                ivFavorite.setOnClickListener {
                    onFavoriteClick.onFavoriteClick(item, position)
                }
            }
        }

    }

    interface OnItemClick {
        fun onItemClick(item: DigitalOfferItem, position: Int)
    }

    interface OnFavoriteClick {
        fun onFavoriteClick(item: DigitalOfferItem, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCouponListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes differ.currentList, the same list whose size getItemCount returns.
        holder.bind(differ.currentList[position], position)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }
}
