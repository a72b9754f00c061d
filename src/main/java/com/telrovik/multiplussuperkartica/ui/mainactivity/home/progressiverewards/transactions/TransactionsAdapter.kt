/*
 * A ListAdapter of TransactionsData rows, diffed by TransactionsDiffer. Each row shows vendor,
 * date, amount with currency and points, plus a logo. The logo URL comes from the first category
 * in the view model whose partnerId equals the row's partnerId. A tap logs an analytics event and
 * navigates to TransactionDetailsFragment with only the transactionId. That screen then finds the
 * row in the same activity-scoped view model's list.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemTransactionBinding
import com.telrovik.multiplussuperkartica.domain.models.TransactionsData
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.formatMoney
import com.telrovik.multiplussuperkartica.util.formatPoints

/**
 * Transaction rows: partner logo, partner, date, amount and points; a row opens its details.
 */
class TransactionsAdapter(
    private val viewModel: TransactionsViewModel
) : ListAdapter<TransactionsData, TransactionsAdapter.ViewHolder>(TransactionsDiffer()) {

    inner class ViewHolder(private val binding: ItemTransactionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TransactionsData) {
            binding.tvTitle.text = item.vendor
            binding.tvDate.text = item.date
            binding.tvAmount.text = "${formatMoney(item.totalSpent) ?: ""} ${item.currency}"
            binding.tvPoints.text = formatPoints(item.totalPoints) ?: ""
            // The category list is scanned on every bind. Categories without a partnerId never
            // match, and a row with a null partnerId matches none, so it gets no URL.
            val iconUrl = viewModel.getCategories().firstOrNull {
                it.partnerId != null && it.partnerId.toLong() == item.partnerId
            }?.iconUrl
            // The placeholder is also the error image, so a missing URL or a failed load both
            // leave it in place.
            Glide.with(binding.ivLogo)
                .load(iconUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(binding.ivLogo)
            binding.root.setOnClickListener {
                viewModel.logAnalyticsEvent(AnalyticsEvent.TRANSACTIONS_OPEN_DETAILS)
                // Uses the row view's own NavController, so the adapter needs no fragment
                // reference.
                it.findNavController().navigate(
                    R.id.action_transactionsFragment_to_transactionDetailsFragment,
                    bundleOf(TransactionDetailsFragment.ARG_TRANSACTION_ID to item.transactionId)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class TransactionsDiffer : DiffUtil.ItemCallback<TransactionsData>() {
        /**
         * Identity is the transactionId. Contents use equals, so any changed field rebinds the
         * row.
         */
        override fun areItemsTheSame(oldItem: TransactionsData, newItem: TransactionsData) =
            oldItem.transactionId == newItem.transactionId

        override fun areContentsTheSame(oldItem: TransactionsData, newItem: TransactionsData) =
            oldItem == newItem
    }
}
