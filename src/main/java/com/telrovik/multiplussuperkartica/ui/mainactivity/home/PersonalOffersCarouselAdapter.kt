/*
 * Feeds a ViewPager with pages that each show two DigitalOfferItem offers side by side, so the
 * page count is half the list size rounded up. instantiateItem inflates a fresh
 * ItemPersonalOfferBinding for each page. It fills the first slot from items[2*page] and the
 * second from the next entry, hiding the second slot when there is no next entry. Each slot gets a
 * title, new and struck-through old price, currency, valid-to date, a Glide image, and badges set
 * by a helper that reads category codes and sticker data. The inflated root view is both added to
 * the container and returned as the page key, and isViewFromObject and destroyItem rely on that.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemPersonalOfferBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.bumptech.glide.Glide
import kotlin.math.ceil

/**
 * The items list is held by reference, not copied; the page count is read from it on each getCount
 * call. The view model is only used to look up icon URLs for categories the helpers do not match.
 */
class PersonalOffersCarouselAdapter(private val context: Context,
                                    private val items: ArrayList<DigitalOfferItem>,
                                    private val viewModel: HomeViewModel
)
    : PagerAdapter() {

    override fun getCount(): Int {
        // Two offers per page, rounded up: 5 items give ceil(2.5) = 3 pages, 4 give 2, and an
        // empty list gives 0 pages.
        val itemSize = ceil(items.size/2.0f).toInt()
        return itemSize
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check works because instantiateItem returns the root view itself as the page
        // key.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, originalPos: Int): Any {
        val itemBinding = ItemPersonalOfferBinding.inflate(LayoutInflater.from(context), container, false)

        //calc position
        val pos = originalPos * 2

        // Page p starts at index 2*p, e.g. page 2 shows items[4] and items[5]. Since p <
        // ceil(n/2), 2*p is at most n-1, so this index is always in range.
        val item = items[pos]
        itemBinding.tvTitle.text = item.title

        val price = item.pricing?.oldValue
        // A null pricing, a null oldValue or a blank string all count as "no old price". INVISIBLE
        // rather than GONE keeps the label's space so the layout does not shift.
        if (!price.isNullOrBlank()) {
            itemBinding.tvPrevAmount.text = price

            itemBinding.tvDiscountTitle.visibility = View.VISIBLE
            itemBinding.tvPrevCurrency.visibility = View.VISIBLE
        } else {
            itemBinding.tvDiscountTitle.visibility = View.INVISIBLE
            itemBinding.tvPrevCurrency.visibility = View.INVISIBLE
        }

        itemBinding.tvAmount.text = item.pricing?.newValue ?: ""
        itemBinding.tvCurrency.text = item.pricing?.currency ?: ""
        itemBinding.tvPrevCurrency.text = item.pricing?.currency ?: ""
        // This default label must be set before setupIconFirstItem, because category 2 overwrites
        // it with a different string.
        itemBinding.tvDiscountTitle.text = context.getString(R.string.redovna_cena)

        itemBinding.tvPrevAmount.apply {
            // OR keeps the existing paint flags and only adds strike-through.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        /** show  icons*/
        setupIconFirstItem(item, itemBinding)

        /** show expire date*/
        item.showValidTo?.let {
            // Without showValidTo the date view keeps whatever text the layout defines.
            itemBinding.tvOfferDate.text = context.getString(
                R.string.akcija_traje_do,
                it.formatDate()
            )
        }

        /** show image*/
        item.imageUrl?.let {
            // The first image uses no centerCrop, unlike the second slot, so the two images may
            // scale differently.
            Glide.with(context)
                .load(it)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(itemBinding.ivImage)
        }

        /** SECOND ITEM*/
        /** show second item if available*/
        if (items.size > pos + 1) {
            // The second slot is filled only when items.size > pos + 1. For example, with 5 items
            // page 2 has pos 4, 5 > 5 is false, and clSecondItem is hidden instead.
            val item1 = items[pos + 1]
            itemBinding.tvTitleSecond.text = item1.title

            val priceSecond = item1.pricing?.oldValue
            if (!priceSecond.isNullOrBlank()) {
                itemBinding.tvPrevAmountSecond.text = priceSecond

                itemBinding.tvDiscountTitleSecond.visibility = View.VISIBLE
                itemBinding.tvPrevCurrencySecond.visibility = View.VISIBLE
            } else {
                itemBinding.tvDiscountTitleSecond.visibility = View.INVISIBLE
                itemBinding.tvPrevCurrencySecond.visibility = View.INVISIBLE
            }

            itemBinding.tvAmountSecond.text = item1.pricing?.newValue ?: ""
            itemBinding.tvCurrencySecond.text = item1.pricing?.currency ?: ""
            itemBinding.tvPrevCurrencySecond.text = item1.pricing?.currency ?: ""
            itemBinding.tvDiscountTitleSecond.text = context.getString(R.string.redovna_cena)
            itemBinding.tvPrevAmountSecond.apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            /** show  icons*/
            setupIconSecondItem(item1, itemBinding)

            // The second slot shows showValidTo, like the first slot.
            item1.showValidTo?.let {
                itemBinding.tvOfferDateSecond.text = context.getString(R.string.akcija_traje_do, it.formatDate())
            }

            if (item1.imageUrl != null) {
                Glide.with(context)
                    .load(item1.imageUrl)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .centerCrop()
                    .into(itemBinding.ivImageSecond)
            }
        }
        else {
            // INVISIBLE keeps the first slot in the same position as on full pages.
            itemBinding.clSecondItem.visibility = View.INVISIBLE
        }

        // PagerAdapter expects instantiateItem to add the page view to the container itself. The
        // same root is returned as the key.
        container.addView(itemBinding.root)
        return itemBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast relies on instantiateItem having returned the root View as the page object.
        container.removeView(`object` as View)
    }


    /**
     * Each category code either toggles a fixed badge or adds a downloaded icon to llIcons. Codes
     * are handled in list order, so for fixed badges a later matching code overwrites the text set
     * by an earlier one.
     */
    private fun setupIconFirstItem(item: DigitalOfferItem, itemBinding: ItemPersonalOfferBinding) {
        // Clears dynamic icons so the row holds only icons added in this call.
        itemBinding.llIcons.removeAllViews()
        item.categories?.forEach { cat ->
            when (cat.toInt()) {
                2 -> {
                    itemBinding.ivMultiPlusIcon.visibility = View.VISIBLE
                    itemBinding.ivMultiPlusIcon.setImageResource(R.drawable.ic_logo)
                    // Replaces the default label set in instantiateItem for this slot.
                    itemBinding.tvDiscountTitle.text = context.getString(R.string.cijena_bez_multi_plus_card)

                }
                10 -> {

                    itemBinding.ivMultiPlusIcon.visibility = View.VISIBLE
                    itemBinding.ivMultiPlusIcon.setImageResource(R.drawable.ic_logo)
                }
                48 -> {
                    itemBinding.cvIconSuperDiscount.visibility = View.VISIBLE
                    itemBinding.tvBadgeSuperTitle.text = item.sticker?.title ?: ""
                }
                58 -> {
                    itemBinding.cvIconSuperDiscount.visibility = View.VISIBLE
                    itemBinding.tvBadgeSuperTitle.text = item.sticker?.title ?: ""
                }
                42 -> {
                    itemBinding.cvIconDiscount.visibility = View.VISIBLE
                    itemBinding.cvIconDiscount.background = ContextCompat.getDrawable(context, R.drawable.icon_round_personal_offer_red)
                    itemBinding.tvBadgeDiscountDesc.text = item.sticker?.title ?: ""
                    // Every minus sign is stripped, so a sticker content of "-20" shows as "20".
                    itemBinding.tvBadgeDiscount.text = item.sticker?.content?.replace("-","") ?: ""
                    itemBinding.tvBadgeDiscountCurrency.text = item.sticker?.currency ?: ""

                }
                57 -> {
                    // Only the background and texts change here; the badge's visibility is left as
                    // it already is.
                    itemBinding.cvIconDiscount.background = ContextCompat.getDrawable(context, R.drawable.icon_round_personal_offer_yellow)
                    itemBinding.tvBadgeDiscount.text = item.sticker?.content?.replace("-","") ?: ""
                    itemBinding.tvBadgeDiscountCurrency.text = item.sticker?.currency ?: ""

                }
                else -> {
                    // For any unmatched code, a new ImageView is created and its image loaded from
                    // the view model's URL for that code. The request is capped at a converted 64
                    // by 16 size, and the view gets a 16 high, wrap-content row with a 2 end
                    // margin. A code listed twice adds two icons.
                    val icon = ImageView(context)
                    Glide.with(context)
                        .load(viewModel.getIconUrlForCategory(cat.toInt()))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .override(ScreenUtil.convertDpToPx(context, 64), ScreenUtil.convertDpToPx(context, 16))
                        .into(icon)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ScreenUtil.convertDpToPx(context, 16))
                    layoutParams.marginEnd = ScreenUtil.convertDpToPx(context, 2)
                    icon.layoutParams = layoutParams
                    itemBinding.llIcons.addView(icon)
                }
            }
        }
    }

    /**
     * Mirror of setupIconFirstItem acting on the *Second views; any change to the category
     * handling has to be made in both helpers to keep the two slots consistent.
     */
    private fun setupIconSecondItem(item: DigitalOfferItem, itemBinding: ItemPersonalOfferBinding) {
        itemBinding.llIconsSecond.removeAllViews()
        item.categories?.forEach { cat ->
            when (cat.toInt()) {
                2 -> {
                    itemBinding.ivMultiPlusIconSecond.visibility = View.VISIBLE
                    itemBinding.ivMultiPlusIconSecond.setImageResource(R.drawable.ic_logo)
                    itemBinding.tvDiscountTitleSecond.text = context.getString(R.string.cijena_bez_multi_plus_card)
                }
                10 -> {

                    itemBinding.ivMultiPlusIconSecond.visibility = View.VISIBLE
                    itemBinding.ivMultiPlusIconSecond.setImageResource(R.drawable.ic_logo)
                }
                48 -> {
                    itemBinding.cvIconSuperDiscountSecond.visibility = View.VISIBLE
                    itemBinding.tvBadgeSuperTitleSecond.text = item.sticker?.title ?: ""
                }
                58 -> {
                    itemBinding.cvIconSuperDiscountSecond.visibility = View.VISIBLE
                    itemBinding.tvBadgeSuperTitleSecond.text = item.sticker?.title ?: ""
                }
                42 -> {
                    itemBinding.cvIconDiscountSecond.visibility = View.VISIBLE
                    itemBinding.cvIconDiscountSecond.background = ContextCompat.getDrawable(context, R.drawable.icon_round_personal_offer_red)
                    itemBinding.tvBadgeDiscountDescSecond.text = item.sticker?.title ?: ""
                    itemBinding.tvBadgeDiscountSecond.text = item.sticker?.content?.replace("-","") ?: ""
                    itemBinding.tvBadgeDiscountCurrencySecond.text = item.sticker?.currency ?: ""
                }
                57 -> {
                    itemBinding.cvIconDiscountSecond.background = ContextCompat.getDrawable(context, R.drawable.icon_round_personal_offer_yellow)
                    itemBinding.tvBadgeDiscountSecond.text = item.sticker?.content?.replace("-","") ?: ""
                    itemBinding.tvBadgeDiscountCurrencySecond.text = item.sticker?.currency ?: ""

                }
                else -> {
                    val icon = ImageView(context)
                    Glide.with(context)
                        .load(viewModel.getIconUrlForCategory(cat.toInt()))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .override(ScreenUtil.convertDpToPx(context, 64), ScreenUtil.convertDpToPx(context, 16))
                        .into(icon)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ScreenUtil.convertDpToPx(context, 16))
                    layoutParams.marginEnd = ScreenUtil.convertDpToPx(context, 2)
                    icon.layoutParams = layoutParams
                    itemBinding.llIconsSecond.addView(icon)
                }
            }
        }
    }
}
