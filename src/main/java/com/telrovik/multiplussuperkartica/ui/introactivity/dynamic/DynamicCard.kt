/*
 * DynamicCard shows one questionnaire question as a labelled text field with an end icon. It keeps
 * componentValue in step with the typed text and checks the field when it loses focus. createView
 * must run before applyError, changeValue, setVisibility or validateRegularExpression, because
 * they all use the lateinit binding. dynamicClickListener must be set before the user interacts
 * with the field.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicCardBinding
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.applyValidationError

class DynamicCard(questionnaireItem: QuestionnaireItem,dynamicComponents: ArrayList<BaseDynamic>, private val value: String? = null): BaseDynamic(questionnaireItem, dynamicComponents), IEditableDynamicComponent {
    private lateinit var _binding: DynamicCardBinding

    override fun createView(linearLayout: LinearLayout, context: Context, inflater: LayoutInflater, container: ViewGroup?) {
        _binding = DynamicCardBinding.inflate(inflater, container, false)
        _binding.dynamicEditText.hint = questionnaireItem.placeholder
        _binding.dynamicTextView.text = questionnaireItem.question
        _binding.dynamicInputEditText.hint = questionnaireItem.question
        _binding.dynamicInputEditText.setOnFocusChangeListener { _, b ->
            if(b) _binding.dynamicInputEditText.hint = null else _binding.dynamicInputEditText.hint = questionnaireItem.question
        }
        _binding.dynamicInputEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // componentValue is what the base class's cross-field rules (REQUIREDOR,
                // OPTIONALXOR, REQUIREDWITH) read from other components, so it must follow every
                // edit.
                componentValue = p0.toString()
            }
        })
        // On focus gain the error styling is cleared and the field is reported as valid. On focus
        // loss the inherited validate runs, the first failing rule's message is shown, and the
        // listener gets true only when there is no message.
        _binding.dynamicInputEditText.setOnFocusChangeListener { _, b ->
            if(b){
                _binding.dynamicInputEditText.hint = null
                _binding.dynamicEditText.applyStandard()
                dynamicClickListener.onComponentValueChange(this, true)
            } else {
                _binding.dynamicInputEditText.hint = questionnaireItem.question
                val validationMessage = validate("${_binding.dynamicInputEditText.text}")
                if(!validationMessage.isNullOrBlank()) _binding.dynamicEditText.applyValidationError(validationMessage)
                dynamicClickListener.onComponentValueChange(this, validationMessage.isNullOrBlank())
            }
        }

        _binding.dynamicEditText.setEndIconOnClickListener {
            dynamicClickListener.onCardNumberClick()
        }
        // The prefill runs after the watcher is attached, so setText also updates componentValue.
        if(value != null) changeValue(value)
        linearLayout.addView(_binding.root)
    }
    /**
     * Unlike the base version, blank input fails while the card is visible. A REGULAREXPRESSION
     * rule therefore also makes the field required: "" on a visible card returns false, but on a
     * hidden card it returns true.
     */
    override fun validateRegularExpression(input: String, regularExpression: Any?): Boolean {
        // if component is hidden then skip the validations
        if(_binding.root.visibility != View.VISIBLE) return true
        if(input.isBlank()) return false
        if(regularExpression is String && regularExpression.isNotBlank()){
            return Regex(regularExpression).matches(input)
        }
        return true
    }

    override fun applyError(validationMessage: String, requestFocus: Boolean) {
        _binding.dynamicEditText.applyValidationError(validationMessage)
        // Focus goes to the label view rather than to the input.
        if(requestFocus) _binding.dynamicTextView.requestFocus()
    }

    override fun changeValue(newValue: String) {
        _binding.dynamicInputEditText.setText(newValue)
        componentValue = newValue
    }

    fun setVisibility(isVisible: Boolean){
        // GONE also makes validateRegularExpression pass without checking.
        if(isVisible) _binding.root.visibility = ViewGroup.VISIBLE else _binding.root.visibility = ViewGroup.GONE
    }
}
