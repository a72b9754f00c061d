/*
 * Shows clubs as a list of images, where a tap on an image reports that club to the caller's
 * callback. Lists come in through ListAdapter's submitList, and DiffCallback decides which rows
 * change. onCreateViewHolder inflates a row and gives it the adapter's single callback.
 * onBindViewHolder passes the item at the position to bind, which loads the image with Glide and
 * sets the click listener.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.ClubBasicData
import com.telrovik.multiplussuperkartica.databinding.ItemClubBinding
import com.bumptech.glide.Glide

class ClubAdapter(private val callback: ClubCallback) :
    ListAdapter<ClubBasicData, ClubAdapter.ClubItemViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<ClubBasicData>() {
        override fun areItemsTheSame(oldItem: ClubBasicData, newItem: ClubBasicData): Boolean {
            // Rows with equal clubId count as the same row, so it can be moved or updated rather
            // than removed and re-added.
            return oldItem.clubId == newItem.clubId
        }

        override fun areContentsTheSame(
            oldItem: ClubBasicData,
            newItem: ClubBasicData
        ): Boolean {
            // A matching row is rebound only when equals reports a difference.
            return oldItem == newItem
        }
    }

    class ClubItemViewHolder(var binding: ItemClubBinding, var callback: ClubCallback) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both the image and the listener are set on every bind, so a recycled holder never keeps
         * the previous club's click.
         */
        fun bind(item: ClubBasicData) = binding.apply {
            Glide.with(itemView.context)
                .load(item.image)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(ivClubIcon)
            binding.ivClubIcon.setOnClickListener {
                callback.handleOnItemClick(item)
            }
        }
    }

    interface ClubCallback {
        fun handleOnItemClick(clubBasicData: ClubBasicData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubItemViewHolder {
        val binding = ItemClubBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ClubItemViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: ClubItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
