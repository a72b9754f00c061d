/*
 * Builds a questionnaire row that collects a time of day through a 24-hour TimePickerDialog.
 * createView inflates the layout, opens the dialog when the input field is clicked and applies any
 * initial value. Picking or cancelling runs validate, shows any error on dynamicEditText and
 * reports validity to dynamicClickListener. applyError and changeValue use the binding, so
 * createView must run first.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicDatePickerBinding
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.applyValidationError
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DynamicTimePicker(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>,
    private var value: String? = null
) : BaseDynamic(questionnaireItem, dynamicComponents),
        IEditableDynamicComponent {

    /**
     * Set only in createView, so calling applyError or changeValue before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: DynamicDatePickerBinding

    override fun createView(
        linearLayout: LinearLayout,
        context: Context,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {

        _binding = DynamicDatePickerBinding.inflate(inflater, container, false)

        _binding.dynamicTextView.text =
            Html.fromHtml(questionnaireItem.question, Html.FROM_HTML_MODE_COMPACT)

        _binding.dynamicTextView.setLinkTextColor(context.getColor(R.color.hyper_link))
        _binding.dynamicTextView.movementMethod = LinkMovementMethod.getInstance()

        _binding.dynamicEditText.hint = questionnaireItem.question
        _binding.dynamicInputEditText.hint = questionnaireItem.question
        // Hides the hint while the field has focus and restores the question text when focus
        // leaves.
        _binding.dynamicInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                _binding.dynamicInputEditText.hint = null
            } else {
                _binding.dynamicInputEditText.hint = questionnaireItem.question
            }
        }
        _binding.dynamicInputEditText.inputType = InputType.TYPE_CLASS_TEXT

        // Time picker picking only hours and minutes
        val calendar: Calendar = Calendar.getInstance()

        // The dialog is built once per createView and reused on every click. It starts at the
        // clock time when createView ran, and true selects 24-hour mode.
        val dialog = TimePickerDialog(
            context,
            R.style.TimePickerTheme,
            { _, hour, minute ->
                calendar[Calendar.HOUR_OF_DAY] = hour
                calendar[Calendar.MINUTE] = minute

                // HH for 24h; hh for 12h
                val format = SimpleDateFormat("HH:mm", Locale.UK)

                // A pick of 7:05 formats as "07:05". The fixed locale keeps this output the same
                // whatever the device locale is.
                val text = Editable.Factory.getInstance().newEditable(format.format(calendar.time))
                if(!text.toString().isBlank()) {
                    _binding.dynamicInputEditText.text = text
                } else {
                    _binding.dynamicEditText.hint = questionnaireItem.question
                }
                // A null or blank result from validate counts as valid, and that same boolean is
                // passed to the listener.
                val validationResult = validate(text.toString())
                if(!validationResult.isNullOrBlank()) {
                    _binding.dynamicEditText.applyValidationError(validationResult)
                }
                // The listener is notified before componentValue is assigned below.
                dynamicClickListener.onComponentValueChange(
                    this,
                    validationResult.isNullOrBlank()
                )

                // 24 hour format
                componentValue = format.format(calendar.time)

            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        )

        // Cancelling the dialog still validates the current input
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            context.getString(R.string.odustani)
        ) { _, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Cancel keeps the current text and re-runs validation on it, reporting the result
                // just as a pick does.
                val res = validate(_binding.dynamicInputEditText.text.toString())
                if (!res.isNullOrBlank()) {
                    _binding.dynamicEditText.applyValidationError(res)
                }
                dynamicClickListener.onComponentValueChange(this, res.isNullOrBlank())
            }
        }

        _binding.dynamicInputEditText.setOnClickListener{
            // Clears earlier error styling before the picker opens. The isShowing check stops
            // repeated clicks from showing the dialog twice.
            _binding.dynamicEditText.applyStandard()
            if(!dialog.isShowing) {
                dialog.show()
            }
        }

        // The constructor value is applied only once the binding exists. It goes through
        // changeValue so the field text and componentValue match.
        value?.let {
            changeValue(it)
        }

        linearLayout.addView(_binding.root)
    }

    /**
     * Uses dynamicEditText, the same view that pick and cancel errors go to.
     */
    override fun applyError(validationMessage: String, requestFocus: Boolean) {
        _binding.dynamicEditText.applyValidationError(validationMessage)
        if(requestFocus){
            _binding.dynamicEditText.requestFocus()
        }
    }

    /**
     * Sets the text directly, without running validate or notifying the listener.
     */
    override fun changeValue(newValue: String) {
        _binding.dynamicInputEditText.setText(newValue)

        componentValue = newValue
    }
}
