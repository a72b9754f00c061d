/*
 * Shows one card of a step-by-step guide inside a ConstraintLayout, placed just above an anchor
 * view. createView inflates the card once, sends exit and next-step taps to the listener, and
 * attaches the card above the anchor. updateUserGuide then fills in the texts, picks the pointer
 * image, moves the card into a new layout if a different one is passed, raises card and anchor in
 * z, and moves focus and scroll to one of them. removeView detaches the card and clears the
 * visible flag so that createView can inflate it again. createView must run with a non-null
 * context before any other method, because the binding and both layouts are lateinit fields set
 * there.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.user_guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView

import com.telrovik.multiplussuperkartica.databinding.UserGuideComponentBinding
import com.telrovik.multiplussuperkartica.util.ScreenUtil

class UserGuideComponent(
    private val clickListener: IUserGuideStepClickListener
) {

    /**
     * Makes a second createView call do nothing while the card is shown; removeView resets it.
     */
    private var _isVisible: Boolean = false
    private lateinit var _binding: UserGuideComponentBinding
    private lateinit var _constraintLayout: ConstraintLayout
    private lateinit var _nestedScrollView: NestedScrollView
    /**
     * Side margin of the card in pixels; createView replaces it with 16 dp in pixels, for example
     * 32 px at density 2.
     */
    private var _margin = 24

    fun createView(
        constraintLayout: ConstraintLayout,
        attachTo: View,
        nestedScrollView: NestedScrollView,
        inflater: LayoutInflater,
        container: ViewGroup?,
        context: Context?
    ) {
        // With a null context, or while the card is already shown, nothing is inflated and the
        // lateinit fields stay unset.
        if (!_isVisible && context != null) {
            _margin = ScreenUtil.convertDpToPx(context, 16)
            _binding = UserGuideComponentBinding.inflate(inflater, container, false)
            _binding.tvExit.setOnClickListener {
                clickListener.onCancelClick()
            }
            _binding.bNextStep.setOnClickListener {
                clickListener.onNextStepClick()
            }

            val set = ConstraintSet()
            set.setMargin(constraintLayout.id, ConstraintSet.START, 10)
            set.setMargin(constraintLayout.id, ConstraintSet.END, 10)
            // The card is added before clone so that the ConstraintSet includes it, and its bottom
            // can then be tied to the anchor's top.
            constraintLayout.addView(_binding.cvUserGuide)
            set.clone(constraintLayout)
            set.connect(_binding.cvUserGuide.id, ConstraintSet.BOTTOM, attachTo.id, ConstraintSet.TOP)
            set.applyTo(constraintLayout)

            _constraintLayout = constraintLayout
            _nestedScrollView = nestedScrollView
            _isVisible = true
            _binding.cvUserGuide.translationZ = 360f
        }
    }

    /**
     * The card moves only when a different layout is passed; for the same layout the existing
     * constraint is kept.
     */
    private fun updateConstraintLayout(constraintLayout: ConstraintLayout, attachTo: View) {
        if (constraintLayout == _constraintLayout) {
            return;
        }
        _constraintLayout.removeView(_binding.cvUserGuide)
        _constraintLayout = constraintLayout
        val set = ConstraintSet()
        _constraintLayout.addView(_binding.cvUserGuide)
        set.clone(_constraintLayout)
        set.connect(_binding.cvUserGuide.id, ConstraintSet.BOTTOM, attachTo.id, ConstraintSet.TOP)
        set.applyTo(_constraintLayout)
    }

    fun updateUserGuide(
        title: String,
        explanation: String,
        pageText: String,
        side: UserGuideComponentSide,
        attachTo: View,
        constraintLayout: ConstraintLayout,
        nextComponentSide: FocusSide,
        buttonText: String,
        isIconVisible: Boolean
    ) {
        applyUserGuideSide(side)
        updateConstraintLayout(constraintLayout, attachTo)
        if (isIconVisible) {
            _binding.ivLogoSk.visibility = View.VISIBLE
        } else {
            _binding.ivLogoSk.visibility = View.GONE
        }

        _binding.tvTitle.text = title
        _binding.tvExplanation.text = explanation
        _binding.tvStepCount.text = pageText

        // Setting the layout params directly applies the anchor and margins even when the card
        // keeps the same parent.
        _binding.cvUserGuide.layoutParams = (_binding.cvUserGuide.layoutParams as ConstraintLayout.LayoutParams).also {
            it.bottomToTop = attachTo.id
            it.marginStart = _margin
            it.marginEnd = _margin
        }
        // Giving the anchor and the card the same raised z keeps both drawn above other content
        // during the step.
        attachTo.translationZ = 360f
        _binding.cvUserGuide.translationZ = 360f

        _binding.bNextStep.text = buttonText

        // GUIDE puts focus on the card and COMPONENT puts it on the anchor; any other value leaves
        // focus and scroll unchanged.
        if (nextComponentSide == FocusSide.GUIDE) {
            _binding.cvUserGuide.isFocusable = true
            _binding.cvUserGuide.isFocusableInTouchMode = true

            // Posted so it runs after layout, when the card's y is known; the scroll leaves 200 px
            // above the card, so y 900 scrolls to 700.
            _binding.cvUserGuide.post {
                _binding.cvUserGuide.requestFocus()
                // Scroll to this view
                _nestedScrollView.smoothScrollTo(0, _binding.cvUserGuide.y.toInt() - 200)
            }
        } else if (nextComponentSide == FocusSide.COMPONENT) {
            attachTo.isFocusable = true
            attachTo.isFocusableInTouchMode = true

            attachTo.post {
                // The anchor is enabled only for the focus request and is disabled again
                // afterwards; the scroll then leaves 400 px above the card.
                attachTo.isEnabled = true
                attachTo.requestFocus()
                attachTo.isEnabled = false
                _nestedScrollView.smoothScrollTo(0, _binding.cvUserGuide.y.toInt() - 400)
            }
        }
    }

    /**
     * Needs a prior createView; clearing the flag lets the next createView inflate a new card.
     */
    fun removeView() {
        _constraintLayout.removeView(_binding.cvUserGuide)
        _isVisible = false
    }

    /**
     * Exactly one of the three pointer images is visible; the other two are INVISIBLE, so they
     * still take up their space.
     */
    private fun applyUserGuideSide(side: UserGuideComponentSide) {
        when (side) {
            UserGuideComponentSide.START -> {
                _binding.ivStart.visibility = View.VISIBLE
                _binding.ivEnd.visibility = View.INVISIBLE
                _binding.ivMiddle.visibility = View.INVISIBLE
            }
            UserGuideComponentSide.END -> {
                _binding.ivStart.visibility = View.INVISIBLE
                _binding.ivEnd.visibility = View.VISIBLE
                _binding.ivMiddle.visibility = View.INVISIBLE
            }
            UserGuideComponentSide.CENTER -> {
                _binding.ivStart.visibility = View.INVISIBLE
                _binding.ivEnd.visibility = View.INVISIBLE
                _binding.ivMiddle.visibility = View.VISIBLE
            }
        }
    }
}
