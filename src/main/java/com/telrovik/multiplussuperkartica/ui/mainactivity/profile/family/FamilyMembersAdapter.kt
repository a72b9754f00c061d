/*
 * Lists family members, each row showing a short name and a delete icon that needs confirming.
 * onCreateViewHolder inflates a row and hands it the shared callback, and onBindViewHolder fills
 * it from the submitted list. DiffCallback limits redraws to rows that changed. Only a confirm
 * click sends the member's id out through FamilyMemberCallback.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.data.api.response.MemberItem
import com.telrovik.multiplussuperkartica.databinding.ItemFamilyMemberBinding
import com.telrovik.multiplussuperkartica.util.formatShortFullName

class FamilyMembersAdapter(private val callback: FamilyMemberCallback) : ListAdapter<MemberItem, FamilyMembersAdapter.FamilyMemberItemViewHolder>(
    DiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberItemViewHolder {
        return FamilyMemberItemViewHolder(
            ItemFamilyMemberBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), callback
        )
    }

    override fun onBindViewHolder(holder: FamilyMemberItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class FamilyMemberItemViewHolder(
        var binding: ItemFamilyMemberBinding,
        var callback: FamilyMemberCallback
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so visibility is reset to the idle state on every bind. Without
         * the reset, a row left half-confirmed would show its buttons for a different member. The
         * listeners are also replaced on each bind, so they always act on the item now shown.
         */
        fun bind(item: MemberItem) = binding.apply {
            tvName.text = formatShortFullName(item.name, item.lastName)
            llButton.visibility = View.GONE
            ivDelete.visibility = View.VISIBLE
            ivDelete.setOnClickListener {
                llButton.visibility = View.VISIBLE
                ivDelete.visibility = View.GONE
            }
            bCancel.setOnClickListener {
                llButton.visibility = View.GONE
                ivDelete.visibility = View.VISIBLE
            }
            bConfirm.setOnClickListener {
                llButton.visibility = View.GONE
                ivDelete.visibility = View.VISIBLE
                callback.handleDeleteMemberClick(item.memberId)
            }
        }
    }

    /**
     * Rows match by memberId, and a matched row is redrawn only when equals reports a change. For
     * example, id 5 with a new last name is redrawn in place, not removed and reinserted.
     */
    class DiffCallback : DiffUtil.ItemCallback<MemberItem>() {
        override fun areItemsTheSame(oldItem: MemberItem, newItem: MemberItem): Boolean {
            return oldItem.memberId == newItem.memberId
        }

        override fun areContentsTheSame(oldItem: MemberItem, newItem: MemberItem): Boolean {
            return oldItem == newItem
        }
    }

    interface FamilyMemberCallback {
        fun handleDeleteMemberClick(memberId: Int)
    }
}
