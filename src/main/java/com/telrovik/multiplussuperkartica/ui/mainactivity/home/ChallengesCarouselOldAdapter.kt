/*
 * Builds each page of a challenge carousel for a ViewPager. It shows the challenge's logo, title
 * and date, and a progress line with a dot at each reward threshold. Each page gets a label above
 * and a short description below each dot, all at the same horizontal position. Status widgets and
 * click handlers are chosen by whether the challenge is active or at 100 percent. Clicks are sent
 * back through OnCarouselItemClick. Dots and labels are added at runtime and placed with
 * ConstraintSet horizontal bias. The filled part of the progress bar is sized once its container
 * has a measured width.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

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
import androidx.viewpager.widget.PagerAdapter

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemChallengeListOldBinding
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.bumptech.glide.Glide

/**
 * Pages are built fresh from the fixed items list on each instantiateItem call. The adapter keeps
 * no per-page state beyond what it places into the returned view.
 */
class ChallengesCarouselOldAdapter(
    private val context: Context,
    private val items: List<LineChallengeItem>,
    private val onCarouselItemClick: OnCarouselItemClick,
) : PagerAdapter() {

    /**
     * Clicks are passed back with the item and its pager position; the adapter itself never
     * changes the list.
     */
    interface OnCarouselItemClick {
        fun onStartClick(lineItem: LineChallengeItem, position: Int)
        fun onDetailsClick(lineItem: LineChallengeItem, position: Int)
    }

    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the inflated root view as the page key, so a plain equality check is
     * enough to match a view to its page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    /**
     * Inflates with attachToRoot false and adds the root to the container by hand further down.
     * The same root is returned as the page key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemChallengeListOldBinding.inflate(LayoutInflater.from(context), container, false)
        val item = items[position]

        if (item.logoUrl != null) {
            Glide.with(context)
                .load(item.logoUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(binding.ivLogo)
        }
        binding.tvTitle.text = item.name


        if (item.validTo != null || item.subheading != null) {
            // A non-null subheading wins. Otherwise the text is the valid_to string plus the
            // formatted validTo date. If both are null the date text is left as inflated.
            binding.tvDate.text = item.subheading ?: (context.getString(R.string.valid_to) + " " + item.validTo?.formatDate())
        }



        // Each threshold with a non-null percentage adds one dot, one label in llLineDots and one
        // description in llLineSubDots, all at the same bias. The two TextViews are built for
        // every threshold, but only added when the percentage is present.
        item.thresholds.forEach { lines ->

            val tvRewardLabel = TextView(
                ContextThemeWrapper(context, R.style.headline_bold_small)
            )
            tvRewardLabel.text = lines.rewardLabel
            tvRewardLabel.setIncludeFontPadding(false)
            tvRewardLabel.setTextColor(context.getColor(R.color.plava))
            tvRewardLabel.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            )
            tvRewardLabel.setPadding(12,12,0,0)

            val tvRewardShortDescription = TextView(context)
            tvRewardShortDescription.text = lines.rewardShortDescription
            tvRewardLabel.setIncludeFontPadding(false)
            tvRewardShortDescription.setTextColor(context.getColor(R.color.plava))
            tvRewardShortDescription.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            )
            tvRewardShortDescription.setPadding(12,0,0,12)

            // Threshold percentages are 0 to 100 and become a 0 to 1 bias. For example, 40 gives
            // 0.4f, about 40 percent along the line. The challenge's own percentage is scaled the
            // same way so addDot can compare the two.
            lines.percentage?.let { percentage ->
                val tmpPercentage = (percentage.toDouble() / 100).toFloat()


                addDot(binding.llLineCircles, tmpPercentage,
                    ((item.percentage ?: 0.0) / 100), item.isActive ?: false
                )

                // ConstraintSet addresses views by id, so each runtime view needs a generated id
                // before it is added and constrained.
                tvRewardLabel.id = View.generateViewId()
                binding.llLineDots.addView(tvRewardLabel)
                tvRewardShortDescription.id = View.generateViewId()
                binding.llLineSubDots.addView(tvRewardShortDescription)


                val constraintSetTopLine = ConstraintSet()
                // Cloning copies the constraints of the views already in the layout, so applyTo
                // keeps earlier labels in place while adding the new one.
                constraintSetTopLine.clone(binding.llLineDots)
                constraintSetTopLine.connect(
                    tvRewardLabel.id,
                    ConstraintSet.START,
                    binding.llLineDots.id,
                    ConstraintSet.START,
                    0
                )

                constraintSetTopLine.connect(
                    tvRewardLabel.id,
                    ConstraintSet.END,
                    binding.llLineDots.id,
                    ConstraintSet.END,
                    0
                )
                // Start and end are both tied to the parent, so the bias places the label between
                // them: 0 puts it at the start edge, 1 at the end.
                constraintSetTopLine.setHorizontalBias(tvRewardLabel.id, tmpPercentage)
                constraintSetTopLine.applyTo(binding.llLineDots)

                val constraintSetBottomLine = ConstraintSet()
                constraintSetBottomLine.clone(binding.llLineSubDots)
                constraintSetBottomLine.connect(
                    tvRewardShortDescription.id,
                    ConstraintSet.START,
                    binding.llLineSubDots.id,
                    ConstraintSet.START,
                    0
                )

                constraintSetBottomLine.connect(
                    tvRewardShortDescription.id,
                    ConstraintSet.END,
                    binding.llLineSubDots.id,
                    ConstraintSet.END,
                    0
                )
                constraintSetBottomLine.setHorizontalBias(tvRewardShortDescription.id, tmpPercentage)
                constraintSetBottomLine.applyTo(binding.llLineSubDots)

            }

        }


        // A completed challenge shows the trophy state whether or not it is still active
        if ((item.isActive ?: false) || item.percentage == 100.0) {
            // This compares the Double exactly, so only a percentage of exactly 100.0 gets the
            // completed layout. Anything else in this branch is an active, in-progress challenge.
            when (item.percentage) {

                100.0 -> {
                    binding.bDetails.visibility = View.GONE
                    binding.bStart.visibility = View.GONE

                    binding.tvDateActivated.visibility = View.VISIBLE
                    // The completed text is filled with the formatted rewardedDate.
                    binding.tvDateActivated.text = context.getString(R.string.izazovi_zavrsen, item.rewardedDate?.formatDate())
                    binding.tvDetails.visibility = View.GONE
                    binding.bBravo.visibility = View.VISIBLE

                    binding.bBravo.setOnClickListener {
                        onCarouselItemClick.onDetailsClick(item, position)
                    }

                    binding.ivStatusBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.plava))
                    binding.ivStatus.setImageResource(R.drawable.ic_trophy)

                }

                else -> {
                    binding.bDetails.visibility = View.VISIBLE
                    binding.bStart.visibility = View.GONE

                    binding.tvDateActivated.visibility = View.VISIBLE
                    // A null or empty activationDate leaves the activated-date line visible but
                    // blank.
                    binding.tvDateActivated.text = if (!item.activationDate.isNullOrEmpty()) context.getString(
                        R.string.izazovi_aktivan, item.activationDate?.formatDate()) else ""

                    binding.tvDetails.visibility = View.GONE
                    binding.bBravo.visibility = View.GONE

                    binding.bDetails.setOnClickListener {
                        onCarouselItemClick.onDetailsClick(item, position)
                    }

                    binding.ivStatusBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.plava))
                    binding.ivStatus.setImageResource(R.drawable.ic_challange_unlock)
                }
            }
        } else {
            // Inactive and not completed: only Start and the details text are offered, with a lock
            // icon on a grey tint.
            binding.bDetails.visibility = View.GONE
            binding.bStart.visibility = View.VISIBLE

            binding.tvDateActivated.visibility = View.GONE
            binding.tvDetails.visibility = View.VISIBLE
            binding.bBravo.visibility = View.GONE

            binding.tvDetails.setOnClickListener {
                onCarouselItemClick.onDetailsClick(item, position)
            }
            binding.bStart.setOnClickListener {
                onCarouselItemClick.onStartClick(item, position)
            }
            binding.ivStatusBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.b3))
            binding.ivStatus.setImageResource(R.drawable.lock)
        }

        // The root is attached before the start dot and the progress width are set. Right after
        // this call the progress frame may not be measured yet, and setLineProgress handles that
        // case.
        container.addView(binding.getRoot())
        // A fixed dot at bias 0 marks the start of the line. When active it is always tinted as
        // reached, because 0 is never above a non-negative reached value.
        addDot(binding.llLineCircles,
            0.0f,
            ((item.percentage ?: 0.0) / 100),
            item.isActive ?: false
        )
        // A null challenge percentage counts as 0, so the filled bar gets width 0.
        setLineProgress(item.percentage ?: 0.0, binding)
        return binding.getRoot()
    }

    /**
     * Removes the view that instantiateItem returned for this page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    /**
     * A width of 0 means the frame has not been laid out. The work is put off to the first global
     * layout pass, and the listener removes itself so it runs only once.
     */
    private fun setLineProgress(percentage: Double, binding: ItemChallengeListOldBinding) {
        if (binding.flProgress.width == 0) {
            binding.flProgress.getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.flProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        updateProgressWidth(percentage, binding)
                    }
                })
        } else {
            updateProgressWidth(percentage, binding)
        }
    }

    /**
     * The fill width is a share of the frame's measured width. For example, 300 px at 40.0 percent
     * gives (300 * 40 / 100).toInt() = 120 px. The layout params are assigned back so the view
     * requests a new layout.
     */
    fun updateProgressWidth(percentage: Double, binding: ItemChallengeListOldBinding) {
        val totalWidth = binding.flProgress.width
        val progressWidth = (totalWidth * percentage / 100).toInt()
        val layoutParams = binding.viewProgress.layoutParams
        layoutParams.width = progressWidth
        binding.viewProgress.layoutParams = layoutParams
    }

    /**
     * Adds a 12 dp circle to the parent ConstraintLayout at the given horizontal bias, centred
     * vertically by its top and bottom constraints.
     */
    private fun addDot(
        parent: ConstraintLayout,
        dotPercentage: Float,
        reachedPercentage: Double,
        isActive: Boolean
    ) {
        val dot = View(context)
        val params = LinearLayout.LayoutParams(
            ScreenUtil.convertDpToPx(context, 12),
            ScreenUtil.convertDpToPx(context, 12)
        )
        dot.layoutParams = params
        dot.background = AppCompatResources.getDrawable(context, R.drawable.circle_challenge_background)
        // A dot is tinted blue3 only when the challenge is active and its threshold is at or below
        // the reached share. For example, 0.4 against 0.55 is reached. Otherwise it gets b5.
        if (isActive && dotPercentage <= reachedPercentage) {
            dot.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue3))
        } else {
            dot.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.b5))
        }
        dot.id = View.generateViewId()
        parent.addView(dot)
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent)
        constraintSet.connect(
            dot.id,
            ConstraintSet.START,
            parent.id,
            ConstraintSet.START,
            0
        )
        constraintSet.connect(dot.id, ConstraintSet.END, parent.id, ConstraintSet.END, 0)
        constraintSet.setHorizontalBias(dot.id, dotPercentage)
        constraintSet.connect(dot.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP, 0)
        constraintSet.connect(dot.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(parent)
    }
}
