/*
 * Lists the user's own family requests and names the member each one is sent to. Rows are built
 * and bound as usual for a ListAdapter, and DiffCallback matches them by requestId. Each row
 * switches between a delete icon and a delete button with a close action. Only the delete button
 * reports the request to FamilyMyRequestCallback.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.data.api.response.RequestItem
import com.telrovik.multiplussuperkartica.databinding.ItemMyFamilyRequestBinding
import com.telrovik.multiplussuperkartica.util.formatFullName

class FamilyMyRequestAdapter(private val callback: FamilyMyRequestCallback) : ListAdapter<RequestItem, FamilyMyRequestAdapter.FamilyMyRequestItemViewHolder>(
    DiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMyRequestItemViewHolder {
        return FamilyMyRequestItemViewHolder(
            ItemMyFamilyRequestBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), callback
        )
    }

    override fun onBindViewHolder(holder: FamilyMyRequestItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class FamilyMyRequestItemViewHolder(
        var binding: ItemMyFamilyRequestBinding,
        var callback: FamilyMyRequestCallback
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RequestItem) = binding.apply {
            // The safe calls leave the text null when memberTo or its first name is missing. A
            // null last name is passed to formatFullName as is.
            tvName.text = item.memberTo?.name?.formatFullName(item.memberTo?.lastName)
            // Recycled holders may still show another row's delete button, so every bind restores
            // the idle state first.
            ivDelete.visibility = View.VISIBLE
            bDelete.visibility = View.GONE
            ivCloseAction.visibility = View.GONE
            ivDelete.setOnClickListener {
                it.visibility = View.GONE
                bDelete.visibility = View.VISIBLE
                ivCloseAction.visibility = View.VISIBLE
            }
            bDelete.setOnClickListener {
                ivDelete.visibility = View.VISIBLE
                bDelete.visibility = View.GONE
                ivCloseAction.visibility = View.GONE
                // A missing request type or type id is sent as 0, so the callback always gets an
                // Int. For example, a null requestType gives (requestId, 0).
                callback.handleDeleteMyRequestClick(item.requestId, item.requestType?.requestTypeId ?: 0)
            }
            // Closing leaves the row as it is right after bind: the delete icon is shown, and the
            // delete button and close action are hidden.
            ivCloseAction.setOnClickListener {
                it.visibility = View.VISIBLE
                ivDelete.visibility = View.VISIBLE
                bDelete.visibility = View.GONE
                ivCloseAction.visibility = View.GONE
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<RequestItem>() {
        override fun areItemsTheSame(oldItem: RequestItem, newItem: RequestItem): Boolean {
            return oldItem.requestId == newItem.requestId
        }

        override fun areContentsTheSame(oldItem: RequestItem, newItem: RequestItem): Boolean {
            return oldItem == newItem
        }
    }

    interface FamilyMyRequestCallback {
        fun handleDeleteMyRequestClick(requestId: Int, requestTypeId: Int)
    }
}
