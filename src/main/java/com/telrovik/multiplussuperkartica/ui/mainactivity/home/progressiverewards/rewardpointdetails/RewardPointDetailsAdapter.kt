/*
 * Shows reward point detail models in a RecyclerView, drawing each kind of model with its own
 * layout. getItemViewType maps a model's class to an integer type, and onCreateViewHolder maps
 * that type to a layout. Every layout is wrapped in the same RewardPointDetailsViewHolder, which
 * picks its bind method from the model class again. The callback and the color flag are passed to
 * every holder created. setData replaces the whole list and redraws every row.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.rewardpointdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel

class RewardPointDetailsAdapter(
    private val callback: RewardPointsDetailsCallback? = null,
    private val useDefaultColors: Boolean = false,
) : RecyclerView.Adapter<RewardPointDetailsViewHolder>() {
    /**
     * Owned by the adapter and changed only by setData. The positions that RecyclerView passes in
     * index straight into this list.
     */
    private val items: MutableList<RewardPointDetailsDataModel> = mutableListOf()

    /**
     * Type ids shared by getItemViewType and onCreateViewHolder. A model mapped to an id must bind
     * into the layout chosen for that id, or the holder's findViewById lookups will not find its
     * views.
     */
    companion object {
        private const val TYPE_HEADER_SK = 0
        private const val TYPE_TITLE = 2
        private const val TYPE_THRESHOLD = 3
        private const val TYPE_CAMPAIGN_DURATION = 4
        private const val TYPE_RULES = 5
        private const val TYPE_FOOTER_SK = 6
        private const val TYPE_FOOTER_MP = 7
        private const val TYPE_HEADER_LINE_CHALLENGE = 8
    }

    /**
     * Receives taps forwarded from holders. When the adapter is built without a callback, every
     * tap is ignored.
     */
    interface RewardPointsDetailsCallback {
        fun onClickThrough(challengeId: Int?, link: String)
        fun onStartChallenge(id: Int?, cacheKey: String?)

        fun onRewardThresholdItemClick(item: RewardPointDetailsDataModel.Threshold)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RewardPointDetailsViewHolder {
        val layoutId =
            when (viewType) {
                TYPE_HEADER_SK -> R.layout.item_reward_points_header_sk
                TYPE_TITLE -> R.layout.item_reward_points_title
                TYPE_THRESHOLD -> R.layout.item_reward_points_threshold
                TYPE_CAMPAIGN_DURATION -> R.layout.item_reward_points_campaing_duration
                TYPE_RULES -> R.layout.item_reward_points_rules
                TYPE_FOOTER_SK -> R.layout.item_reward_points_footer_sk
                TYPE_FOOTER_MP -> R.layout.item_reward_points_footer_mp
                TYPE_HEADER_LINE_CHALLENGE -> R.layout.item_reward_points_line_challenge_header
                else -> throw IllegalArgumentException("invalid reward point details item type")
            }

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val include = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return RewardPointDetailsViewHolder(include, callback, useDefaultColors)
    }

    override fun onBindViewHolder(
        holder: RewardPointDetailsViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val type =
            when (item) {
                is RewardPointDetailsDataModel.HeaderSk -> TYPE_HEADER_SK
                is RewardPointDetailsDataModel.Title -> TYPE_TITLE
                is RewardPointDetailsDataModel.Threshold -> TYPE_THRESHOLD
                is RewardPointDetailsDataModel.CampaignDuration -> TYPE_CAMPAIGN_DURATION
                is RewardPointDetailsDataModel.Rules -> TYPE_RULES
                is RewardPointDetailsDataModel.FooterSk -> TYPE_FOOTER_SK
                is RewardPointDetailsDataModel.FooterMp -> TYPE_FOOTER_MP
                is RewardPointDetailsDataModel.LineChallengeHeader -> TYPE_HEADER_LINE_CHALLENGE
                else -> TYPE_TITLE // Unknown items fall back to the title layout
            }
        return type
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the list passed in do
     * not appear until setData runs again. The full notify redraws every row, even when only one
     * item changed.
     */
    fun setData(data: List<RewardPointDetailsDataModel>) {
        with(items) {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }
}
