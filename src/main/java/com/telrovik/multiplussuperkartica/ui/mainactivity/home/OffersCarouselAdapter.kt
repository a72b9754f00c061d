/*
 * Shows digital offers as ViewPager pages, one per list element, and holds bindOffer, which fills
 * an ItemOfferListBinding from one offer. For each page the adapter inflates a binding and passes
 * HomeViewModel.getColorForSticker as the colour lookup. It also passes a click lambda that
 * reports the offer and its position, then attaches the root to the container and uses it as the
 * page key. bindOffer writes the text fields, blanking prices and dates when data is missing, and
 * starts a Glide load only when an image URL exists.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemOfferListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.setColorFromHex
import com.bumptech.glide.Glide

class OffersCarouselAdapter(
    private val context: Context,
    private val items: ArrayList<DigitalOfferItem>,
    private val viewModel: HomeViewModel,
    private val onClick: OnItemClick
) : PagerAdapter() {

    interface OnItemClick {
        fun onItemClick(item: DigitalOfferItem, position: Int)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val binding =
            ItemOfferListBinding.inflate(LayoutInflater.from(context), container, false)

        val offer = items[position]
        // The first lambda maps a sticker title to a hex colour string; the trailing lambda
        // handles the card tap.
        bindOffer(context, binding, offer, { viewModel.getColorForSticker(it) }) {
            onClick.onItemClick(offer, position)
        }

        container.addView(binding.root)

        return binding.root
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The page key is the inflated root view itself, so it can be removed from the container
        // directly.
        container.removeView(obj as View)
    }
}

/**
 * Fills one offer (a carousel page or a list row): title, prices, the sticker in its colour,
 * dates and image; a tap on the card calls [onClick].
 */
internal fun bindOffer(
    context: Context,
    binding: ItemOfferListBinding,
    offer: DigitalOfferItem,
    stickerColor: (String) -> String,
    onClick: () -> Unit
) {
    //title
    binding.tvTitle.text = offer.title

    //oldprice
    if (offer.pricing?.oldValue != null) {
        // Joins price and currency with a space, e.g. 49.99 and EUR give "49.99 EUR"; the paint
        // flag below then strikes the old price through.
        binding.tvOldprice.text = "${offer.pricing?.oldValue} ${offer.pricing?.currency}"
        binding.tvOldprice.paintFlags =
            binding.tvOldprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        binding.tvOldprice.text = ""
    }

    //newPrice
    if (offer.pricing?.newValue != null) {
        binding.tvNewprice.text = "${offer.pricing?.newValue} ${offer.pricing?.currency}"
    } else {
        binding.tvNewprice.text = ""
    }

    //discount ribbon
    binding.tvDiscountTitle.text = offer.sticker?.title
    binding.tvDiscountValue.text = "${offer.sticker?.content} ${offer.sticker?.currency}"

    //discount and ribbon colors
    offer.sticker?.let {
        it.title?.let {
            // The colour is looked up by the sticker title and applied to both ribbon texts; with
            // no sticker or no title, the views keep their current colour.
            binding.tvDiscountTitle.setColorFromHex(stickerColor(it))
            binding.tvDiscountValue.setColorFromHex(stickerColor(it))
        }
    }

    //display date
    if (offer.showValidFrom != null && offer.showValidTo != null) {
        // Shown only when both ends exist, as the two formatted dates joined by " - ".
        binding.tvValidTo.text = "${formatDate(offer.showValidFrom)} - ${formatDate(offer.showValidTo)}"
    } else {
        binding.tvValidTo.text = ""
    }
    //display image
    if (offer.imageUrl != null) {
        // With no imageUrl no load is started, so ivOffer keeps whatever drawable it already has.
        Glide.with(context)
            .load(offer.imageUrl)
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder)
            .into(binding.ivOffer)
    }

    // The tap target is the whole card root, not just the image.
    binding.cvRoot.setOnClickListener { onClick() }
}
