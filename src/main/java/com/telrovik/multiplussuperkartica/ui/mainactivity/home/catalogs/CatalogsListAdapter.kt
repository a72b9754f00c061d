/*
 * Shows catalog offers in a RecyclerView from the list held by an AsyncListDiffer. Callers submit
 * lists through `differ`, whose `currentList` drives both the item count and the binding. Binding
 * a row fills the title, an HTML description with clickable links, an optional date range, a main
 * image and one small icon per category. Taps on links or on the whole row log the same analytics
 * event with the item's packageElementId. A row tap then hands the item to the `onClick` callback.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.catalogs

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.navigation.findNavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemCatalogListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.DigitalOfferItemDiffer
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import com.telrovik.multiplussuperkartica.util.setHtmlContentWithClick
import com.bumptech.glide.Glide

/**
 * `context` is used to create Glide requests and the category ImageViews, and to convert dp sizes
 * to pixels.
 */
class CatalogsListAdapter(
    private val context: Context,
    private val viewModel: CatalogsViewModel,
    private val onClick: OnItemClick
) : RecyclerView.Adapter<CatalogsListAdapter.ViewHolder>() {

    private val differCallback = DigitalOfferItemDiffer()
    /**
     * List differences are computed off the main thread, and the change notifications go to this
     * adapter.
     */
    val differ = AsyncListDiffer(this, differCallback)

    /**
     * Inner so the holder can reach the adapter's `context` and `viewModel`.
     */
    inner class ViewHolder(private val binding: ItemCatalogListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DigitalOfferItem, position: Int) {
            binding.apply {
                tvTitle.text = item.title
                // Cleared first because holders are recycled, so an item without a subtitle does
                // not keep the previous row's text.
                tvDescription.text = null
                item.previewSubtitle?.let {
                    // Links inside the description are routed through the app's deep link handling
                    tvDescription.setHtmlContentWithClick(it, context) { url ->
                        viewModel.logAnalyticsEventWithParam(
                            AnalyticsEvent.CATALOGS_CLICK_THROUGH,
                            "packageElementId=${item.packageElementId}"
                        )
                        (context as MainActivity).apply {
                            // The activity is passed alongside the adapter's context, which
                            // requires the adapter context to be a MainActivity or the cast fails
                            // at runtime.
                            handleDeepLink(
                                url,
                                this.findNavController(R.id.main_fragment),
                                this@CatalogsListAdapter.context,
                                this
                            )
                        }
                    }
                }
                // A date range is shown only when both ends are present; otherwise tvValidTo is
                // cleared.
                if(item.showValidFrom != null && item.showValidTo != null) {
                    // Both dates pass through `formatDate` and are joined with " - ".
                    tvValidTo.text = "${item.showValidFrom.formatDate()} - ${item.showValidTo.formatDate()}"
                } else {
                    tvValidTo.text = null
                }
                // With no image URL the previous load is cleared and the placeholder is shown.
                if (item.imageUrl != null) {
                    // The same placeholder drawable serves while loading and on failure.
                    Glide.with(context)
                        .load(item.imageUrl)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(ivCatalog)
                } else {
                    // Clearing cancels any pending request on this recycled view, so an older
                    // image cannot replace the placeholder later.
                    Glide.with(context).clear(ivCatalog)
                    ivCatalog.setImageResource(R.drawable.ic_image_placeholder)
                }
                // Icons from the previous binding are removed; without this, they would pile up on
                // recycled rows.
                llPartners.removeAllViews()
                // A null category list adds no icons.
                val categories = item.categories ?: arrayListOf()
                for (category in categories) {
                    val v = ImageView(context)
                    Glide.with(context)
                        .load(viewModel.getIconUrlForCategory(category))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(v)
                    // Each icon is a 24dp square aligned to the bottom, with an 8dp gap on its
                    // right. For example, three categories give three icons spaced along the row.
                    val params = LinearLayout.LayoutParams(
                        ScreenUtil.convertDpToPx(context, 24), ScreenUtil.convertDpToPx(context, 24)
                    )
                    params.gravity = Gravity.BOTTOM
                    params.rightMargin = ScreenUtil.convertDpToPx(context, 8)
                    v.layoutParams = params
                    llPartners.addView(v)
                }
                llPartners.requestLayout()
                // The listener is reset on each bind, so it captures this item and the position
                // passed at bind time.
                cvRoot.setOnClickListener {
                    viewModel.logAnalyticsEventWithParam(
                        AnalyticsEvent.CATALOGS_CLICK_THROUGH,
                        "packageElementId=${item.packageElementId}"
                    )
                    onClick.onItemClick(item, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCatalogListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // `position` must be a valid index into `currentList`.
        val current = differ.currentList[position]
        holder.bind(current, position)
    }

    override fun getItemCount(): Int {
        // The count changes only when the differ publishes a new list.
        return differ.currentList.size
    }


    /**
     * Receives the tapped item and its bound position after the analytics event is logged.
     */
    interface OnItemClick {
        fun onItemClick(item: DigitalOfferItem, position: Int)
    }
}
