/*
 * Lets DiffUtil treat two challenge items as the same row when their challengeId matches, and as
 * unchanged when logo, activation and rewarded dates, name, subheading, percentage and isActive
 * all match.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.challenges

import androidx.recyclerview.widget.DiffUtil

import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem

class LineChallengeDiffer : DiffUtil.ItemCallback<LineChallengeItem>(){
    override fun areItemsTheSame(oldItem: LineChallengeItem, newItem: LineChallengeItem): Boolean {
        return oldItem.challengeId==newItem.challengeId
    }

    override fun areContentsTheSame(oldItem: LineChallengeItem, newItem: LineChallengeItem): Boolean {
        // If the old item's isActive is null, the contents always count as changed, so such rows
        // are rebound on every diff.
        return oldItem.logoUrl.equals(newItem.logoUrl) &&
                oldItem.activationDate == (newItem.activationDate)&&
                oldItem.rewardedDate == (newItem.rewardedDate)&&
                oldItem.name.equals(newItem.name)&&
                oldItem.subheading.equals(newItem.subheading)&&
                oldItem.percentage == newItem.percentage &&
                oldItem.isActive != null && oldItem.isActive == newItem.isActive
    }
}
