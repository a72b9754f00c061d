/*
 * Shows one challenge per ViewPager page with a progress line, threshold markers and buttons that
 * depend on the challenge's state. instantiateItem inflates the page and places a dot, a label and
 * a description for every threshold that has a percentage. It then picks the completed, locked or
 * active button set and adds a start dot, an optional icon and the filled progress bar. Dots,
 * labels and the icon are placed by ConstraintSet horizontal bias, a fraction of the row width,
 * while the bar width is set in pixels once the container has been measured. Button and card taps
 * go to OnCarouselItemClick with the challenge and its page position.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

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
import androidx.viewpager.widget.PagerAdapter
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.ItemChallengeListBinding
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.bumptech.glide.Glide

class ChallengesCarouselAdapter(
    private val context: Context,
    private val items: List<LineChallengeItem>,
    private val onCarouselItemClick: OnCarouselItemClick
) : PagerAdapter() {

    /**
     * onStartClick is sent only from the start button on an inactive, unfinished challenge; every
     * other tap, including on the card itself, goes to onDetailsClick.
     */
    interface OnCarouselItemClick {
        fun onStartClick(lineItem: LineChallengeItem, position: Int)
        fun onDetailsClick(lineItem: LineChallengeItem, position: Int)
    }


    @SuppressLint("NewApi")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemChallengeListBinding.inflate(LayoutInflater.from(context), container, false)

        val item = items[position]
        if (item.logoUrl != null) {
            Glide.with(context).load(item.logoUrl).placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder).into(binding.ivLogo)
        }
        binding.tvTitle.text = item.name

        if (item.validTo != null || item.subheading != null) {
            // subheading wins when present; otherwise the text is the valid_to string followed by
            // the formatted end date. When both are null tvDate is left as the layout sets it.
            val date = item.subheading ?: "${context.getString(R.string.valid_to)} ${item.validTo?.formatDate()}"
            binding.tvDate.text = date
        }


        // Default progress colour, replaced by progressColor when that is non-blank; progressColor
        // is expected without the leading #, and Color.parseColor throws IllegalArgumentException
        // for text it cannot read.
        var parsedColor = Color.parseColor("#1E79C8")
        if (!item.progressColor.isNullOrBlank()) {
            parsedColor = Color.parseColor("#${item.progressColor!!}")
        }

        // Each threshold gets a label in llLineDots and a short description in llLineSubDots; both
        // views are built for every threshold, but only thresholds with a percentage are added and
        // positioned.
        item.thresholds.forEach {

            // Create the label and description TextViews
            val contextWrapper = ContextThemeWrapper(context, R.style.headline_bold_small)
            val label = TextView(contextWrapper).apply {
                text = it.rewardLabel
                includeFontPadding = false
                setTextColor(this@ChallengesCarouselAdapter.context.getColor(R.color.plava))
                layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(
                    12, // Padding for left
                    12, // Padding for top
                    0,  // Padding for right
                    0   // Padding for bottom
                )
            }

            val description = TextView(context).apply {
                text = it.rewardShortDescription
                includeFontPadding = false
                // A bare float textSize is taken in sp.
                textSize = 8f // Smaller font size for the description
                setTextColor(context.getColor(R.color.plava))
                layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(
                    12, // Padding for left
                    0,  // Padding for top
                    0,  // Padding for right
                    12  // Padding for bottom
                )
            }

            it.percentage?.let { thresholdPercentage ->

                val dotPercentage = (thresholdPercentage / 100.0).toFloat()
                // Thresholds and item.percentage are on a 0 to 100 scale and become 0 to 1
                // fractions here: a threshold of 25 gives a bias of 0.25, a quarter of the way
                // across the row, and a null item percentage counts as nothing reached.
                val reachedPercentage = if (item.percentage != null) item.percentage!! / 100.0 else 0.0
                // Add the dot with active state
                addDot(binding.llLineCircles, dotPercentage, reachedPercentage, item.isActive ?: false, parsedColor)

                // Set unique IDs for label and description views
                label.id = View.generateViewId()
                binding.llLineDots.addView(label)

                description.id = View.generateViewId()
                binding.llLineSubDots.addView(description)

                // Apply ConstraintSet to position the label
                val labelConstraintSet = ConstraintSet().apply {
                    // ConstraintSet keys constraints by view id, which is why each new view gets a
                    // generated id first. Cloning the current layout keeps the constraints of
                    // views already placed, which a fresh set would drop on applyTo. With start
                    // and end both pinned to the parent, the horizontal bias alone sets the
                    // label's position.
                    clone(binding.llLineDots)
                    connect(label.id, ConstraintSet.START, binding.llLineDots.id, ConstraintSet.START, 0)
                    connect(label.id, ConstraintSet.END, binding.llLineDots.id, ConstraintSet.END, 0)
                    setHorizontalBias(label.id, dotPercentage)
                }
                labelConstraintSet.applyTo(binding.llLineDots)

                // Apply ConstraintSet to position the description
                val descriptionConstraintSet = ConstraintSet().apply {
                    clone(binding.llLineSubDots)
                    connect(description.id, ConstraintSet.START, binding.llLineSubDots.id, ConstraintSet.START, 0)
                    connect(description.id, ConstraintSet.END, binding.llLineSubDots.id, ConstraintSet.END, 0)
                    setHorizontalBias(description.id, dotPercentage)
                }
                descriptionConstraintSet.applyTo(binding.llLineSubDots)
            }
        }

        val activated = item.isActive ?: false
        // Completion needs exactly 100.0; a null percentage or any other value, such as 99.9,
        // falls through to the locked or active branch.
        val completed = item.percentage == 100.0


        // The card tap opens details in every state, alongside whichever button the branch below
        // shows.
        binding.cvRoot.setOnClickListener {
            onCarouselItemClick.onDetailsClick(item, position)
        }


        // Exactly one of bBravo, bStart and bDetails is left visible, and tvDetails shows only for
        // a locked challenge. tvDateActivated carries the reward date when completed and the
        // activation date when active, and is hidden when locked.
        if (completed) {
            binding.bDetails.visibility = View.GONE
            binding.bStart.visibility = View.GONE
            binding.tvDateActivated.visibility = View.VISIBLE
            binding.tvDateActivated.text = context.getString(R.string.izazovi_zavrsen, item.rewardedDate?.formatDate())
            binding.tvDetails.visibility = View.GONE
            binding.bBravo.visibility = View.VISIBLE
            binding.bBravo.setOnClickListener {


                onCarouselItemClick.onDetailsClick(item, position)
            }
            binding.ivStatusBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.plava))
            binding.ivStatus.setImageResource(R.drawable.ic_trophy)
        } else {
            if (!activated) {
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
                binding.ivStatusBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.b3))
                binding.ivStatus.setImageResource(R.drawable.lock)
            } else {
                binding.bDetails.visibility = View.VISIBLE
                binding.bStart.visibility = View.GONE
                binding.tvDateActivated.visibility = View.VISIBLE
                // An empty or null activationDate leaves the date line blank rather than
                // formatting a missing value.
                binding.tvDateActivated.text = if (item.activationDate.isNullOrEmpty()) {
                    ""
                } else {
                    context.getString(R.string.izazovi_aktivan, item.activationDate!!.formatDate())
                }
                binding.tvDetails.visibility = View.GONE
                binding.bBravo.visibility = View.GONE
                binding.bDetails.setOnClickListener {


                    onCarouselItemClick.onDetailsClick(item, position)
                }
                binding.ivStatusBackground.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.plava))
                binding.ivStatus.setImageResource(R.drawable.ic_challange_unlock)
            }
        }

        container.addView(binding.root)

        // The fill colour matches the tint of reached dots. The start dot added next sits at bias
        // 0, so it is coloured whenever the challenge is active and the reached value is 0 or
        // more.
        binding.viewProgress.setBackgroundColor(parsedColor)
        // Add the first dot with active state based on item.isActive
        addDot(binding.llLineCircles, 0f, item.percentage?.div(100.0) ?: 0.0, item.isActive ?: false, parsedColor)
        // Add the icon after the dot with active state based on item.isActive
        if (item.isActive == true) {
            if (!item.iconImageUrl.isNullOrBlank()) {
                addIcon(binding.llLineCircles, item.percentage ?: 0.0, item.iconImageUrl ?: "")
            }
        }
        // Runs after the page is added to the container, so a layout pass can follow and give
        // flProgress a width.
        setLineProgress(item.percentage ?: 0.0, binding)

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun setLineProgress(percentage: Double, binding: ItemChallengeListBinding) {

        // A freshly inflated page has not been measured yet and reports width 0. The listener
        // waits for the first layout, removes itself so later layouts do not resize the bar again,
        // and then sets the width.
        if (binding.flProgress.width == 0) {
            // Use OnGlobalLayoutListener to wait for the layout to be ready
            binding.flProgress.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Remove listener to avoid repeated calls
                    binding.flProgress.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Set progress after the layout width is available
                    updateProgressWidth(percentage, binding)
                }
            })
        } else {
            // If width is already available, set the progress immediately
            updateProgressWidth(percentage, binding)
        }
    }

    /**
     * Scales the container width by the 0 to 100 percentage: a 300 px flProgress at 40 gives a 120
     * px bar, and 0 gives an empty bar.
     */
    private fun updateProgressWidth(percentage: Double, binding: ItemChallengeListBinding) {
        // Calculate the target width of the progress view
        val targetWidth = (binding.flProgress.width * percentage / 100).toInt()

        // Get the layout params and apply the new width
        val layoutParams = binding.viewProgress.layoutParams
        layoutParams.width = targetWidth
        binding.viewProgress.layoutParams = layoutParams
    }

    /**
     * Adds a 12 dp round dot to parent at the given bias, vertically centred by its top and bottom
     * constraints. It takes pColor only when the challenge is active and the dot's fraction is at
     * or below the reached fraction: with 0.6 reached, a dot at 0.5 is coloured and one at 0.75
     * gets R.color.b5.
     */
    private fun addDot(parent: ConstraintLayout, dotPercentage: Float, reachedPercentage: Double, isActive: Boolean, pColor: Int) {
        val dot = View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ScreenUtil.convertDpToPx(context, 12), ScreenUtil.convertDpToPx(context, 12)
            )
            background = AppCompatResources.getDrawable(context, R.drawable.circle_challenge_background)

            // Apply the tint based on whether the dot is activated based on the percentage
            if (isActive && dotPercentage <= reachedPercentage) {
                this.backgroundTintList = ColorStateList.valueOf(pColor)
            } else {
                this.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.b5))
            }
        }

        dot.id = View.generateViewId()
        parent.addView(dot)

        val constraintSet = ConstraintSet().apply {
            clone(parent)
            connect(dot.id, ConstraintSet.START, parent.id, ConstraintSet.START, 0)
            connect(dot.id, ConstraintSet.END, parent.id, ConstraintSet.END, 0)
            setHorizontalBias(dot.id, dotPercentage)
            connect(dot.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP, 0)
            connect(dot.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)
        }
        constraintSet.applyTo(parent)
    }

    /**
     * Adds a 32 by 24 dp image loaded by Glide at the reached point of the line. Unlike the dots,
     * the bias divides the 0 to 100 percentage by 99, so 49.5 gives 0.5 and 99 already gives 1,
     * the right edge.
     */
    private fun addIcon(parent: ConstraintLayout, reachedPercentage: Double, iconImage: String) {
        val icon = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ScreenUtil.convertDpToPx(context, 32), ScreenUtil.convertDpToPx(context, 24)
            )
        }
        icon.id = View.generateViewId()
        parent.addView(icon)
        Glide.with(context).load(iconImage).placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder).into(icon)

        val constraintSet = ConstraintSet().apply {
            clone(parent)
            connect(icon.id, ConstraintSet.START, parent.id, ConstraintSet.START, 0)
            connect(icon.id, ConstraintSet.END, parent.id, ConstraintSet.END, 0)
            setHorizontalBias(icon.id, reachedPercentage.toFloat() / 99f)
            connect(icon.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP, 0)
            connect(icon.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM, 0)
        }
        constraintSet.applyTo(parent)
    }


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }


    /**
     * One page per challenge, so position indexes items directly.
     */
    override fun getCount(): Int = items.size
}
