/*
 * Feeds a ViewPager with one page per news item, plus, when displayShowAll is set, one trailing
 * page that opens the full news list. instantiateItem inflates a binding, loads the preview image
 * with Glide, wires taps to OnNewsItemClickListener, adds the root view to the container and
 * returns that view as the page key. isViewFromObject matches a page by that identity, and
 * destroyItem removes the same view again.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemCarouselAllNewsBinding
import com.telrovik.multiplussuperkartica.databinding.ItemCarouselNewsBinding
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow
import com.bumptech.glide.Glide

class NewsCarouselAdapter constructor(
    private val context: Context,
    private val newsItems: ArrayList<PackageElementFlow>,
    private val displayShowAll: Boolean,
    private val onCarouselItemClick: OnNewsItemClickListener
) :
    PagerAdapter() {

    /**
     * Callbacks to the host: one receives the tapped news element, the other fires for the
     * trailing show-all page.
     */
    interface OnNewsItemClickListener {
        fun onNewsItemClick(newsItem: PackageElementFlow)
        fun onShowAllItemClick()
    }

    val maxAmountOfItems = 4

    /**
     * Example: three items with displayShowAll give 4 pages, position 3 being the show-all page;
     * without the flag there are 3 pages.
     */
    override fun getCount(): Int {
        return if (displayShowAll) {
            newsItems.size + 1
        } else
            newsItems.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        if (isLastItem(position)) {
            val itemBinding = ItemCarouselAllNewsBinding.inflate(
                LayoutInflater.from(context),
                container,
                false
            )
            // The pager expects instantiateItem to attach the page itself; the returned root is
            // the key that destroyItem later removes.
            container.addView(itemBinding.root)
            itemBinding.root.setOnClickListener {
                onCarouselItemClick.onShowAllItemClick()
            }

            return itemBinding.root

        } else {
            val itemBinding = ItemCarouselNewsBinding.inflate(
                LayoutInflater.from(context),
                container,
                false
            )

            // True only when previewContent is null, because the safe call then also yields null;
            // such pages scale the image with centerInside and still get a click handler.
            if (newsItems[position].previewContent == null && newsItems[position].previewContent?.imageUrl == null) {
                if (!isLastItem(position)) {
                    Glide.with(context)
                        .load(newsItems[position].previewContent?.imageUrl)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .centerInside()
                        .error(R.drawable.ic_image_placeholder)
                        .into(itemBinding.ivNewsImage)
                }
                itemBinding.ivNewsImage.setOnClickListener {
                    // The lambda captures position, so a tap reports the element stored at that
                    // index at the time of the tap.
                    onCarouselItemClick.onNewsItemClick(newsItems[position])
                }

                container.addView(itemBinding.root)
                return itemBinding.root
            }

            Glide.with(context)
                .load(newsItems[position].previewContent?.imageUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(itemBinding.ivNewsImage)

            itemBinding.ivNewsImage.setOnClickListener {
                onCarouselItemClick.onNewsItemClick(newsItems[position])
            }

            container.addView(itemBinding.root)
            return itemBinding.root
        }


    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * The extra page sits at index newsItems.size; without displayShowAll getCount stops before
     * that index, so this never matches.
     */
    private fun isLastItem(adapterPosition: Int): Boolean {
        return newsItems.size == adapterPosition
    }

}
