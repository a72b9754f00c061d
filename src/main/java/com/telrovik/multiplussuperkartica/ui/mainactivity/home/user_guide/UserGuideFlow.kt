/*
 * Runs a step-by-step on-screen guide over the home screen's FragmentHomeBinding, highlighting one
 * view per step. The constructor fills guidSteps with the super card sequence. startUserGuide then
 * stores the binding, disables every view, creates a UserGuideComponent with this flow as its step
 * listener and shows the first step. loadUserGuide maps each step's componentName to a target
 * view, skips forward when that view isn't visible, passes text and placement to the component and
 * raises the target's translationZ. onNextStepClick and onCancelClick share currentStep and
 * currentView with it and, on finishing, undo the z-order, blur and disabled state before calling
 * clickListener.onCompleteClick.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.user_guide

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentHomeBinding

/**
 * Implements IUserGuideStepClickListener so the UserGuideComponent it creates can be handed this
 * flow for next and cancel taps. context, inflater and container are passed on to
 * UserGuideComponent.createView.
 */
class UserGuideFlow(var context: Context, private val clickListener: IUserGuideClickListener, var inflater: LayoutInflater, var container: ViewGroup?) : IUserGuideStepClickListener {

    /**
     * Ordered steps. Index currentStep picks the one on screen, and the list size is the total
     * shown in every step's counter.
     */
    private val guidSteps = ArrayList<UserGuideStep>()
    /**
     * Set only in startUserGuide, so loadUserGuide and both click callbacks must not run before
     * it, or the lateinit access throws.
     */
    private lateinit var _binding: FragmentHomeBinding
    /**
     * A new component is created on each startUserGuide call and removed with removeView when the
     * guide ends.
     */
    private lateinit var _userGuideComponent: UserGuideComponent
    /**
     * Zero-based index into guidSteps. It is reset to 0 when the guide ends, so a later start
     * begins at the first step again.
     */
    private var currentStep = 0
    /**
     * View most recently assigned for a step. Its translationZ is cleared before the next step
     * loads and again when the guide ends.
     */
    private var currentView: View? = null

    /**
     * Only the super card sequence is built here, once per instance, so guidSteps holds five
     * steps.
     */
    init {
        buildSuperCardFlow()
    }

    fun startUserGuide(binding: FragmentHomeBinding) {
        _binding = binding

        // The blur is shown only on API levels above P (28), while ending the guide sets it to
        // GONE on every level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            _binding.blurImage.visibility = View.VISIBLE
        }

        _userGuideComponent = UserGuideComponent(this)
        // Disables the whole tree recursively, then re-enables svChild alone with scrolling turned
        // off, so the page can't be scrolled or used while the guide is up.
        setAllItemsNotClickable(_binding.root)
        _binding.svChild.isEnabled = true
        _binding.svChild.isEnableScrolling = false
        // The component's view must exist before the first loadUserGuide, which calls
        // updateUserGuide on it.
        _userGuideComponent.createView(_binding.clFab, _binding.fab, _binding.svChild, inflater, container, context)
        // currentStep is 0 here, so the BARCODE step loads first unless the fab is hidden.
        loadUserGuide(guidSteps[currentStep])
    }

    /**
     * Shows one step by choosing a target view from componentName and setting the z-order. It then
     * either forwards the step's texts and sides to the component or, when the target is hidden,
     * advances currentStep and recurses. A componentName with no branch only clears the previous
     * view's lift.
     */
    private fun loadUserGuide(step: UserGuideStep) {
        // Drops the lift given to the previous step's main view before the new target is raised.
        currentView?.translationZ = 0f
        when (step.componentName) {
            "BARCODE" -> {
                // Puts svChild at 0 and blurImage at 90 for the fab step, unlike the 10 that
                // updateChildView gives svChild for the scroll content steps.
                updateParentView()
                this.currentView = _binding.fab

                val binbo = _binding.fab
                // A hidden fab is skipped: currentStep becomes 1 and the REGULAR_POINTS step loads
                // in its place.
                if (binbo.visibility != View.VISIBLE) {
                    loadUserGuide(guidSteps[++currentStep])
                    return
                }

                // The counter uses step.step and guidSteps.size, so this step formats with 1 and
                // 5, and skipped steps don't renumber the rest.
                _userGuideComponent.updateUserGuide(
                    step.title,
                    step.explanation,
                    context.getString(R.string.user_guide_step, step.step, guidSteps.size),
                    step.side,
                    _binding.fab,
                    _binding.clFab,
                    step.nextComponentSide,
                    context.getString(R.string.user_guide_next),
                    step.isIconVisible
                )
            }
            "REGULAR_POINTS_MP" -> {
                // Same pattern as the other card steps: lower the blur layer order, record the
                // card, skip it if hidden.
                updateChildView()
                this.currentView = _binding.cvMpBodovi

                val basi = _binding.cvMpBodovi
                if (basi.visibility != View.VISIBLE) {
                    loadUserGuide(guidSteps[++currentStep])
                    return
                }

                _userGuideComponent.updateUserGuide(
                    step.title,
                    step.explanation,
                    context.getString(R.string.user_guide_step, step.step, guidSteps.size),
                    step.side,
                    _binding.cvSkBodovi,
                    _binding.rootElement,
                    step.nextComponentSide,
                    context.getString(R.string.user_guide_next),
                    step.isIconVisible
                )
                // 360 lifts the card well above the blur's 90. The next loadUserGuide or the
                // finishing code puts it back to 0 through currentView.
                _binding.cvMpBodovi.translationZ = 360f
            }
            "REGULAR_POINTS" -> {
                updateChildView()
                this.currentView = _binding.cvSkBodovi

                val basi = _binding.cvSkBodovi
                if (basi.visibility != View.VISIBLE) {
                    loadUserGuide(guidSteps[++currentStep])
                    return
                }

                _userGuideComponent.updateUserGuide(
                    step.title,
                    step.explanation,
                    context.getString(R.string.user_guide_step, step.step, guidSteps.size),
                    step.side,
                    _binding.cvSkBodovi,
                    _binding.rootElement,
                    step.nextComponentSide,
                    context.getString(R.string.user_guide_next),
                    step.isIconVisible
                )
                _binding.cvSkBodovi.translationZ = 360f
            }
            "PERSONALL_OFFER" -> {
                updateChildView()
                this.currentView = _binding.llPersonalOffer

                val poJe = _binding.llPersonalOffer
                if (poJe.visibility != View.VISIBLE) {
                    loadUserGuide(guidSteps[++currentStep])
                    return
                }

                _userGuideComponent.updateUserGuide(
                    step.title,
                    step.explanation,
                    context.getString(R.string.user_guide_step, step.step, guidSteps.size),
                    step.side,
                    _binding.llPersonalOffer,
                    _binding.rootElement,
                    step.nextComponentSide,
                    context.getString(R.string.user_guide_next),
                    step.isIconVisible
                )


            }
            "POINT_STEP" -> {

                // currentView is set before any check, so this view's lift is cleared on the next
                // load or at the end.
                this.currentView = _binding.tvMpNextThreshold

                val clickable = _binding.tvMpNextThreshold.visibility != View.VISIBLE
                if (guidSteps.size <= currentStep && clickable) {
                    loadUserGuide(guidSteps[++currentStep])
                    return
                }

                // This final super card step forces START placement, anchors on tvSkNextThreshold
                // and labels the button with the complete text instead of next.
                _userGuideComponent.updateUserGuide(
                    step.title,
                    step.explanation,
                    context.getString(R.string.user_guide_step, step.step, guidSteps.size),
                    UserGuideComponentSide.START,
                    _binding.tvSkNextThreshold,
                    _binding.rootElement,
                    step.nextComponentSide,
                    context.getString(R.string.user_guide_complete),
                    step.isIconVisible
                )
                // Shows, enables and lifts the total points count even though the tree was
                // disabled at start. Both ending paths reset its lift to 0.
                _binding.tvSkUkupniBodoviCount.isEnabled = true
                _binding.tvSkUkupniBodoviCount.visibility = View.VISIBLE
                _binding.tvSkUkupniBodoviCount.translationZ = 360f
            }
            "TOTAL_POINTS" -> {
                updateChildView()

                this.currentView = _binding.tvSkUkupniBodoviCount

                val clickable = _binding.tvSkUkupniBodoviCount.visibility != View.VISIBLE
                if (guidSteps.size <= currentStep && clickable) {
                    loadUserGuide(guidSteps[++currentStep])
                    return
                }
                _userGuideComponent.updateUserGuide(
                    step.title,
                    step.explanation,
                    context.getString(R.string.user_guide_step, step.step, guidSteps.size),
                    step.side,
                    _binding.tvSkUkupniBodovi,
                    _binding.rootElement,
                    step.nextComponentSide,
                    context.getString(R.string.user_guide_next),
                    step.isIconVisible
                )
                // Three views are raised together, but only tvSkUkupniBodoviCount is currentView.
                // rewardCircle and tvSkNextThreshold therefore stay at 360 through the next step
                // until the ending code zeroes them explicitly.
                _binding.rewardCircle.translationZ = 360f
                _binding.tvSkUkupniBodoviCount.translationZ = 360f
                _binding.tvSkNextThreshold.translationZ = 360f
            }
            "TOTAL_POINTS_MP" -> {
                updateChildView()

                this.currentView = _binding.llAnimationSection

                val clickable = _binding.llAnimationSection.visibility != View.VISIBLE
                if (guidSteps.size <= currentStep && clickable) {
                    loadUserGuide(guidSteps[++currentStep])
                    return
                }

                _userGuideComponent.updateUserGuide(
                    step.title,
                    step.explanation,
                    context.getString(R.string.user_guide_step, step.step, guidSteps.size),
                    step.side,
                    _binding.tvSkUkupniBodovi,
                    _binding.rootElement,
                    step.nextComponentSide,
                    context.getString(R.string.user_guide_next),
                    step.isIconVisible
                )
                // The guide is anchored on tvSkUkupniBodovi while llAnimationSection is the view
                // lifted above the blur.
                _binding.llAnimationSection.translationZ = 360f
            }
            "SUPER_POINTS" -> {
                updateChildView()

                this.currentView = _binding.cvSkSuperBodovi

                val basi = _binding.cvSkSuperBodovi
                // If this card is hidden, currentStep goes from 2 to 3 and TOTAL_POINTS loads,
                // still showing its own step number 4.
                if (basi.visibility != View.VISIBLE) {
                    loadUserGuide(guidSteps[++currentStep])
                    return
                }


                _userGuideComponent.updateUserGuide(
                    step.title,
                    step.explanation,
                    context.getString(R.string.user_guide_step, step.step, guidSteps.size),
                    step.side,
                    _binding.cvSkSuperBodovi,
                    _binding.rootElement,
                    step.nextComponentSide,
                    context.getString(R.string.user_guide_next),
                    step.isIconVisible
                )
            }
        }
    }

    /**
     * Ends the guide from any step with the same teardown as finishing normally, including the
     * onCompleteClick callback.
     */
    override fun onCancelClick() {
        _userGuideComponent.removeView()

        _binding.blurImage.visibility = View.GONE
        currentStep = 0
        currentView?.translationZ = 0f
        _binding.rewardCircle.translationZ = 0f
        _binding.tvSkUkupniBodoviCount.translationZ = 0f
        _binding.tvSkNextThreshold.translationZ = 0f
        // clFab is set to 360 rather than 0 when the guide ends, keeping it raised after the
        // overlay is gone.
        _binding.clFab.translationZ = 360f
        _binding.svChild.isEnableScrolling = true
        // Every descendant ends enabled, whatever its state was before startUserGuide.
        setAllItemsClickable(_binding.root)
        clickListener.onCompleteClick()
    }

    /**
     * Advances one step or finishes. With 5 steps, currentStep 4 gives 5 == 5 and tears down,
     * while currentStep 2 moves on to index 3. The teardown matches onCancelClick except that the
     * blur is hidden before removeView.
     */
    override fun onNextStepClick() {
        if (guidSteps.size == currentStep + 1) {
            _binding.blurImage.visibility = View.GONE
            _userGuideComponent.removeView()
            currentStep = 0
            currentView?.translationZ = 0f
            _binding.rewardCircle.translationZ = 0f
            _binding.tvSkUkupniBodoviCount.translationZ = 0f
            _binding.tvSkNextThreshold.translationZ = 0f
            _binding.clFab.translationZ = 360f
            _binding.svChild.isEnableScrolling = true
            setAllItemsClickable(_binding.root)
            clickListener.onCompleteClick()
        }
        else {
            currentStep++
            loadUserGuide(guidSteps[currentStep])
        }
    }


    /**
     * Used only by the BARCODE step: svChild at 0 under the blur at 90.
     */
    private fun updateParentView() {
        _binding.svChild.translationZ = 0f
        _binding.blurImage.translationZ = 90f
    }

    /**
     * Used by the scroll content steps: svChild at 10, still under the blur at 90, with the chosen
     * target lifted to 360 afterwards.
     */
    private fun updateChildView() {

        _binding.svChild.translationZ = 10f
        _binding.blurImage.translationZ = 90f
    }

    /**
     * Recursively sets isEnabled (not isClickable) to true on the view and all its descendants,
     * depth first.
     */
    fun setAllItemsClickable(view: View) {
        view.isEnabled = true
        if (view is ViewGroup) {
            val viewGroup = view
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                setAllItemsClickable(child)
            }
        }
    }

    /**
     * Mirror of setAllItemsClickable, setting isEnabled to false across the whole subtree.
     */
    private fun setAllItemsNotClickable(view: View) {
        view.isEnabled = false
        if (view is ViewGroup) {
            val viewGroup = view
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                setAllItemsNotClickable(child)
            }
        }
    }

    /**
     * Builds a four-step sequence for the other card, passing false for isIconVisible explicitly
     * on each step.
     */
    private fun buildMultiPlusCardFlow() {
        guidSteps.add(UserGuideStep(context.getString(R.string.user_guide_step_one_title), context.getString(R.string.user_guide_step_one), 1, "BARCODE", UserGuideComponentSide.END, FocusSide.NONE, false))
        guidSteps.add(UserGuideStep(context.getString(R.string.user_guide_step_two_title), context.getString(R.string.user_guide_step_two), 2, "REGULAR_POINTS_MP", UserGuideComponentSide.CENTER, FocusSide.GUIDE, false))
        guidSteps.add(UserGuideStep(context.getString(R.string.user_guide_step_three_title), context.getString(R.string.user_guide_step_three), 3, "PERSONALL_OFFER", UserGuideComponentSide.CENTER, FocusSide.COMPONENT, false))
        guidSteps.add(UserGuideStep(context.getString(R.string.user_guide_step_four_title), context.getString(R.string.user_guide_step_five), 4, "TOTAL_POINTS_MP", UserGuideComponentSide.CENTER, FocusSide.GUIDE, false))
    }

    /**
     * Five steps in display order, each step number equal to its list index plus one.
     * isIconVisible is left to UserGuideStep's six-argument form.
     */
    private fun buildSuperCardFlow() {
        guidSteps.add(UserGuideStep(context.getString(R.string.user_guide_step_one_title), context.getString(R.string.user_guide_step_one), 1, "BARCODE", UserGuideComponentSide.END, FocusSide.NONE))
        guidSteps.add(UserGuideStep(context.getString(R.string.user_guide_step_two_title), context.getString(R.string.user_guide_step_two), 2, "REGULAR_POINTS", UserGuideComponentSide.CENTER, FocusSide.GUIDE))
        guidSteps.add(UserGuideStep(context.getString(R.string.user_guide_step_three_title), context.getString(R.string.user_guide_step_three), 3, "SUPER_POINTS", UserGuideComponentSide.CENTER, FocusSide.COMPONENT))
        guidSteps.add(UserGuideStep(context.getString(R.string.user_guide_step_four_title), context.getString(R.string.user_guide_step_four), 4, "TOTAL_POINTS", UserGuideComponentSide.CENTER, FocusSide.GUIDE))
        guidSteps.add(UserGuideStep(context.getString(R.string.user_guide_step_five_title), context.getString(R.string.user_guide_step_five), 5, "POINT_STEP", UserGuideComponentSide.CENTER, FocusSide.COMPONENT))
    }

}
