/*
 * Shows a list of challenges as RecyclerView rows, each with a logo, title, date line, a progress
 * bar with threshold dots and labels, and buttons that depend on the challenge's state. The list
 * lives in an AsyncListDiffer. onBindViewHolder hands each item to ViewHolder.bind, which clears
 * and rebuilds the dynamic views on every bind. The adapter's addDot, addIcon and setLineProgress
 * helpers place those views by a fraction of the container width. Row and button taps go to the
 * OnChallengeItemClick passed in, along with the item and the position it was bound at.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.challenges

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemChallengeListBinding
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.bumptech.glide.Glide

/**
 * Uses the constructor context for inflating dynamic views, resolving resources and Glide loads,
 * so every row shares it.
 */
class ChallengesListAdapter(
    private val context: Context,
    private val onClickListener: OnChallengeItemClick
) : RecyclerView.Adapter<ChallengesListAdapter.ViewHolder>() {

    /**
     * Receives taps from bound rows: start only from locked rows, details from the row itself and
     * from whichever button the state shows.
     */
    interface OnChallengeItemClick {
        fun onStartClick(lineItem: LineChallengeItem, position: Int)
        fun onDetailsClick(lineItem: LineChallengeItem, position: Int)
    }

    /**
     * Holders are recycled, so bind must reset every view it touches; otherwise the previous
     * item's images, dots and visibility would stay.
     */
    inner class ViewHolder(private val binding: ItemChallengeListBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: LineChallengeItem, position: Int) {
            // SET TEXTS
            if (item.logoUrl != null) {
                // Shows the placeholder while loading and also if the load fails.
                Glide.with(context)
                    .load(item.logoUrl)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .into(binding.ivLogo)
            } else {
                // Cancels any pending load and empties the view, so a recycled row neither keeps
                // nor later receives another item's logo.
                Glide.with(context).clear(binding.ivLogo)
                binding.ivLogo.setImageDrawable(null)
            }

            binding.tvTitle.text = item.name

            // Set valid from - valid to
            if (item.validTo != null || item.subheading != null) {
                // The subheading takes priority; the "valid to" text plus the formatted validTo is
                // used only when subheading is null, which here implies validTo is set.
                binding.tvDate.text = item.subheading ?: (context.getString(R.string.valid_to) + " " + item.validTo?.formatDate())
            } else {
                binding.tvDate.text = ""
            }
            // progressColor is stored without the leading '#', so it is prefixed; a null or blank
            // value falls back to the default blue. Color.parseColor below throws
            // IllegalArgumentException if the resulting string is not a color it recognizes.
            val challengeColor = if (item.progressColor.isNullOrBlank()) "#1E79C8" else "#${item.progressColor}"

            // Initialize Lines indicators
            val lineProgressColor = Color.parseColor(challengeColor)

            // Clean layout
            binding.llLineSubDots.removeAllViews()
            // Without these removals, every rebind of a recycled row would stack new dots and
            // labels on top of the old ones.
            binding.llLineDots.removeAllViews()
            // The threshold dots, the start dot and the icon all go into this same container.
            binding.llLineCircles.removeAllViews()

            // Builds a label and a sub-label for every threshold, but only those with a non-null
            // percentage are added to the layout; the rest are dropped.
            item.thresholds.forEach { threshold ->
                val themedContext = ContextThemeWrapper(context, R.style.headline_bold_small)
                // Wraps the context in the headline style so this label picks up that text
                // appearance, while subLabel below uses the plain context.
                val label = TextView(themedContext).apply {
                    text = threshold.rewardLabel
                    includeFontPadding = false
                    setTextColor(this@ChallengesListAdapter.context.getColor(R.color.plava))
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Padding values are raw pixels, not dp.
                    setPadding(
                        (12), 12, 0, 0
                    )
                }
                val subLabel = TextView(context).apply {
                    text = threshold.rewardShortDescription
                    includeFontPadding = false
                    setTextColor(context.getColor(R.color.plava))
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(12, 0, 0, 12)
                }
                // Add label
                threshold.percentage?.let { thresholdPercentage ->
                    val relPosition = thresholdPercentage.div(100).toFloat()
                    // Compares the dot's fraction with the item's reached fraction; e.g.
                    // item.percentage 60.0 gives 0.6, so a dot at 0.5 is tinted and one at 0.75 is
                    // grey.
                    addDot(binding.llLineCircles, relPosition, item.percentage?.div(100) ?: 0.0, item.isActive ?: false, lineProgressColor)
                    // Generated ids let ConstraintSet refer to views created in code.
                    val labelId = View.generateViewId()
                    label.id = labelId
                    binding.llLineDots.addView(label)

                    val subLabelId = View.generateViewId()
                    subLabel.id = subLabelId
                    binding.llLineSubDots.addView(subLabel)

                    // Cloning first keeps the constraints of labels already placed, because
                    // applyTo rewrites the constraints of the container's children. Tying start
                    // and end to the parent and then setting the bias moves the label to that
                    // fraction of the width.
                    val labelSet = ConstraintSet().apply {
                        clone(binding.llLineDots)
                        connect(labelId, ConstraintSet.START, binding.llLineDots.id, ConstraintSet.START, 0)
                        connect(labelId, ConstraintSet.END, binding.llLineDots.id, ConstraintSet.END, 0)
                        setHorizontalBias(labelId, relPosition)
                    }
                    labelSet.applyTo(binding.llLineDots)

                    val subLabelSet = ConstraintSet().apply {
                        clone(binding.llLineSubDots)
                        connect(subLabelId, ConstraintSet.START, binding.llLineSubDots.id, ConstraintSet.START, 0)
                        connect(subLabelId, ConstraintSet.END, binding.llLineSubDots.id, ConstraintSet.END, 0)
                        setHorizontalBias(subLabelId, relPosition)
                    }
                    subLabelSet.applyTo(binding.llLineSubDots)
                }
            }

            // Visual
            val activated = item.isActive ?: false
            // Exact equality: a challenge at 99.9 is still treated as active or locked, not
            // finished.
            val finished = (item.percentage == 100.0)

            // Tapping anywhere on the row opens details, whatever the state.
            binding.root.setOnClickListener {
                onClickListener.onDetailsClick(item, position)
            }

            when {
                // Finished wins over active; each branch sets the visibility of all five controls,
                // because a recycled row may come from any state.
                finished -> {
                    binding.bDetails.visibility = View.GONE
                    binding.bStart.visibility = View.GONE
                    binding.tvDateActivated.visibility = View.VISIBLE
                    // The date may be null here; it is still passed to the format string.
                    binding.tvDateActivated.text = context.getString(
                        R.string.izazovi_zavrsen,
                        item.rewardedDate?.formatDate()
                    )
                    binding.tvDetails.visibility = View.GONE
                    binding.bBravo.visibility = View.VISIBLE
                    binding.bBravo.setOnClickListener {
                        onClickListener.onDetailsClick(item, position)
                    }
                    binding.ivStatusBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.plava))
                    binding.ivStatus.setImageResource(R.drawable.ic_trophy)
                }
                activated -> {
                    binding.bDetails.visibility = View.VISIBLE
                    binding.bStart.visibility = View.GONE
                    binding.bBravo.visibility = View.GONE
                    binding.tvDateActivated.visibility = View.VISIBLE
                    // Leaves the text empty when there is no activation date, but the view stays
                    // visible.
                    binding.tvDateActivated.text = if(item.activationDate.isNullOrEmpty()) "" else context.getString(
                        R.string.izazovi_aktivan,
                        item.activationDate?.formatDate()
                    )
                    binding.tvDetails.visibility = View.GONE
                    binding.bDetails.setOnClickListener {
                        onClickListener.onDetailsClick(item, position)
                    }
                    binding.ivStatusBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.plava))
                    binding.ivStatus.setImageResource(R.drawable.ic_challange_unlock)
                }
                else -> {
                    // Locked state: Start is offered, details come from the text link, and the
                    // status icon is tinted grey.
                    binding.bDetails.visibility = View.GONE
                    binding.bStart.visibility = View.VISIBLE
                    binding.bBravo.visibility = View.GONE
                    binding.tvDateActivated.visibility = View.GONE
                    binding.tvDetails.visibility = View.VISIBLE
                    binding.tvDetails.setOnClickListener {
                        onClickListener.onDetailsClick(item, position)
                    }
                    binding.bStart.setOnClickListener {
                        onClickListener.onStartClick(item, position)
                    }
                    binding.ivStatusBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.b3))
                    binding.ivStatus.setImageResource(R.drawable.lock)
                }
            }

            // Initialize line
            binding.viewProgress.setBackgroundColor(lineProgressColor)
            // The start dot sits at fraction 0, so it is tinted whenever the challenge is active
            // and the percentage is not negative.
            addDot(binding.llLineCircles, 0f, (item.percentage?.div(100)) ?: 0.0, item.isActive ?: false,  lineProgressColor)
            // Added after the dots, so it comes later in child order and is drawn over them.
            if (item.isActive == true && !item.iconImageUrl.isNullOrBlank()) {
                addIcon(binding.llLineCircles, item.percentage ?: 0.0, item.iconImageUrl ?: "")
            }
            // Set line progress
            setLineProgress(item.percentage ?: 0.0, binding)
        }
    }

    /**
     * The lint suppression applies to the equality checks inside LineChallengeDiffer.
     */
    @SuppressLint("DiffUtilEquals")
    private val differCallback = LineChallengeDiffer()

    /**
     * Callers submit new lists here; the diff is computed off the main thread and the resulting
     * changes are dispatched to this adapter.
     */
    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemChallengeListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads from the differ's current list, so positions match what the differ last
        // dispatched.
        holder.bind(differ.currentList[position], position)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    private fun setLineProgress(percentage: Double, binding: ItemChallengeListBinding) {
        // A width of 0 means the bar has not been laid out yet, so the update waits for the next
        // global layout pass.
        if (binding.flProgress.width == 0) {
            binding.flProgress.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes the listener first, so the update runs once and does not repeat on
                    // every later layout.
                    binding.flProgress.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateProgressWidth(percentage, binding)
                }
            })
        } else {
            updateProgressWidth(percentage, binding)
        }
    }

    fun updateProgressWidth(percentage: Double, binding: ItemChallengeListBinding) {
        // Scales the container width by the percentage; e.g. 400 px at 25.0 gives 100 px, and the
        // value is truncated to an Int.
        val width = binding.flProgress.width * percentage / 100
        val layoutParams = binding.viewProgress.layoutParams
        layoutParams.width = width.toInt() // Postavljanje konkretne širine
        // Assigning layoutParams back requests a new layout with the new width.
        binding.viewProgress.layoutParams = layoutParams
    }

    /**
     * Adds one 12 dp circle to parent at dotPercentage of its width, centered vertically. It is
     * tinted pColor only when active and the dot is at or before reachedPercentage; otherwise it
     * is tinted b5.
     */
    private fun addDot(parent: ConstraintLayout, dotPercentage: Float, reachedPercentage: Double, isActive: Boolean, pColor: Int) {
        val dotView = View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ScreenUtil.convertDpToPx(context, 12),
                ScreenUtil.convertDpToPx(context, 12)
            )
            background = AppCompatResources.getDrawable(context, R.drawable.circle_challenge_background)

            if (isActive && dotPercentage <= reachedPercentage) {
                backgroundTintList = ColorStateList.valueOf(pColor)
            } else {
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.b5))
            }
        }
        val dotId = View.generateViewId()
        dotView.id = dotId
        parent.addView(dotView)

        // Cloning keeps the constraints of views already in parent intact when applyTo runs.
        val set = ConstraintSet().apply {
            clone(parent)
            // Povezivanje točke s ConstraintLayout-om
            connect(dotId, ConstraintSet.START, parent.id, ConstraintSet.START, 0)
            connect(dotId, ConstraintSet.END, parent.id, ConstraintSet.END, 0)
            // With both sides tied to the parent, the bias in 0..1 sets where the dot sits along
            // the line.
            setHorizontalBias(dotId, dotPercentage) // Pozicioniranje na liniji

            // Vertikalno centriranje
            connect(dotId, ConstraintSet.TOP, parent.id, ConstraintSet.TOP, 0)
            connect(dotId, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)
        }
        set.applyTo(parent)

    }

    /**
     * Puts the 32x24 dp image at the reached point of the line and loads its URL with Glide,
     * showing the placeholder while loading or on error.
     */
    private fun addIcon(parent: ConstraintLayout, reachedPercentage: Double, iconImage: String) {
        val foxImageView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ScreenUtil.convertDpToPx(context, 32),
                ScreenUtil.convertDpToPx(context, 24)
            )
        }

        val foxId = View.generateViewId()
        foxImageView.id = foxId
        parent.addView(foxImageView)

        // Učitavanje slike lisice pomoću Glide
        Glide.with(context)
            .load(iconImage) // URL slike
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder)
            .into(foxImageView)

        // ConstraintSet za pozicioniranje
        val set = ConstraintSet().apply {
            clone(parent)
            // Povezivanje lisice s ConstraintLayout-om
            connect(foxId, ConstraintSet.START, parent.id, ConstraintSet.START, 0)
            connect(foxId, ConstraintSet.END, parent.id, ConstraintSet.END, 0)
            // Divides the raw percentage, not a fraction, by 99; e.g. 50.0 gives a bias of about
            // 0.505.
            setHorizontalBias(foxId, (reachedPercentage.toFloat().div(99)))

            // Vertikalno centriranje
            connect(foxId, ConstraintSet.TOP, parent.id, ConstraintSet.TOP, 0)
            connect(foxId, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)
        }
        set.applyTo(parent)
    }

}
