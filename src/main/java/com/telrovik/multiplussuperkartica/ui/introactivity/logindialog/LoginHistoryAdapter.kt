/*
 * Shows login history entries in a RecyclerView and reports which card the user tapped.
 * ListAdapter compares each submitted list with the previous one using DiffCallback and redraws
 * only the rows that changed. Each view holder binds one row's card code and timestamp and
 * forwards clicks to the shared LoginHistoryCallback.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.logindialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.databinding.LoginHistoryItemBinding
import com.telrovik.multiplussuperkartica.domain.models.LoginHistory

class LoginHistoryAdapter(
        private val callback: LoginHistoryCallback
) : ListAdapter<LoginHistory, LoginHistoryAdapter.LoginHistoryItemViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ) = LoginHistoryItemViewHolder(
            LoginHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            callback
    )

    override fun onBindViewHolder(
            holder: LoginHistoryItemViewHolder,
            position: Int
    ) {
        holder.bind(getItem(position))
    }

    class LoginHistoryItemViewHolder(
            var binding: LoginHistoryItemBinding,
            var callback: LoginHistoryCallback
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LoginHistory): LoginHistoryItemBinding {
            binding.cardNumberTextView.text = item.cardCode
            binding.loginDateTextView.text = item.timeStamp
            // The listener is replaced on every bind, so a recycled row reports the card of the
            // item it now shows. A null card code is passed on as an empty string.
            itemView.setOnClickListener {
                callback.handleItemClick(item.cardCode ?: "")
            }
            return binding
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<LoginHistory>() {
        /**
         * Rows with the same id count as one item, so a changed card or timestamp is shown as an
         * update rather than a removal and insertion.
         */
        override fun areItemsTheSame(
                oldItem: LoginHistory,
                newItem: LoginHistory
        ): Boolean = oldItem.id == newItem.id

        /**
         * Relies on LoginHistory's equals to decide whether a row matched by id must be rebound.
         */
        override fun areContentsTheSame(
                oldItem: LoginHistory,
                newItem: LoginHistory
        ): Boolean = oldItem == newItem
    }

    interface LoginHistoryCallback {
        fun handleItemClick(cardNumber: String)
    }
}
