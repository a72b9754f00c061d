/*
 * Shows communication channels as checkboxes in a RecyclerView and reports each change to the
 * callback with the item's id and new checked state. ListAdapter diffs each submitted list with
 * DiffCallback, matching rows by codeListItemId. Each holder keeps its binding and the callback
 * and is rebound per position. The adapter stores no toggle state, so a rebind shows
 * item.isEnabled again, not the last tap.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.communication_channels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.data.api.response.CodeItem
import com.telrovik.multiplussuperkartica.databinding.ItemCommunicationChannelBinding

class CommunicationChannelAdapter(private val callback: CommunicationChannelCallback) :
    ListAdapter<CodeItem, CommunicationChannelAdapter.CommunicationChannelItemViewHolder>(
        DiffCallback()
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommunicationChannelItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemCommunicationChannelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CommunicationChannelItemViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: CommunicationChannelItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class CommunicationChannelItemViewHolder(var binding: ItemCommunicationChannelBinding,
                                             var callback: CommunicationChannelCallback) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns the binding, but onBindViewHolder ignores the result.
         */
        fun bind(item: CodeItem): ItemCommunicationChannelBinding {
            binding.tvCommunication.text = item.description
            // A recycled holder still carries the previous item's listener, so it is removed
            // before isChecked is assigned; binding itself never reports a change.
            binding.cbCommunication.setOnCheckedChangeListener(null)
            binding.cbCommunication.isChecked = item.isEnabled

            // Set on every bind because holders are recycled, so the listener always refers to the
            // currently bound item.
            binding.cbCommunication.setOnCheckedChangeListener { compoundButton, _ ->
                callback.handleOnCheckClick(item.codeListItemId ?: 0, compoundButton.isChecked)
            }
            return binding
        }
    }

    /**
     * Receives the item id and the checkbox state after the change.
     */
    interface CommunicationChannelCallback {
        fun handleOnCheckClick(id: Int, isChecked: Boolean)
    }

    class DiffCallback : DiffUtil.ItemCallback<CodeItem>() {

        override fun areItemsTheSame(
            oldItem: CodeItem,
            newItem: CodeItem
        ): Boolean {
            // Rows count as the same item when their ids match, and two items with null ids also
            // match.
            return oldItem.codeListItemId == newItem.codeListItemId
        }

        override fun areContentsTheSame(
            oldItem: CodeItem,
            newItem: CodeItem
        ): Boolean {
            // Relies on CodeItem's equals, so a changed isEnabled redraws the row only if equals
            // compares that field.
            return oldItem == newItem
        }
    }
}
