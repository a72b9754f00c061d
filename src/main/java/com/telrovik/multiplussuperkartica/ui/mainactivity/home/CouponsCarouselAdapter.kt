/*
 * Builds each page of a coupon carousel for a ViewPager. It shows title, old and new prices, a
 * colored discount sticker, validity date, image, favorite heart and a row of category icons.
 * Sticker colors and category icon URLs come from HomeViewModel. Page clicks and heart clicks go
 * to two callback interfaces. A heart click also flips the heart image and the isFavorite flag of
 * the list element right away, so the page shows the new state without a reload.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.viewpager.widget.PagerAdapter

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemCouponCarouselListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.setColorFromHex
import com.bumptech.glide.Glide

/**
 * The items list is mutable and shared with the caller; favorite toggles write into its elements.
 */
class CouponsCarouselAdapter(
    private val context: Context,
    private val items: ArrayList<DigitalOfferItem>,
    private val viewModel: HomeViewModel,
    private val onClick: OnItemClick,
    private val onFavoriteClick: OnFavoriteClick,
) : PagerAdapter() {

    interface OnItemClick {
        fun onItemClick(digitalOfferItem: DigitalOfferItem, position: Int)
    }
    interface OnFavoriteClick {
        fun onFavoriteClick(digitalOfferItem: DigitalOfferItem, position: Int)
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemCouponCarouselListBinding.inflate(LayoutInflater.from(this.context), container, false)
        // couponList is the same list as items, so item is the very object later updated through
        // items[position].
        val couponList = items
        val item = couponList[position]

        binding.tvTitle.text = item.title

        // The old price is shown only when present, with a strike-through added to the TextView's
        // existing paint flags.
        if (item.pricing?.oldValue != null) {
            binding.tvOldprice.text = "${item.pricing?.oldValue} ${item.pricing?.currency}"
            binding.tvOldprice.paintFlags = binding.tvOldprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (item.pricing?.newValue != null) {
            binding.tvNewprice.text = "${item.pricing?.newValue} ${item.pricing?.currency}"
        }

        // The discount texts and their color are set only when the sticker has a title, because
        // the color is looked up from that title.
        item.sticker?.let { sticker ->
            val title = sticker.title
            if (title != null) {
                binding.tvDiscountTitle.text = title
                binding.tvDiscountValue.text = "${item.sticker?.content} ${item.sticker?.currency}"

                binding.tvDiscountTitle.setColorFromHex(viewModel.getColorForSticker(title))
                binding.tvDiscountValue.setColorFromHex(viewModel.getColorForSticker(title))
            }
        }

        binding.tvValidTo.text = this.context.getString(R.string.valid_to) + " " +
                item.redeemValidTo?.formatDate()

        if (item.imageUrl != null) {
            Glide.with(this.context)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(binding.ivCoupon)
        }

        // A null isFavorite is shown the same as false, with an empty heart.
        if (item.isFavorite != null) {
            if (item.isFavorite!!) {
                binding.ivFavorite.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_heart_full))
            } else {
                binding.ivFavorite.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_heart))
            }
        } else {
            binding.ivFavorite.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_heart))
        }

        // Old partner icons are cleared before the category icons are added, so the row holds
        // exactly one icon per category.
        binding.llPartners.removeAllViews()
        item.categories?.forEach { it ->
            val category = it.toInt()
            val myImageView = ImageView(this.context)
            Glide.with(this.context)
                .load(viewModel.getIconUrlForCategory(category))
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(myImageView)

            // Each category icon is a 24 dp square, bottom-aligned, with an 8 dp top margin.
            val params = LinearLayout.LayoutParams(
                ScreenUtil.convertDpToPx(this.context, 24),
                ScreenUtil.convertDpToPx(this.context, 24)
            )
            params.gravity = Gravity.BOTTOM
            params.topMargin = ScreenUtil.convertDpToPx(this.context, 8)
            myImageView.layoutParams = params
            binding.llPartners.addView(myImageView)
        }
        binding.llPartners.requestLayout()

        binding.cvRoot.setOnClickListener {
            onClick.onItemClick(item, position)
        }

        // The callback is told first, then the icon and flag flip locally. Since item and
        // items[position] are the same object, the next click sees the new value. So null becomes
        // true, true becomes false, and false becomes true.
        binding.ivFavorite.setOnClickListener {
            onFavoriteClick.onFavoriteClick(item, position)
            if (item.isFavorite == null || item.isFavorite == false) {
                binding.ivFavorite.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_heart_full))
                items[position].isFavorite = true
            } else {
                binding.ivFavorite.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_heart))
                items[position].isFavorite = false
            }
        }

        // The inflated root is both added to the pager and returned as the key that
        // isViewFromObject matches.
        container.addView(binding.getRoot())
        return binding.getRoot()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

}
