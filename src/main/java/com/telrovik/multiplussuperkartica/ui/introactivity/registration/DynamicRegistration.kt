/*
 * Builds a registration form at runtime from questionnaire items and tracks which inputs are
 * invalid so the complete button can be switched on and off. addDynamicView picks a component
 * class from the question id or control type. Editable components get an id and this fragment as
 * listener, and go into dynamicEditableComponents before their view is created. validateUserInput
 * walks that list in order, shows each error and feeds failures into handleInvalidInput.
 * handleInvalidInput keeps invalidEditableComponents and the button state in step. The button must
 * be handed over through setCompleteButton(button) before it can be toggled; until then only the
 * list is updated.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.BaseDynamic
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicCard
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicCheckbox
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicDatePicker
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicDropdown
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicEditText
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicEditTextType
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicImageView
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicPassword
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicRatingBar
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicSectionEndView
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicSectionView
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicSwitchToggle
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicTextView
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.DynamicTimePicker
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.IEditableDynamicComponent
import com.telrovik.multiplussuperkartica.util.applyDisabled
import com.telrovik.multiplussuperkartica.util.applyEnabled
import com.google.android.material.button.MaterialButton

/**
 * Implements IDynamicRegistrationListener but overrides only displayValidationError, so
 * onCardNumberClick and onComponentValueChange are left to each subclass.
 */
abstract class DynamicRegistration (@LayoutRes contentLayoutId: Int): Fragment(contentLayoutId), IDynamicRegistrationListener{
    /**
     * Filled by addDynamicView in the order items are added, which is also the order in which
     * validation runs and focus is given. The same list is passed into every component's
     * constructor, including display-only ones that are never added to it.
     */
    protected var dynamicEditableComponents: ArrayList<BaseDynamic> = ArrayList()
    /**
     * Components currently known to fail validation. handleInvalidInput stores each at most once,
     * and the complete button is enabled only while this list is empty.
     */
    protected var invalidEditableComponents:ArrayList<BaseDynamic> = ArrayList()

    /**
     * Set only for the item whose question id is 15. A later such item replaces the earlier
     * reference, though both stay in the editable list.
     */
    protected var cardNumberComponent: DynamicCard ?=null
    /**
     * Set only for a SECTION-BEGIN item whose question id is -10.
     */
    protected var cardNumberTitleComponent: DynamicSectionView ?=null
    /**
     * Holds the last PASSWORD item added. An earlier one is replaced here but stays in the
     * editable list.
     */
    protected var passwordComponent: BaseDynamic ?=null
    /**
     * Null until a subclass hands over its button. While null, handleInvalidInput updates the
     * invalid list but changes no button.
     */
    protected var completeButton: MaterialButton ?=null

    /**
     * Nothing in this class calls this hook, so each subclass decides when it runs.
     */
    abstract fun setCompleteButton()

    /**
     * Subclasses hand their complete button over from setCompleteButton(), so handleInvalidInput
     * can enable and disable it. Named apart on the JVM from the completeButton property's setter.
     */
    @JvmName("setCompleteButtonOf")
    protected fun setCompleteButton(button: MaterialButton) {
        completeButton = button
    }

    override fun displayValidationError(dynamicComponentId: Int, errorMessage: String?) {
        // Only the first component with a matching id is used. Components built from items with a
        // null question id all get id 0, so for id 0 only the earliest of them can show the error.
        // An unknown id returns without any effect.
        val dynamic = dynamicEditableComponents.firstOrNull { it.id == dynamicComponentId } ?: return
        if (dynamic is IEditableDynamicComponent){
            // The message is forced non-null here, so callers must pass a real message whenever
            // the id matches an editable component. The error is shown without taking focus.
            dynamic.applyError(errorMessage!!, false)
        }
    }

    /**
     * Validates every editable component without stopping at the first failure, so all errors show
     * at once. Returns true only if none failed. A component that now passes is not removed from
     * invalidEditableComponents here; only failures are added.
     */
    protected fun validateUserInput(): Boolean {
        var valid = true
        dynamicEditableComponents.onEachIndexed { index, dynamic ->
            val errorMsg = if(dynamic is DynamicPassword) dynamic.validatePasswords(dynamic.componentValue) else dynamic.validate(dynamic.componentValue)
            // A blank or null message counts as valid. A component that does not implement
            // IEditableDynamicComponent can never fail here, whatever its validator returns.
            if (errorMsg != null && errorMsg.isNotBlank() && dynamic is IEditableDynamicComponent) {
                // We only call the requestFocus on the first invalid input control.
                dynamic.applyError(validationMessage = errorMsg, requestFocus = valid)
                // Cleared only after applyError, so the first failure still saw true. For failures
                // at positions 2 and 4, only position 2 requests focus. Swapping these two lines
                // would stop every control from requesting focus.
                valid = false
                // Each failure disables the complete button through the shared invalid list.
                handleInvalidInput(dynamic, false)
            }
        }

        return valid
    }

    /**
     * Adds or removes the component depending on isValid, never storing duplicates, then
     * recomputes the button state from the whole list. For example, with A and B invalid, a valid
     * report for A leaves [B] and the button stays disabled. A later valid report for B empties
     * the list and enables the button.
     */
    protected fun handleInvalidInput(dynamicComponent: BaseDynamic, isValid: Boolean) {
        if (!isValid && !invalidEditableComponents.contains(dynamicComponent))
            invalidEditableComponents.add(dynamicComponent)
        else if (isValid && invalidEditableComponents.contains(dynamicComponent))
            invalidEditableComponents.remove(dynamicComponent)

        if (invalidEditableComponents.isEmpty())
            completeButton?.applyEnabled()
        else
            completeButton?.applyDisabled()
    }


    /**
     * The value argument pre-fills only the text, toggle, dropdown, date, time and checkbox
     * components; the card, password and rating bar ignore it. This calls requireContext, so it
     * must run while the fragment is attached, or it throws. Each editable component is registered
     * before its view is appended to linearLayout.
     */
    protected fun addDynamicView(linearLayout: LinearLayout, questionnaireItem: QuestionnaireItem, inflater : LayoutInflater,
                                 container : ViewGroup?, value: String? = null){

        // The question id is checked before the control type, so question 15 always becomes a card
        // component whatever its controlType says.
        when(questionnaireItem.questionId){
            // card number question
            15 -> {
                // Editable components take their id from the question id, falling back to 0 when
                // it is null.
                val card = DynamicCard(questionnaireItem, dynamicEditableComponents)
                card.id = questionnaireItem.questionId ?: 0
                card.dynamicClickListener = this
                cardNumberComponent = card
                dynamicEditableComponents.add(card)
                card.createView(linearLayout, requireContext(), inflater, container)
            }
            else ->{
                // Control types must match these strings exactly. Any other type falls into the
                // empty branch at the end, where nothing is registered and no view is created.
                when (questionnaireItem.controlType) {
                    "SECTION" -> {
                        // SECTION, SECTION-END, SECTION-BEGIN, TEXT and IMAGE items are
                        // display-only: they get no id or listener and are never validated.
                        val section = DynamicSectionView(questionnaireItem, dynamicEditableComponents)
                        section.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "SECTION-END" -> {
                        val sectionEnd = DynamicSectionEndView(questionnaireItem, dynamicEditableComponents)
                        sectionEnd.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "SECTION-BEGIN" -> {
                        val section = DynamicSectionView(questionnaireItem, dynamicEditableComponents)
                        // card number section title
                        if(questionnaireItem.questionId == -10)
                            cardNumberTitleComponent = section
                        section.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "TEXT" -> {
                        val text = DynamicTextView(questionnaireItem, dynamicEditableComponents)
                        text.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "TEXTBOX" -> {
                        // TEXTAREA below uses the same TEXT edit-text type, so it behaves like a
                        // TEXTBOX.
                        val editText = DynamicEditText(DynamicEditTextType.TEXT, questionnaireItem, dynamicEditableComponents, value)
                        editText.id = questionnaireItem.questionId ?: 0
                        editText.dynamicClickListener = this
                        dynamicEditableComponents.add(editText)
                        editText.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "TEXTBOX-NUMBER" -> {
                        val editText = DynamicEditText(DynamicEditTextType.NUMBER, questionnaireItem, dynamicEditableComponents, value)
                        editText.id = questionnaireItem.questionId ?: 0
                        editText.dynamicClickListener = this
                        dynamicEditableComponents.add(editText)
                        editText.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "TEXTBOX-PHONE" -> {
                        val editText = DynamicEditText(DynamicEditTextType.PHONE, questionnaireItem, dynamicEditableComponents, value)
                        editText.id = questionnaireItem.questionId ?: 0
                        editText.dynamicClickListener = this
                        dynamicEditableComponents.add(editText)
                        editText.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "TEXTBOX-EMAIL" -> {
                        val editText = DynamicEditText(DynamicEditTextType.EMAIL, questionnaireItem, dynamicEditableComponents, value)
                        editText.id = questionnaireItem.questionId ?: 0
                        editText.dynamicClickListener = this
                        dynamicEditableComponents.add(editText)
                        editText.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "PASSWORD" -> {
                        // validateUserInput checks this component with validatePasswords instead
                        // of validate.
                        val password = DynamicPassword(questionnaireItem, dynamicEditableComponents)
                        password.id = questionnaireItem.questionId ?: 0
                        password.dynamicClickListener = this
                        passwordComponent = password
                        dynamicEditableComponents.add(password)
                        password.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "TOGGLESWITCH" -> {
                        val toggle = DynamicSwitchToggle(questionnaireItem, dynamicEditableComponents, value)
                        toggle.id = questionnaireItem.questionId ?: 0
                        toggle.dynamicClickListener = this
                        dynamicEditableComponents.add(toggle)
                        toggle.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "TEXTAREA" -> {
                        val editText = DynamicEditText(DynamicEditTextType.TEXT, questionnaireItem, dynamicEditableComponents, value)
                        editText.id = questionnaireItem.questionId ?: 0
                        editText.dynamicClickListener = this
                        dynamicEditableComponents.add(editText)
                        editText.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "DROPDOWN" -> {
                        val dropdown = DynamicDropdown(questionnaireItem, dynamicEditableComponents, value)
                        dropdown.id = questionnaireItem.questionId ?: 0
                        dropdown.dynamicClickListener = this
                        dynamicEditableComponents.add(dropdown)
                        dropdown.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "DATEPICKER" -> {
                        val datePicker = DynamicDatePicker(questionnaireItem, dynamicEditableComponents, value)
                        datePicker.id = questionnaireItem.questionId ?: 0
                        datePicker.dynamicClickListener = this
                        dynamicEditableComponents.add(datePicker)
                        datePicker.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "TIMEPICKER" -> {
                        val timePicker = DynamicTimePicker(questionnaireItem, dynamicEditableComponents, value)
                        timePicker.id = questionnaireItem.questionId ?: 0
                        timePicker.dynamicClickListener = this
                        dynamicEditableComponents.add(timePicker)
                        timePicker.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "RATINGBAR" -> {
                        val ratingbar = DynamicRatingBar(questionnaireItem, dynamicEditableComponents)
                        ratingbar.id = questionnaireItem.questionId ?: 0
                        ratingbar.dynamicClickListener = this
                        dynamicEditableComponents.add(ratingbar)
                        ratingbar.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "CHECKBOX" -> {
                        val checkbox = DynamicCheckbox(questionnaireItem, dynamicEditableComponents, value)
                        checkbox.id = questionnaireItem.questionId ?: 0
                        checkbox.dynamicClickListener = this
                        dynamicEditableComponents.add(checkbox)
                        checkbox.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "POP-UP" -> {
                        // POP-UP items are built exactly like CHECKBOX items.
                        val checkbox = DynamicCheckbox(questionnaireItem, dynamicEditableComponents, value)
                        checkbox.id = questionnaireItem.questionId ?: 0
                        checkbox.dynamicClickListener = this
                        dynamicEditableComponents.add(checkbox)
                        checkbox.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "RADIOBUTTONLIST" -> {
                        // RADIOBUTTONLIST items are built as the same dropdown component as
                        // DROPDOWN.
                        val dropdown = DynamicDropdown(questionnaireItem, dynamicEditableComponents, value)
                        dropdown.id = questionnaireItem.questionId ?: 0
                        dropdown.dynamicClickListener = this
                        dynamicEditableComponents.add(dropdown)
                        dropdown.createView(linearLayout, requireContext(), inflater, container)
                    }
                    "IMAGE" -> {
                        val image = DynamicImageView(questionnaireItem, dynamicEditableComponents)
                        image.createView(linearLayout, requireContext(), inflater, container)
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
