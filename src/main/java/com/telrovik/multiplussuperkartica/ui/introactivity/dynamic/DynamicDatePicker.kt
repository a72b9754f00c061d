/*
 * A questionnaire date field: the user picks a date in a DatePickerDialog, sees it as
 * day.month.year with a trailing dot, and the component keeps it in componentValue in the backend
 * date format. createView builds the binding, the dialog and every listener, applies the
 * DATEBOUNDS rules, and ends by applying any initial value through changeValue. Picking a date
 * validates it, reports the result to dynamicClickListener and then stores it. The other two
 * overrides use _binding, so they must not run before createView.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicDatePickerBinding
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.applyValidationError
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DynamicDatePicker(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>,
    private var value: String? = null
) :
    BaseDynamic(questionnaireItem, dynamicComponents), IEditableDynamicComponent {

    /**
     * Assigned only in createView; calling applyError or changeValue earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: DynamicDatePickerBinding
    /**
     * One calendar serves both as the dialog's starting date, read once when the dialog is built,
     * and as the holder of each picked date before it is formatted.
     */
    private val cal = Calendar.getInstance()
    private val backendSimpleDateFormat = SimpleDateFormat(AppConstant.DEFAULT_BACKEND_DATE_FORMAT, Locale.getDefault())
    /**
     * Display format only; the value handed back to the questionnaire always uses
     * backendSimpleDateFormat.
     */
    private val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy.", Locale.getDefault())

    override fun createView(
        linearLayout: LinearLayout,
        context: Context,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        _binding = DynamicDatePickerBinding.inflate(inflater, container, false)
        _binding.dynamicTextView.text = questionnaireItem.question
        _binding.dynamicTextView.setLinkTextColor(context.getColor(R.color.hyper_link))
        _binding.dynamicTextView.movementMethod = LinkMovementMethod.getInstance()
        _binding.dynamicEditText.hint = questionnaireItem.question
        _binding.dynamicInputEditText.hint = questionnaireItem.question
        _binding.dynamicInputEditText.inputType = InputType.TYPE_CLASS_TEXT

        // Runs when the user confirms a date; updates the text, validates, notifies the listener
        // and stores the new backend value, in that order.
        val datePicker =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                val formattedBackendDate = Editable.Factory.getInstance().newEditable(backendSimpleDateFormat.format(cal.time))
                val editable = Editable.Factory.getInstance().newEditable(simpleDateFormat.format(cal.time))

                val changedHasValue = editable.toString().isNotBlank()

                if (changedHasValue) {
                    _binding.dynamicInputEditText.setText(editable)
                    _binding.calendarButton.visibility = View.GONE
                    _binding.clearTextButton.visibility = View.VISIBLE
                } else {
                    _binding.dynamicEditText.hint = questionnaireItem.question
                    _binding.calendarButton.visibility = View.VISIBLE
                    _binding.clearTextButton.visibility = View.GONE
                }

                // Validation runs before the value is stored, so the listener below is told the
                // validity of the new date while componentValue still holds the old one until
                // it is stored below.
                val validationResult = validate(formattedBackendDate.toString())

                if(!validationResult.isNullOrBlank()) {
                    _binding.dynamicEditText.applyValidationError(
                        validationResult,
                        _binding.dynamicInputEditText,
                        _binding.dynamicErrorTextView
                    )
                }

                dynamicClickListener.onComponentValueChange(this, validationResult.isNullOrBlank())
                // Stored whether or not validation passed, so an invalid pick still becomes the
                // component value.
                componentValue = backendSimpleDateFormat.format(cal.time)

            }

        val dialog = DatePickerDialog(context,R.style.TimePickerTheme, datePicker,
            cal.get(
            Calendar.YEAR
        ), cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH))

        // The negative button is given its own handler so that cancelling re-reports the validity
        // of the value already stored; with an empty field nothing is reported.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.odustani)) { _, which ->
            val hasValue = _binding.dynamicInputEditText.text.toString().isNotBlank()
            if(hasValue && which == DialogInterface.BUTTON_NEGATIVE) {
                val validationResult =  validate(componentValue)
                if(!validationResult.isNullOrBlank()) {
                    _binding.dynamicEditText.applyValidationError(
                        validationResult,
                        _binding.dynamicInputEditText,
                        _binding.dynamicErrorTextView
                    )
                }
                dynamicClickListener.onComponentValueChange(this, validationResult.isNullOrBlank())
            }
        }


        // The !! requires validationRules to be non-null. Only rules of type DATEBOUNDS whose data
        // is a map change the picker, and a later such rule overwrites the bounds set by an
        // earlier one.
        questionnaireItem.validationRules!!.forEach { rule ->
            if(rule.type == "DATEBOUNDS" && rule.data is Map<*, *>) {
                val sdf = SimpleDateFormat(
                    AppConstant.DEFAULT_BACKEND_DATE_FORMAT,
                    Locale.getDefault()
                )
                // Bounds are read from the map's max and min entries in the backend format and
                // applied as epoch milliseconds on the dialog's DatePicker.
                sdf.parse((rule.data as Map<*, *>)["max"].toString())?.let {
                    dialog.datePicker.maxDate = it.time
                }
                sdf.parse((rule.data as Map<*, *>)["min"].toString())?.let {
                    dialog.datePicker.minDate = it.time
                }
            }
        }

        _binding.dynamicInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Toggling here means any setText, including the ones from changeValue and the date
            // listener, swaps the calendar and clear buttons: empty text shows the calendar
            // button, any text shows the clear button.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isBlank()) {
                    _binding.calendarButton.visibility = View.VISIBLE
                    _binding.clearTextButton.visibility = View.GONE
                } else {
                    _binding.calendarButton.visibility = View.GONE
                    _binding.clearTextButton.visibility = View.VISIBLE
                }
            }
        })

        // The hint is hidden while the field has focus and restored when focus leaves.
        _binding.dynamicInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                _binding.dynamicInputEditText.hint = null
            } else {
                _binding.dynamicInputEditText.hint = questionnaireItem.question
            }
        }
        _binding.clearTextButton.setOnClickListener {
            // Clearing goes through changeValue, which empties both the text and componentValue
            // but neither validates nor notifies dynamicClickListener.
            changeValue("")
        }

        // Tapping the row or the calendar button resets the error styling first, and the isShowing
        // check keeps a second tap from showing the same dialog again.
        _binding.clDynamicDatePickerClick.setOnClickListener {
            _binding.dynamicEditText.applyStandard(_binding.dynamicInputEditText, _binding.dynamicErrorTextView)
            if(dialog.isShowing.not()) dialog.show()
        }

        _binding.calendarButton.setOnClickListener {
            _binding.dynamicEditText.applyStandard(_binding.dynamicInputEditText, _binding.dynamicErrorTextView)
            if(dialog.isShowing.not()) dialog.show()
        }

        // An initial value is expected in the backend format, the same format changeValue parses.
        value?.let { changeValue(it) }
        linearLayout.addView(_binding.root)
    }

    /**
     * Shows the given message with the field's error styling; focus is requested only when asked
     * for.
     */
    override fun applyError(validationMessage: String, requestFocus: Boolean) {
        _binding.dynamicEditText.applyValidationError(
            validationMessage,
            _binding.dynamicInputEditText,
            _binding.dynamicErrorTextView
        )
        if(requestFocus) _binding.dynamicEditText.requestFocus()
    }

    /**
     * Blank input clears the field and sets componentValue to an empty string. Other input is
     * parsed with the backend pattern and formatted twice, once for display and once for storage,
     * so the stored value is in the pattern's own layout. When parse returns null, neither the
     * text nor componentValue changes. No validation or listener call happens here.
     */
    override fun changeValue(newValue: String) {
        if (newValue.isBlank()) {
            _binding.dynamicInputEditText.setText(null)
            componentValue = ""
        } else {
            val parsedDate =
                SimpleDateFormat(
                    AppConstant.DEFAULT_BACKEND_DATE_FORMAT,
                    Locale.getDefault()
                ).parse(newValue)
            if (parsedDate != null) {
                val formattedBackendDate =
                    Editable.Factory.getInstance().newEditable(backendSimpleDateFormat.format(parsedDate))
                val editable =
                    Editable.Factory.getInstance().newEditable(simpleDateFormat.format(parsedDate))
                _binding.dynamicInputEditText.setText(editable)
                componentValue = formattedBackendDate.toString()
            }
        }
    }
}
