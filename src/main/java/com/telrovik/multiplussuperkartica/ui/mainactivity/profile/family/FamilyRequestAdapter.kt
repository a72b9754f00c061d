/*
 * Lists family requests through a ListAdapter whose DiffCallback matches rows by requestId and
 * redraws a row when its RequestItem stops being equal. Each holder keeps a small visibility state
 * on its own views: idle shows the accept and delete icons, and each icon swaps them for its
 * confirm button plus a close icon. Only the confirm buttons reach FamilyRequestCallback, with the
 * request id and type id, after the row has gone back to idle.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.data.api.response.RequestItem
import com.telrovik.multiplussuperkartica.databinding.ItemFamilyRequestBinding
import com.telrovik.multiplussuperkartica.util.formatFullName

/**
 * Requests sent to the logged member. Accept and reject each take two steps: the icon shows its
 * button and the close icon, and only the button reports to the callback.
 */
class FamilyRequestAdapter(private val callback: FamilyRequestCallback) : ListAdapter<RequestItem, FamilyRequestAdapter.FamilyRequestItemViewHolder>(
    DiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyRequestItemViewHolder {
        return FamilyRequestItemViewHolder(
            ItemFamilyRequestBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), callback
        )
    }

    override fun onBindViewHolder(holder: FamilyRequestItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class FamilyRequestItemViewHolder(
        var binding: ItemFamilyRequestBinding,
        var callback: FamilyRequestCallback
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The listeners capture this item, and every rebind sets new ones, so a click always
         * reports the request the row currently shows.
         */
        fun bind(item: RequestItem) = binding.apply {
            // Null when memberFrom or its name is null, which leaves the text empty.
            tvName.text = item.memberFrom?.name?.formatFullName(item.memberFrom?.lastName)
            // Reset on every bind because a recycled holder may still be mid-action.
            showIdle()
            ivAccept.setOnClickListener {
                ivAccept.visibility = View.GONE
                ivDelete.visibility = View.GONE
                bAccept.visibility = View.VISIBLE
                ivCloseAction.visibility = View.VISIBLE
            }
            ivDelete.setOnClickListener {
                ivAccept.visibility = View.GONE
                ivDelete.visibility = View.GONE
                bReject.visibility = View.VISIBLE
                ivCloseAction.visibility = View.VISIBLE
            }
            ivCloseAction.setOnClickListener { showIdle() }
            bAccept.setOnClickListener {
                // Returning to idle before the callback keeps the row out of its confirm state
                // even if the list does not change afterwards.
                showIdle()
                // A request without a type is reported with type id 0.
                callback.handleAcceptRequestClick(item.requestId, item.requestType?.requestTypeId ?: 0)
            }
            bReject.setOnClickListener {
                showIdle()
                callback.handleRejectRequestClick(item.requestId, item.requestType?.requestTypeId ?: 0)
            }
        }

        /**
         * Idle state: both icons shown, both confirm buttons and the close icon gone; the accept
         * and delete clicks each reveal just one of the two buttons.
         */
        private fun showIdle() = binding.apply {
            ivAccept.visibility = View.VISIBLE
            ivDelete.visibility = View.VISIBLE
            bAccept.visibility = View.GONE
            bReject.visibility = View.GONE
            ivCloseAction.visibility = View.GONE
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<RequestItem>() {
        override fun areItemsTheSame(oldItem: RequestItem, newItem: RequestItem): Boolean {
            // Identity is the request id, so two items with the same id count as one row updated
            // in place.
            return oldItem.requestId == newItem.requestId
        }

        override fun areContentsTheSame(oldItem: RequestItem, newItem: RequestItem): Boolean {
            return oldItem == newItem
        }
    }

    interface FamilyRequestCallback {
        fun handleAcceptRequestClick(requestId: Int, requestTypeId: Int)
        fun handleRejectRequestClick(requestId: Int, requestTypeId: Int)
    }
}
