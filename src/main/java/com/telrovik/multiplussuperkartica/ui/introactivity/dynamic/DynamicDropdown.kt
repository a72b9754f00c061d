/*
 * Shows one questionnaire question as a drop-down that lists the choice names while storing the
 * matching choice value. createView inflates the binding, wires focus and item-click handling,
 * applies any initial value through changeValue, and then attaches the adapter. applyError and
 * changeValue need that binding, so they must follow createView. Picking an entry validates the
 * choice value, reports the result to dynamicClickListener, and then stores the value as
 * componentValue.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicDropdownBinding
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.applyValidationError

class DynamicDropdown(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>,
    private val value: String? = null
) : BaseDynamic(questionnaireItem, dynamicComponents), IEditableDynamicComponent {

    /**
     * Set only in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: DynamicDropdownBinding

    override fun createView(
        linearLayout: LinearLayout,
        context: Context,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        _binding = DynamicDropdownBinding.inflate(inflater, container, false)
        _binding.dynamicTextView.text = questionnaireItem.question
        _binding.dynamicEditText.hint = questionnaireItem.question
        _binding.dynamicAutoComplete.hint = Html.fromHtml(questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)
        // The hint is hidden while the field has focus and comes back as plain question text when
        // focus leaves.
        _binding.dynamicAutoComplete.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                _binding.dynamicAutoComplete.hint = null
            } else {
                _binding.dynamicAutoComplete.hint = questionnaireItem.question
            }
        }
        _binding.dynamicAutoComplete.setOnItemClickListener { parent, view, position, id ->
            _binding.dynamicEditText.applyStandard()
            // The click position indexes choices directly, which works because the adapter list is
            // mapped from choices in the same order.
            val item = questionnaireItem.choices!![position].value.toString()

            val validationError = validate(item)
            if (!validationError.isNullOrBlank()) {
                _binding.dynamicEditText.applyValidationError(validationError)
            }
            // A null or blank error counts as valid, and the listener is told before
            // componentValue changes.
            dynamicClickListener.onComponentValueChange(this, validationError.isNullOrBlank())

            componentValue = item
            _binding.dynamicAutoComplete.clearFocus()
            _binding.dynamicEditText.clearFocus()
        }

        if (value != null) {
            changeValue(value)
        }
        linearLayout.addView(_binding.root)

        val list = questionnaireItem.choices
        // Choices without a name show as empty entries, and a null choices list gives an empty
        // adapter.
        val arrayList = list?.map { it.name ?: "" } ?: emptyList()
        val adapter = ArrayAdapter(context, R.layout.dynamic_dropdown_item, arrayList)
        _binding.dynamicAutoComplete.setAdapter(adapter)
    }


    override fun applyError(validationMessage: String, requestFocus: Boolean) {
        _binding.dynamicEditText.applyValidationError(validationMessage)
        if (requestFocus) {
            _binding.dynamicEditText.requestFocus()
        }
    }

    override fun changeValue(newValue: String) {
        // Shows the name of the choice whose value matches
        val displayValue = questionnaireItem.choices?.firstOrNull {it.value == newValue}?.name
        // For example, newValue "2" with a choice named "Two" whose value is "2" shows "Two"; with
        // no match the field shows empty text, yet componentValue still becomes newValue.
        _binding.dynamicAutoComplete.setText(displayValue)
        componentValue = newValue
    }
}
