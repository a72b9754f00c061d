/*
 * Shows news offers as RecyclerView rows, with the rows read from the current list of an
 * AsyncListDiffer. The owner submits new lists through differ, and both the item count and binding
 * read differ.currentList, so they always agree. Each row shows the title, an image loaded by
 * Glide, and a strip of 24dp category icons whose URLs come from the view model. It also shows the
 * formatted valid-to date and forwards clicks with the item and its position.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.news

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemNewsBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.DigitalOfferItemDiffer
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.bumptech.glide.Glide

class NewsListAdapter(
    private val context: Context,
    private val viewModel: NewsViewModel,
    private val onClick: OnItemClick,
) : RecyclerView.Adapter<NewsListAdapter.ViewHolder>() {

    private val differCallback = DigitalOfferItemDiffer()
    /**
     * Public so the owner can submit lists. The diffing uses DigitalOfferItemDiffer, and the
     * adapter is told only about the rows that changed.
     */
    val differ = AsyncListDiffer(this, differCallback)

    inner class ViewHolder(private val binding: ItemNewsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DigitalOfferItem, position: Int) {
            binding.tvTitle.text = item.title
            Glide.with(context)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_launcher_background)
                .into(binding.ivNews)

            // Rows are recycled, so icons left from the previously bound item must be cleared
            // first, or they would pile up.
            binding.llPartners.removeAllViews()
            if (!item.categories.isNullOrEmpty()) {
                for (categoryId in item.categories ?: arrayListOf()) {
                    // A fresh ImageView is created for every category on every bind. For example,
                    // three categories give three 24dp icons, each followed by an 8dp right
                    // margin.
                    val iv = ImageView(context)
                    Glide.with(context)
                        .load(viewModel.getIconUrlForCategory(categoryId))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(iv)

                    // This defines the layout of the imageView
                    val params = LinearLayout.LayoutParams(
                        ScreenUtil.convertDpToPx(
                            context,
                            24
                        ),
                        ScreenUtil.convertDpToPx(context, 24)
                    )
                    params.gravity = Gravity.BOTTOM
                    params.rightMargin = ScreenUtil.convertDpToPx(context, 8)
                    iv.layoutParams = params

                    // This appends the imageView to the layout
                    binding.llPartners.addView(iv)
                }
            }
            // Asks for a new layout after the icon children change.
            binding.llPartners.requestLayout()

            // A null date sets null text, which leaves the date view empty.
            binding.tvDate.text = item.showValidTo?.formatDate()

            binding.cvRoot.setOnClickListener {
                // The position passed on is the one given at bind time, not read again when the
                // click happens.
                onClick.onItemClick(item, position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads the same list that getItemCount sizes, so the position is in range.
        val item = differ.currentList[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }


    /**
     * Implemented by the owner to handle row clicks.
     */
    interface OnItemClick {
        fun onItemClick(item: DigitalOfferItem, position: Int)
    }
}
