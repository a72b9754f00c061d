/*
 * Shows a list of digital offers in a ViewPager two at a time: page p binds the offers at indices
 * 2p and 2p+1 of items into the two cards of one inflated layout. instantiateItem builds and
 * attaches each page view and returns that view as the page key. destroyItem detaches it, and
 * isViewFromObject matches view and key by identity. Card taps go to OnItemClick with the offer's
 * index in the whole list.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemCatalogCarouselBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.formatDate
import com.bumptech.glide.Glide
import kotlin.math.ceil

class CatalogsCarouselAdapter(
    private val context: Context,
    private val items: ArrayList<DigitalOfferItem>,
    private val viewModel: HomeViewModel,
    private val onClick: OnItemClick
) : PagerAdapter() {

    /**
     * Callback for card taps; position is the offer's index in items, not the page number.
     */
    interface OnItemClick {
        fun onItemClick(item: DigitalOfferItem, position: Int)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemCatalogCarouselBinding.inflate(LayoutInflater.from(context), container, false)

        // Get the first item in the pair
        val firstItemIndex = 2 * position
        val firstItem = items[firstItemIndex]

        // Set the first item data
        binding.tvTitle.text = firstItem.title
        // The validity range is written only when both dates exist; otherwise tvValidTo keeps
        // whatever text the layout gives it. The start date is the formatted string with its last
        // five characters removed, while the end date is shown in full.
        if (firstItem.showValidFrom != null && firstItem.showValidTo != null) {
            val dateFrom = firstItem.showValidFrom.formatDate().dropLast(5)
            val dateTo = firstItem.showValidTo.formatDate()
            val date = "$dateFrom - $dateTo"
            binding.tvValidTo.text = date
        }
        if (firstItem.imageUrl != null) {
            Glide.with(context).load(firstItem.imageUrl).placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder).into(binding.ivCatalog)
        }

        // Set up click listener for first item
        binding.cvRoot.setOnClickListener {
            onClick.onItemClick(firstItem, firstItemIndex)
        }

        // Get and bind the second item if it exists
        val secondItemIndex = firstItemIndex + 1
        // With an odd count the last page has no partner: for five offers, page 2 binds index 4,
        // index 5 is out of range, and the second card is hidden. INVISIBLE keeps the card's space
        // in the layout, unlike GONE.
        if (items.size > secondItemIndex) {
            val secondItem = items[secondItemIndex]

            // Set the second item data
            binding.tvTitleSecond.text = secondItem.title
            if (secondItem.showValidFrom != null && secondItem.showValidTo != null) {
                val dateFromSecond = secondItem.showValidFrom.formatDate().dropLast(5)
                val dateToSecond = secondItem.showValidTo.formatDate()
                val dateSecond = "$dateFromSecond - $dateToSecond"
                binding.tvValidToSecond.text = dateSecond
            }
            if (secondItem.imageUrl != null) {
                Glide.with(context).load(secondItem.imageUrl).placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder).into(binding.ivCatalogSecond)
            }

            // Set up click listener for second item
            binding.cvRootSecond.setOnClickListener {
                onClick.onItemClick(secondItem, firstItemIndex + 1)
            }

            // Show second item card
            binding.cvRootSecond.visibility = View.VISIBLE
        } else {
            // Hide second item card if there's no corresponding item
            binding.cvRootSecond.visibility = View.INVISIBLE
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Rounds up so an odd last offer still gets a page, e.g. 5 items give ceil(2.5) = 3 pages and
     * 0 items give 0.
     */
    override fun getCount(): Int {
        // Calculate the number of pagers needed based on items, show two per pager
        return ceil((items.size / 2F).toDouble()).toInt()
    }
}
