/*
 * Renders each challenge as a row with a horizontal track: logo, title and date line, one dot with
 * a label and short description per threshold placed along the track by its percentage, a status
 * block chosen as completed, active or locked, and a filled bar sized to the overall percentage.
 * The AsyncListDiffer's currentList drives both the item count and binding, and clicks go back
 * through the OnChallengeItemClick passed in. Each bind empties the three dynamic containers
 * before adding views, and the filled bar waits for the track's first layout while its width is
 * still zero.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.challenges

import android.content.Context
import android.content.res.ColorStateList
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemChallengeListOldBinding
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.bumptech.glide.Glide

class ChallengesListOldAdapter(
    private val context: Context, private val onClickListener: ChallengesListAdapter.OnChallengeItemClick
) : RecyclerView.Adapter<ChallengesListOldAdapter.ViewHolder>() {

    private val differCallback = LineChallengeDiffer()
    /**
     * Lists submitted here are compared with LineChallengeDiffer, and the resulting changes are
     * dispatched to this adapter, so rows rebind only for items the differ reports as changed.
     */
    val differ = AsyncListDiffer(this, differCallback)


    inner class ViewHolder(private val binding: ItemChallengeListOldBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Position is the adapter position at bind time and is the value handed to every click
        // callback set below.
        fun bind(item: LineChallengeItem, position: Int) {
            if (item.logoUrl != null) {
                Glide.with(context)
                    .load(item.logoUrl)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .into(binding.ivLogo)
            } else {
                // Clearing cancels any logo load started for the item this recycled holder showed
                // before, so that image cannot land on the current row.
                Glide.with(context).clear(binding.ivLogo)
                binding.ivLogo.setImageDrawable(null)
            }
            binding.tvTitle.text = item.name
            if (item.validTo != null || item.subheading != null) {
                // A subheading takes precedence; validTo is only used when subheading is null,
                // giving the valid_to string, a space and the formatted date.
                binding.tvDate.text = item.subheading ?: (context.getString(R.string.valid_to) + " " + item.validTo?.formatDate())
            } else {
                binding.tvDate.text = ""
            }


            // Holders are recycled, so labels and dots from the previous item are cleared before
            // this item's thresholds are added again.
            binding.llLineSubDots.removeAllViews()
            binding.llLineDots.removeAllViews()
            binding.llLineCircles.removeAllViews()

            for (line in item.thresholds) {

                // Only the label gets the headline style through a themed context; the short
                // description uses the plain context and default text appearance.
                val labelContextWrapper= ContextThemeWrapper(context, R.style.headline_bold_small)
                val labelTV = TextView(labelContextWrapper)
                labelTV.text = line.rewardLabel
                labelTV.includeFontPadding=false
                labelTV.setTextColor(context.getColor(R.color.plava))
                labelTV.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
                // Padding values are raw pixels, not dp, so their size varies with screen density.
                labelTV.setPadding(12, 12, 0, 0)

                val shortDescriptionTV = TextView(context)
                shortDescriptionTV.text = line.rewardShortDescription
                shortDescriptionTV.includeFontPadding=false

                shortDescriptionTV.setTextColor(context.getColor(R.color.plava))
                shortDescriptionTV.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
                shortDescriptionTV.setPadding(12, 0, 0, 12)

                // Thresholds with a null percentage add no dot, label or description; their
                // TextViews are created and then dropped.
                line.percentage?.let { percentage ->
                    addDot(
                        binding.llLineCircles,
                        (percentage / 100).toFloat(),
                        item.percentage?.div(100) ?: 0.0,
                        item.isActive ?: false
                    )
                    //dot with label
                    val id = View.generateViewId()
                    labelTV.id = id
                    binding.llLineDots.addView(labelTV)
                    //dot with shortDescription
                    val subId = View.generateViewId()
                    shortDescriptionTV.id = subId
                    binding.llLineSubDots.addView(shortDescriptionTV)

                    // The set is cloned after addView so it contains the new label; tying START
                    // and END to the parent and then biasing puts that share of the free space on
                    // the left, e.g. bias 0.4 leaves 40% of the leftover width before the label.
                    ConstraintSet().apply {
                        clone(binding.llLineDots)
                        connect(id, ConstraintSet.START, binding.llLineDots.id, ConstraintSet.START, 0)
                        connect(id, ConstraintSet.END, binding.llLineDots.id, ConstraintSet.END, 0)
                        setHorizontalBias(id, (percentage / 100).toFloat())
                        applyTo(binding.llLineDots)
                    }
                    ConstraintSet().apply {
                        clone(binding.llLineSubDots)
                        connect(subId, ConstraintSet.START, binding.llLineSubDots.id, ConstraintSet.START, 0)
                        connect(subId, ConstraintSet.END, binding.llLineSubDots.id, ConstraintSet.END, 0)
                        setHorizontalBias(subId, (percentage / 100).toFloat())
                        applyTo(binding.llLineSubDots)
                    }
                }
            }
            //Completed challenge
            if (item.percentage == 100.0) {
                binding.bDetails.visibility = View.GONE
                binding.bStart.visibility = View.GONE
                binding.tvDateActivated.visibility = View.VISIBLE
                binding.tvDateActivated.text =
                    context.getString(R.string.izazovi_zavrsen, item.rewardedDate?.formatDate())
                binding.tvDetails.visibility = View.GONE
                binding.bBravo.visibility = View.VISIBLE
                // Completed and active rows report through onDetailsClick from different buttons.
                binding.bBravo.setOnClickListener {
                    onClickListener.onDetailsClick(item, position)
                }
                // The status block is themed in every branch because recycled holders keep the
                // tint and icon of their previous item.
                binding.ivStatusBackground.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.plava))
                binding.ivStatus.setImageResource(R.drawable.ic_trophy)
            //Active challenge
            } else if (item.isActive ?: false) {
                binding.bDetails.visibility = View.VISIBLE
                binding.bStart.visibility = View.GONE
                binding.bBravo.visibility = View.GONE
                binding.tvDateActivated.visibility = View.VISIBLE
                binding.tvDateActivated.text =
                    if (!item.activationDate.isNullOrEmpty()) context.getString(
                        R.string.izazovi_aktivan,
                        item.activationDate?.formatDate()
                    ) else ""
                binding.tvDetails.visibility = View.GONE
                binding.bDetails.setOnClickListener {
                    onClickListener.onDetailsClick(item, position)
                }
                binding.ivStatusBackground.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.plava))
                binding.ivStatus.setImageResource(R.drawable.ic_challange_unlock)

            } else {
                binding.bDetails.visibility = View.GONE
                binding.bStart.visibility = View.VISIBLE
                binding.bBravo.visibility = View.GONE
                binding.tvDateActivated.visibility = View.GONE
                binding.tvDetails.visibility = View.VISIBLE

                // Locked rows open details from the text view rather than the details button, and
                // only they expose the start action.
                binding.tvDetails.setOnClickListener {
                    onClickListener.onDetailsClick(item, position)
                }
                binding.bStart.setOnClickListener {
                    onClickListener.onStartClick(item, position)
                }
                binding.ivStatusBackground.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.b3))
                binding.ivStatus.setImageResource(R.drawable.lock)
            }
            // The start dot at bias 0 is added after the threshold dots; when active it is always
            // tinted as reached, since 0 is at or below any non-negative progress, including the
            // 0.0 used for a null percentage.
            addDot(
                binding.llLineCircles,
                0f,
                item.percentage?.div(100) ?: 0.0,
                item.isActive ?: false
            )
            // A null percentage leaves the filled bar at zero width.
            setLineProgress(
                binding,
                item.percentage ?: 0.0
            )


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemChallengeListOldBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int = differ.currentList.size


    /**
     * Sizes the filled bar relative to the track, which is only possible once the track has a
     * measured width.
     */
    private fun setLineProgress(binding: ItemChallengeListOldBinding, percentage: Double) {

        // A width of zero means the track has not been laid out yet; the listener removes itself
        // on its first callback so the update runs exactly once.
        if (binding.flProgress.width == 0) {
            binding.flProgress.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.flProgress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateProgressWidth(binding, percentage)
                }
            })
        } else {
            updateProgressWidth(binding, percentage)
        }
    }

    fun updateProgressWidth(binding: ItemChallengeListOldBinding, percentage: Double) {

        // For example, a 300 px track at 40.0 gives 120 px; toInt truncates any fraction.
        val progressWidth = (binding.flProgress.width * percentage / 100.0).toInt()
        val viewProgressLayoutParams = binding.viewProgress.layoutParams
        viewProgressLayoutParams.width = progressWidth
        // Reassigning the layout params is what triggers a new layout with the changed width.
        binding.viewProgress.layoutParams = viewProgressLayoutParams
    }

    /**
     * Adds a 12 dp circle to the track, placed horizontally by a bias in 0..1 and centred
     * vertically; it is tinted blue3 only when the challenge is active and the dot's fraction is
     * at or below the reached fraction, otherwise b5.
     */
    private fun addDot(
        parent: ConstraintLayout,
        dotPercantage: Float,
        reachedPercantage: Double,
        isActive: Boolean
    ) {
// Create a new view
        val newView = View(context)

// Set layout parameters
        newView.layoutParams = LinearLayout.LayoutParams(
            ScreenUtil.convertDpToPx(context, 12),
            ScreenUtil.convertDpToPx(context, 12)
        )

        // Set background directly on the view
        newView.background =
            AppCompatResources.getDrawable(context, R.drawable.circle_challenge_background)
// Set color based on whether the view is reached and active
        if (isActive && (dotPercantage <= reachedPercantage)) {
            newView.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue3))
        } else {
            newView.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.b5))
        }

// Generate a unique ID for the new view
        val id = View.generateViewId()
        newView.id = id

// Add the view to the parent ConstraintLayout
        parent.addView(newView)
// Initialize a ConstraintSet to apply constraints
        ConstraintSet().apply {
            // Cloning after addView includes the new dot, and applyTo rewrites the constraints of
            // every child, so earlier dots and labels keep their positions.
            clone(parent)
            connect(id, ConstraintSet.START, parent.id, ConstraintSet.START, 0)
            connect(id, ConstraintSet.END, parent.id, ConstraintSet.END, 0)
            setHorizontalBias(id, dotPercantage)
            connect(id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP, 0)
            connect(id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)
            applyTo(parent)
        }

    }


}
