/*
 * Shows a questionnaire question as HTML text with clickable links beside a checkbox, and stores
 * the answer in componentValue as "1" when ticked and "0" when not. createView must run first,
 * because it inflates the binding that applyError and changeValue use. It also sets the starting
 * state from the constructor's isChecked and adds the view to the given layout. Each toggle
 * re-validates, shows or clears the error text, and reports the change and its validity to
 * dynamicClickListener.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicCheckboxBinding
import com.telrovik.multiplussuperkartica.util.applyValidationError
import com.telrovik.multiplussuperkartica.util.removeValidationError

class DynamicCheckbox(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>,
    private var isChecked: String?
) : BaseDynamic(questionnaireItem, dynamicComponents), IEditableDynamicComponent {

    /**
     * Reading this before createView throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: DynamicCheckboxBinding

    override fun createView(
        linearLayout: LinearLayout,
        context: Context,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        _binding = DynamicCheckboxBinding.inflate(inflater, container, false)

        _binding.dynamicCheckbox.buttonDrawable =
            context.getDrawable(R.drawable.checkbox_selector)
        _binding.dynamicTextView.text =
            Html.fromHtml(questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)
        _binding.dynamicTextView.setLinkTextColor(context.getColor(R.color.hyper_link))
        _binding.dynamicTextView.movementMethod = LinkMovementMethod.getInstance()

        // Only the exact string "1" counts as checked, so null, blank or any other text starts the
        // box unticked with value "0".
        if (isChecked == "1") {
            componentValue = "1"
            _binding.dynamicCheckbox.isChecked = true
        }
        else {
            componentValue = "0"
            _binding.dynamicCheckbox.isChecked = false
        }

        // The listener is attached after the starting state is set, so that setup does not trigger
        // validation or a change report.
        _binding.dynamicCheckbox.setOnCheckedChangeListener { _, isChecked ->
            componentValue = if (isChecked) "1"
            else "0"

            val validation = validate(componentValue)

            if (!validation.isNullOrBlank()) {
                applyValidationError(_binding.checkboxErrorTextView, validation)
            } else {
                removeValidationError(_binding.checkboxErrorTextView)
            }

            dynamicClickListener.onComponentValueChange(this, validation.isNullOrBlank())
        }

        linearLayout.addView(_binding.root)

    }

    /**
     * A required checkbox passes only when ticked, because "0" fails here just like blank input.
     */
    override fun validateRequired(input: String): Boolean =
        !(input.isBlank() || input == "0")

    override fun applyError(validationMessage: String, requestFocus: Boolean) {
        applyValidationError(_binding.checkboxErrorTextView, validationMessage)
        if (requestFocus) _binding.checkboxErrorTextView.requestFocus()
    }

    override fun changeValue(newValue: String) {
        // If this changes the state, the listener above fires, validating and reporting.
        // componentValue is then set to newValue exactly as given.
        _binding.dynamicCheckbox.isChecked = newValue == "1"
        componentValue = newValue
    }

}
