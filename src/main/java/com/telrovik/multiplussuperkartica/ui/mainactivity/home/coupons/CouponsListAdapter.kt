/*
 * Renders DigitalOfferItem coupons as cards in a RecyclerView and forwards taps on a card or its
 * heart icon to the two callback interfaces. The list lives in an AsyncListDiffer driven by
 * DigitalOfferItemDiffer. Callers hand new lists to that differ, and onBindViewHolder and
 * getItemCount read its currentList. Each bind fills the title, prices, sticker discount, validity
 * date, coupon image and favorite icon, and rebuilds a row of category icons. Sticker colors and
 * category icon URLs come from the CouponsViewModel.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons

import android.annotation.SuppressLint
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

class CouponsListAdapter(
    private val context: Context,
    private val viewModel: CouponsViewModel,
    private val onClick: OnItemClick,
    private val onFavoriteClick: OnFavoriteClick
) :
    RecyclerView.Adapter<CouponsListAdapter.ViewHolder>() {


    private val differCallback = DigitalOfferItemDiffer()
    /**
     * New lists go in through differ.submitList. The adapter keeps no list of its own, so item
     * count and bound items always come from differ.currentList.
     */
    val differ = AsyncListDiffer(this, differCallback)


    interface OnItemClick {
        fun onItemClick(item: DigitalOfferItem, position: Int)
    }

    interface OnFavoriteClick {
        fun onFavoriteClick(item: DigitalOfferItem, position: Int)
    }


    inner class ViewHolder(private val binding: ItemCouponListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: DigitalOfferItem, position: Int) {
            binding.tvTitle.text = item.title
            // The old price is shown struck through. For example, an oldValue of 10 with currency
            // EUR becomes "10 EUR".
            if (item.pricing?.oldValue != null) {
                binding.tvOldprice.text = "${item.pricing?.oldValue} ${item.pricing?.currency}"
                binding.tvOldprice.paintFlags =
                    binding.tvOldprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else
                binding.tvOldprice.text = ""

            if (item.pricing?.newValue != null) {
                binding.tvNewprice.text = "${item.pricing?.newValue} ${item.pricing?.currency}"
            } else
                binding.tvNewprice.text = ""

            // When there is no sticker or no sticker title, the discount views are left empty.
            binding.tvDiscountTitle.text = ""
            binding.tvDiscountValue.text = ""
            if (item.sticker != null) {
                if (item.sticker?.title != null) {
                    binding.tvDiscountTitle.text = item.sticker?.title
                    binding.tvDiscountValue.text = "${item.sticker?.content} ${item.sticker?.currency}"
                    // Both discount views get the same color, which the view model looks up by the
                    // sticker title.
                    item.sticker?.title?.let { binding.tvDiscountTitle.setColorFromHex(viewModel.getColorForSticker(it)) }
                    item.sticker?.title?.let { binding.tvDiscountValue.setColorFromHex(viewModel.getColorForSticker(it)) }
                }
            }



            // The label comes from the valid_to string resource and is followed by the date
            // formatted through formatDate.
            binding.tvValidTo.text = "${context.getString(R.string.valid_to)} ${
                item.redeemValidTo?.formatDate()
            }"

            // A null imageUrl skips loading and shows the placeholder image instead.
            if (item.imageUrl != null) {
                Glide.with(context)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_image_placeholder)
                    .into(binding.ivCoupon)
            } else {
                // Clearing cancels any Glide request still pending for this recycled view. Without
                // it, a late load for a previous item could replace the placeholder.
                Glide.with(context).clear(binding.ivCoupon)
                binding.ivCoupon.setImageResource(R.drawable.ic_image_placeholder)
            }

            // A null isFavorite is drawn like false. Only true shows the full heart.
            if (item.isFavorite != null) {
                if (item.isFavorite == true) {
                    binding.ivFavorite.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_heart_full
                        )
                    )
                } else {
                    binding.ivFavorite.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_heart
                        )
                    )
                }
            } else {
                binding.ivFavorite.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_heart
                    )
                )
            }

            // A recycled holder still has the previous item's icons, so they are removed before
            // the row is rebuilt. Otherwise icons would pile up across binds.
            binding.llPartners.removeAllViews()
            item.categories?.forEach { categoryId ->
                val imageView = ImageView(context)
                Glide.with(context)
                    .load(viewModel.getIconUrlForCategory(categoryId))
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .into(imageView)

                // Each category icon is a 24dp square, converted to pixels through ScreenUtil,
                // aligned to the bottom with an 8dp top margin.
                val layoutParams = LinearLayout.LayoutParams(
                    ScreenUtil.convertDpToPx(context, 24),
                    ScreenUtil.convertDpToPx(context, 24)
                )
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.topMargin = ScreenUtil.convertDpToPx(context, 8)
                imageView.layoutParams = layoutParams

                binding.llPartners.addView(imageView)
            }

            binding.llPartners.requestLayout()


            // The position passed on is the one given at bind time.
            binding.cvRoot.setOnClickListener {
                onClick.onItemClick(item, position)
            }

            // The heart is flipped at once from the isFavorite value seen at bind time. The item
            // itself is not changed here; the click is passed to onFavoriteClick.
            binding.ivFavorite.setOnClickListener {
                if (item.isFavorite != true) {
                    binding.ivFavorite.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_heart_full
                        )
                    )
                } else {
                    binding.ivFavorite.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_heart
                        )
                    )
                }
                onFavoriteClick.onFavoriteClick(item, position)
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The view is not attached to the parent here because RecyclerView adds item views itself.
        val binding = ItemCouponListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Items are read from the differ's current list, so the position refers to the list most
        // recently applied by the differ.
        differ.currentList[position].let { holder.bind(it, position) }
    }

    override fun getItemCount(): Int = differ.currentList.size

}
