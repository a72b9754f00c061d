/*
 * Fills one reward point detail row from its model, with one bind method for each kind of model,
 * chosen in bind by the model's class. Each method looks up its views by id in the inflated
 * layout, so the layout the adapter picked must contain those ids. Holders are reused across rows,
 * so most methods reset child lists, visibility and click state on each bind. Taps go to the
 * adapter's callback, and useDefaultColors chooses between the app's color resources and hex
 * colors carried by the model.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.rewardpointdetails

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.LogoView
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.SKPointsWithExpirationView
import com.telrovik.multiplussuperkartica.util.formatPoints
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.setHtmlContentWithClick
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

class RewardPointDetailsViewHolder(
    itemView: View,
    private val challengeHeaderCallback: RewardPointDetailsAdapter.RewardPointsDetailsCallback?,
    private val useDefaultColors: Boolean,
) : RecyclerView.ViewHolder(itemView) {
    fun bind(rewardPointDetailsDataModel: RewardPointDetailsDataModel) {
        when (rewardPointDetailsDataModel) {
            is RewardPointDetailsDataModel.HeaderSk -> bindHeaderSk(rewardPointDetailsDataModel)
            is RewardPointDetailsDataModel.FooterSk -> bindFooterSk(rewardPointDetailsDataModel)
            is RewardPointDetailsDataModel.FooterMp -> bindFooterMp(rewardPointDetailsDataModel)
            is RewardPointDetailsDataModel.Rules -> bindRules(rewardPointDetailsDataModel)
            is RewardPointDetailsDataModel.CampaignDuration -> bindCampaignDuration(rewardPointDetailsDataModel)
            is RewardPointDetailsDataModel.Threshold -> bindThreshold(rewardPointDetailsDataModel)
            is RewardPointDetailsDataModel.Title -> bindTitle(rewardPointDetailsDataModel)
            is RewardPointDetailsDataModel.LineChallengeHeader -> bindLineChallengeHeader(rewardPointDetailsDataModel)
        }
    }

    /**
     * Fills the campaign header with the name, time left, total points, an optional image and a
     * list of expiring point amounts.
     */
    private fun bindHeaderSk(item: RewardPointDetailsDataModel.HeaderSk) {
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val campaignEnding = itemView.findViewById<TextView>(R.id.tv_campaign_ending)
        val totalCount = itemView.findViewById<TextView>(R.id.tv_total_count)
        val ll = itemView.findViewById<LinearLayout>(R.id.ll_points_with_expiration)

        title.text = item.name
        campaignEnding.text = item.timeLeft
        totalCount.text = "${item.total.formatPoints()}"

        val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
        // Glide makes a request only when the URL is non-null and non-empty; otherwise no image is
        // loaded.
        item.imgUrl?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(itemView.context).load(item.imgUrl).into(imageView)
        }

        // Cleared first because the holder may be reused; without this, expiring-point views from
        // an earlier bind would pile up.
        ll.removeAllViews()
        // Each pair gives a count (first) and an optional date (second). A null date shows empty
        // expiration text, so (120, null) shows the count "120" with no date.
        item.pointsExpiring?.forEach {
            val points = SKPointsWithExpirationView(itemView.context)
            points.setCountText("${it.first}")
            points.setExpiration(it.second?.formatDate() ?: "")
            ll.addView(points)
        }

        // With a null or empty list, the whole overview block is hidden.
        if (item.pointsExpiring.isNullOrEmpty()) {
            itemView.findViewById<ConstraintLayout>(R.id.cl_sk_overview).visibility = View.GONE
        }
    }

    /**
     * Footer rows read no model data; their layouts are shown exactly as inflated.
     */
    private fun bindFooterSk(item: RewardPointDetailsDataModel.FooterSk) {
    }

    private fun bindFooterMp(item: RewardPointDetailsDataModel.FooterMp) {
    }

    private fun bindTitle(item: RewardPointDetailsDataModel.Title) {
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        // The text comes from a fixed string resource, and none of the model's fields are read.
        title.text = itemView.context.getString(R.string.super_nagrade)
    }

    private fun bindThreshold(item: RewardPointDetailsDataModel.Threshold) {
        val background = itemView.findViewById<View>(R.id.view_reward_bg)
        val image = itemView.findViewById<ImageView>(R.id.iv_reward_icon)
        val rewardName = itemView.findViewById<TextView>(R.id.tv_reward_caption)
        val rewarded = itemView.findViewById<ImageView>(R.id.iv_rewarded_icon)
        val osvojili = itemView.findViewById<TextView>(R.id.tv_bravo)
        val osvojiliste = itemView.findViewById<TextView>(R.id.tv_osvojili_ste)
        val bottomExplanation = itemView.findViewById<TextView>(R.id.tv_bottom_explanation)
        val topExplanationUnrewarded = itemView.findViewById<TextView>(R.id.tv_unrewarded_explanation)

        // The white icon background tint applies in both states, while the white caption color is
        // replaced in each branch below.
        image.backgroundTintList = ContextCompat.getColorStateList(itemView.context, R.color.white)
        rewardName.setTextColor(itemView.context.getColor(R.color.white))
        // A reached threshold shows a trophy and puts the text in tv_bravo, and the row becomes
        // tappable. An unreached one shows a gift and puts the text in the explanation above, and
        // the row is disabled.
        if (item.reached) {
            image.setImageResource(R.drawable.ic_trophy)
            if(useDefaultColors) {
                background.setBackgroundColor(itemView.context.getColor(R.color.progress_color))
                image.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.secondary_text_color)
                rewardName.setTextColor(itemView.context.getColor(R.color.secondary_text_color))
            } else {
                // Model colors are hex digits without the leading #, so "FF5722" becomes
                // "#FF5722". Color.parseColor throws IllegalArgumentException for text it cannot
                // parse, which makes the bind fail.
                background.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#${item.colorProgress}"))
                val textColor = Color.parseColor("#${item.secondaryTextColor}")
                image.imageTintList = ColorStateList.valueOf(textColor)
                image.imageTintList =  ColorStateList.valueOf(textColor)
                rewardName.setTextColor(ColorStateList.valueOf(textColor))
            }
            rewarded.visibility = View.VISIBLE
            osvojili.visibility = View.VISIBLE
            osvojiliste.visibility = View.GONE
            osvojili.text = item.text
            osvojili.setTypeface(null, Typeface.BOLD)

            topExplanationUnrewarded.visibility = View.GONE

            // Only reached thresholds forward taps to onRewardThresholdItemClick.
            itemView.isEnabled = true
            itemView.isClickable = true
            itemView.setOnClickListener {
                challengeHeaderCallback?.onRewardThresholdItemClick(item)
            }

        } else{
            image.setImageResource(R.drawable.ic_gift)
            if(useDefaultColors) {
                background.setBackgroundColor(itemView.context.getColor(R.color.background_color))
                image.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.text_color)
                rewardName.setTextColor(itemView.context.getColor(R.color.text_color))
            } else {
                background.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#${item.colorBackground}"))
                val textColor = Color.parseColor("#${item.colorText}")
                image.imageTintList =  ColorStateList.valueOf(textColor)
                rewardName.setTextColor(ColorStateList.valueOf(textColor))
            }

            rewarded.visibility = View.GONE
            osvojili.visibility = View.GONE
            osvojiliste.visibility = View.GONE

            topExplanationUnrewarded.visibility = View.VISIBLE
            topExplanationUnrewarded.text = item.text

            // Disabling the row stops a click listener left over from an earlier reached binding
            // of this reused holder from firing.
            itemView.isEnabled = false
            itemView.isClickable = false
        }

        // Set after the branch in both states, so the caption always reflects the current item.
        rewardName.text = item.rewardLabel

        bottomExplanation.text = item.description
    }

    private fun bindCampaignDuration(item: RewardPointDetailsDataModel.CampaignDuration) {
        val title = itemView.findViewById<TextView>(R.id.tv_campaign_duration)
        title.text = item.campaignDuration
    }

    /**
     * Builds a collapsible rules section. Tapping the title row toggles the HTML body, both
     * headings and both logo grids together. Links tapped in the body go to onClickThrough along
     * with the rule's challengeId.
     */
    private fun bindRules(item: RewardPointDetailsDataModel.Rules) {
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val chevron = itemView.findViewById<ImageView>(R.id.iv_chevron)
        val explanation = itemView.findViewById<WebView>(R.id.tv_explanation)
        val clTitle = itemView.findViewById<ConstraintLayout>(R.id.cl_title)
        val tvBodoveZaradjujes = itemView.findViewById<TextView>(R.id.tv_bodove_zaradjujes)
        val tvBodoveTrosis = itemView.findViewById<TextView>(R.id.tv_bodove_trosis)
        val glBodoveZaradjujes = itemView.findViewById<GridLayout>(R.id.gl_bodove_zaradjujes)
        val glBodoveTrosis = itemView.findViewById<GridLayout>(R.id.gl_bodove_trosis)

        title.text = item.title
        explanation.setHtmlContentWithClick(item.body, itemView.context) { link ->
            challengeHeaderCallback?.onClickThrough(item.challengeId, link)
        }

        // Initially hide the explanation and additional views
        explanation.visibility = View.GONE
        // Every bind starts collapsed, so a reused holder does not keep another row's expanded
        // state.
        tvBodoveZaradjujes.visibility = View.GONE
        tvBodoveTrosis.visibility = View.GONE
        glBodoveZaradjujes.visibility = View.GONE
        glBodoveTrosis.visibility = View.GONE
        chevron.setImageResource(R.drawable.ic_chevron_down)

        // Set up click listener for title layout
        clTitle.setOnClickListener {
            // The explanation's visibility is the single expanded flag; the other four views and
            // the chevron follow it.
            if (explanation.visibility == View.VISIBLE) {
                // Collapse
                explanation.visibility = View.GONE
                tvBodoveZaradjujes.visibility = View.GONE
                tvBodoveTrosis.visibility = View.GONE
                glBodoveZaradjujes.visibility = View.GONE
                glBodoveTrosis.visibility = View.GONE
                chevron.setImageResource(R.drawable.ic_chevron_down)
            } else {
                // Expand
                explanation.visibility = View.VISIBLE
                tvBodoveZaradjujes.visibility = View.VISIBLE
                tvBodoveTrosis.visibility = View.VISIBLE
                glBodoveZaradjujes.visibility = View.VISIBLE
                glBodoveTrosis.visibility = View.VISIBLE
                chevron.setImageResource(R.drawable.ic_chevron_up)
            }
        }

        // Emptied before refilling so reused holders do not pile up logos. A null URL list leaves
        // its grid empty.
        glBodoveZaradjujes.removeAllViews()
        glBodoveTrosis.removeAllViews()

        item.collectCategoriesLogoUrls?.let { urls ->
            for (url in urls) {
                addParnerLogo(url, glBodoveZaradjujes)
            }
        }

        item.redeemCategoriesLogoUrls?.let { urls ->
            for (url in urls) {
                addParnerLogo(url, glBodoveTrosis)
            }
        }
    }

    /**
     * Adds one logo view with 8dp end and bottom margins. The dp value is converted to pixels
     * using the display density, so a density of 2.75 gives 22px, and toInt drops any fraction.
     */
    private fun addParnerLogo(logoUrl: String, gridLayout: GridLayout) {
        val logoView = LogoView(itemView.context)
        logoView.setLogoUrl(logoUrl)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val marginInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            itemView.resources.displayMetrics
        ).toInt()
        layoutParams.marginEnd = marginInPx
        layoutParams.bottomMargin = marginInPx
        logoView.layoutParams = layoutParams

        gridLayout.addView(logoView)
    }

    /**
     * Shows one of three states: finished, started, or not started with a start button.
     */
    private fun bindLineChallengeHeader(item: RewardPointDetailsDataModel.LineChallengeHeader) {
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val subtitle = itemView.findViewById<TextView>(R.id.tv_subtitle)
        val iv = itemView.findViewById<ImageView>(R.id.iv_logo)
        val button = itemView.findViewById<MaterialButton>(R.id.btn_start)
        val activated = itemView.findViewById<TextView>(R.id.tv_activated_on)

        title.text = item.title
        subtitle.text = item.subtitle
        Glide.with(itemView.context).load(item.iconUrl).into(iv)

        // Counts as finished only when the percentage is exactly 100.0, so 99.9 falls through to
        // the later branches. In the finished state the activated line is shown but left empty.
        if (item.percentage == 100.0) {
            activated.text = ""
            activated.visibility = View.VISIBLE
            button.visibility = View.GONE
        } else if (item.isStarted) {
            // An empty activation date gives an empty line; otherwise the formatted date fills the
            // izazovi_aktivan string.
            activated.text = if (item.activationDate.isEmpty()) {
                ""
            } else {
                itemView.context.getString(R.string.izazovi_aktivan, item.activationDate?.formatDate())
            }
            activated.visibility = View.VISIBLE
            button.visibility = View.GONE
        } else {
            // The button is shown only in the not-started state, and its tap passes the model's id
            // and cacheKey to onStartChallenge.
            button.visibility = View.VISIBLE
            activated.visibility = View.GONE
            button.setOnClickListener {
                challengeHeaderCallback?.onStartChallenge(item.id, item.cacheKey)
            }
        }
    }
}
