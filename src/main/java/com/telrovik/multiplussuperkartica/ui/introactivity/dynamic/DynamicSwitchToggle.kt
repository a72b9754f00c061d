/*
 * Shows a yes/no questionnaire item as a switch with an HTML label and tappable links, and stores
 * the answer in componentValue as "1" or "0". createView must run first, because it creates the
 * binding that applyError and changeValue use and it seeds the value from isChecked. Each toggle
 * revalidates the value, shows or clears the error text, and reports the component and its pass
 * result to dynamicClickListener.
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
import com.telrovik.multiplussuperkartica.databinding.DynamicToggleBinding
import com.telrovik.multiplussuperkartica.util.applyValidationError
import com.telrovik.multiplussuperkartica.util.removeValidationError

class DynamicSwitchToggle(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>,
    private var isChecked: String?
) : BaseDynamic(questionnaireItem, dynamicComponents), IEditableDynamicComponent {

    private lateinit var _binding: DynamicToggleBinding

    override fun createView(
        linearLayout: LinearLayout, context: Context,
        inflater: LayoutInflater, container: ViewGroup?
    ) {
        _binding = DynamicToggleBinding.inflate(inflater, container, false)

        _binding.dynamicSwitch.text =
            Html.fromHtml(questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)
        _binding.dynamicSwitch.setLinkTextColor(context.getColor(R.color.hyper_link))
        _binding.dynamicSwitch.movementMethod = LinkMovementMethod.getInstance()

        // Only the exact string "1" starts the switch checked; null, "0", "true" or any other
        // value starts it unchecked with value "0".
        if (isChecked == "1") {
            this.componentValue = "1"
            _binding.dynamicSwitch.isChecked = true
        } else {
            this.componentValue = "0"
            _binding.dynamicSwitch.isChecked = false
        }
        _binding.dynamicSwitch.setOnCheckedChangeListener { _, p1 ->
            componentValue = if (p1) "1" else "0"
            // A null or blank message means the new value passed validation.
            val validateMessage = validate(componentValue)
            if (validateMessage.isNullOrBlank()) removeValidationError(_binding.checkboxErrorTextView)
            else applyValidationError(_binding.checkboxErrorTextView, validateMessage)
            dynamicClickListener.onComponentValueChange(this, validateMessage.isNullOrBlank())
        }
        linearLayout.addView(_binding.root)
    }

    override fun validateRequired(input: String): Boolean {
        // A required switch is satisfied only while it is on, so both blank and "0" fail.
        return !(input.isBlank() || input == "0")
    }

    override fun applyError(validationMessage: String, requestFocus: Boolean) {
        applyValidationError(_binding.checkboxErrorTextView, validationMessage)
        if (requestFocus) _binding.checkboxErrorTextView.requestFocus()
    }

    override fun changeValue(newValue: String) {
        // If the state changes, this setter fires the listener above, which validates and reports
        // the value; componentValue is then overwritten with newValue exactly as given.
        _binding.dynamicSwitch.isChecked = newValue == "1"
        componentValue = newValue
    }
}
