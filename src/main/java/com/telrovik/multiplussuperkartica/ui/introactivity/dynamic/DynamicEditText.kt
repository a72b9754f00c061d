/*
 * Shows one questionnaire question as a labelled text input whose keyboard, phone prefix and
 * stored value depend on the DynamicEditTextType. createView sets HTML hints and a tappable HTML
 * label and pre-fills the phone prefix. It then attaches a TextWatcher that copies each edit into
 * componentValue, plus focus handling that validates when focus leaves. An initial value is
 * applied through changeValue after the watcher is attached. applyError and changeValue need the
 * binding that createView sets up.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicEditTextBinding
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.applyValidationError

class DynamicEditText(
    private val type: DynamicEditTextType,
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>,
    private val value: String? = null
) : BaseDynamic(questionnaireItem, dynamicComponents), IEditableDynamicComponent {

    private lateinit var _binding: DynamicEditTextBinding

    override fun createView(
        linearLayout: LinearLayout,
        context: Context,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        _binding = DynamicEditTextBinding.inflate(inflater, container, false)
        // The placeholder is used for both hints when present, otherwise the question text.
        _binding.dynamicEditText.hint = Html.fromHtml(questionnaireItem.placeholder ?: questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)
        _binding.dynamicInputEditText.hint = Html.fromHtml(questionnaireItem.placeholder ?: questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)

        _binding.dynamicTextView.text = Html.fromHtml(questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)

        _binding.dynamicTextView.setLinkTextColor(context.getColor(R.color.hyper_link))
        // LinkMovementMethod makes links in the HTML question tappable.
        _binding.dynamicTextView.movementMethod = LinkMovementMethod.getInstance()
        _binding.dynamicInputEditText.inputType = getEditTextType()

        // Runs before the TextWatcher is added, so the prefix on its own does not reach
        // componentValue.
        setPrefix()

        _binding.dynamicInputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Phone numbers are stored without whitespace
                    val newValue = if (type == DynamicEditTextType.PHONE) {
                        // For example, "+387 61 234" is stored as "+38761234".
                        s.toString().filter { !it.isWhitespace() }
                    } else {
                        s.toString()
                    }

                    componentValue = newValue
                }
            }
        )

        _binding.dynamicInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                _binding.dynamicInputEditText.hint = null
                _binding.dynamicEditText.applyStandard()
                // Gaining focus clears any error style and reports the component as valid.
                dynamicClickListener.onComponentValueChange(this, true)
            } else {
                _binding.dynamicInputEditText.hint = questionnaireItem.placeholder
                // Validation strips whitespace for every type, so TEXT input "a b" is validated as
                // "ab" while componentValue keeps "a b".
                val value = _binding.dynamicInputEditText.text.toString().filter { !it.isWhitespace() }
                val validationError = validate(value)
                if (!validationError.isNullOrBlank()) {
                    _binding.dynamicEditText.applyValidationError(validationError)
                }
                // A null or blank error counts as valid, and that flag is sent to the listener.
                dynamicClickListener.onComponentValueChange(this, validationError.isNullOrBlank())
            }
        }

        if (value != null) {
            changeValue(value)
        }

        linearLayout.addView(_binding.root)
    }

    private fun setPrefix() {
        // Only PHONE inputs start with the prefix; a later changeValue replaces it.
        if ("+387".isNotEmpty() && type == DynamicEditTextType.PHONE) {
            _binding.dynamicInputEditText.setText("+387")
        }
    }

    override fun applyError(validationMessage: String, requestFocus: Boolean) {
        _binding.dynamicEditText.applyValidationError(validationMessage)
        if (requestFocus) {
            _binding.dynamicTextView.requestFocus()
        }
    }

    /**
     * EMAIL combines the text class with the email address variation.
     */
    private fun getEditTextType(): Int =
        when (type) {
            DynamicEditTextType.NUMBER -> InputType.TYPE_CLASS_NUMBER
            DynamicEditTextType.PHONE -> InputType.TYPE_CLASS_PHONE
            DynamicEditTextType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            DynamicEditTextType.TEXT -> InputType.TYPE_CLASS_TEXT
        }

    override fun changeValue(newValue: String) {
        if (newValue.isBlank()) {
            _binding.dynamicInputEditText.setText(newValue)
        } else {
            _binding.dynamicInputEditText.setText(newValue)
        }
        // setText has already run the watcher, which stored the whitespace-stripped text for
        // PHONE; this line then stores newValue unchanged, whitespace included.
        componentValue = newValue
    }
}
