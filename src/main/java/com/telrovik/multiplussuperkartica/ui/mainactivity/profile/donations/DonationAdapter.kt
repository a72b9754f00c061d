/*
 * Shows donation partner actions as a RecyclerView list. Submitted lists are compared through
 * DiffCallback, so only changed rows are rebound. Each holder created in onCreateViewHolder gets
 * the shared callback, and onBindViewHolder fills it from the item at that position. Taps on a
 * row's card are passed to that callback with the row's item.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.DonationPartnerAction
import com.telrovik.multiplussuperkartica.databinding.ItemDonationBinding
import com.telrovik.multiplussuperkartica.util.formatCurrency
import com.telrovik.multiplussuperkartica.util.formatCurrencyAmount
import com.bumptech.glide.Glide

class DonationAdapter(
    private val callback: DonationCallback
) : ListAdapter<DonationPartnerAction, DonationAdapter.DonationItemViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DonationItemViewHolder {
        val binding = ItemDonationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DonationItemViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: DonationItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DonationItemViewHolder(
        var binding: ItemDonationBinding,
        var callback: DonationCallback
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns the binding, since apply yields its receiver; with(itemView) supplies context
         * and resources for image loading and string formatting.
         */
        fun bind(item: DonationPartnerAction): ItemDonationBinding = with(itemView) {
            binding.apply {
                // The placeholder is shown while the image loads and stays if loading fails.
                Glide.with(context)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .into(binding.ivDonationIcon)

                tvName.text = item.name
                tvDesc.text = item.shortDescription
                // The resource format string receives the formatted amount and the formatted
                // currency code as its two arguments.
                tvAmount.text = resources.getString(
                    R.string.donations_amount_value,
                    item.amount.formatCurrencyAmount(),
                    item.currencyCode.formatCurrency()
                )

                // The listener is set again on every bind, so a recycled card reports its current
                // item rather than an earlier one.
                cvDonationItem.setOnClickListener {
                    callback.handleOnItemClick(item)
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<DonationPartnerAction>() {
        override fun areItemsTheSame(
            oldItem: DonationPartnerAction,
            newItem: DonationPartnerAction
        ): Boolean {
            // Row identity is the name alone, so two actions with the same name count as one row
            // for move and insert detection.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: DonationPartnerAction,
            newItem: DonationPartnerAction
        ): Boolean {
            // Uses equals on the whole item; when it returns false, the row is rebound.
            return oldItem == newItem
        }
    }

    /**
     * Implemented by the host that creates the adapter.
     */
    interface DonationCallback {
        fun handleOnItemClick(donationPartnerAction: DonationPartnerAction)
    }
}
