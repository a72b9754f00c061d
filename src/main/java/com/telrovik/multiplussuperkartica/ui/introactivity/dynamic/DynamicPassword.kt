/*
 * Builds a password field and a repeat-password field from a questionnaire item, and keeps their
 * error states in step as the user types or leaves a field. createView inflates the layout, stores
 * the binding and context, and wires focus listeners and text watchers that call validate,
 * passwordValidation and repeatPasswordValidation. Each of these reads the live text through
 * _binding, so they only work after createView has run. Leaving the password field reports
 * validity to dynamicClickListener, and each password edit stores the typed text in
 * componentValue. validatePasswords and applyError let outside code check the pair and flag an
 * error later.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.dynamic

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.DynamicPasswordBinding
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.applyValidationError
import com.telrovik.multiplussuperkartica.util.eightCharValidation
import com.telrovik.multiplussuperkartica.util.oneLowerLetterValidation
import com.telrovik.multiplussuperkartica.util.oneNumberLetterValidation
import com.telrovik.multiplussuperkartica.util.oneUpperCaseLetterValidation

class DynamicPassword(
    questionnaireItem: QuestionnaireItem,
    dynamicComponents: ArrayList<BaseDynamic>
) : BaseDynamic(questionnaireItem, dynamicComponents), IEditableDynamicComponent {

    /**
     * Set once in createView and read by repeatPasswordValidation, passwordValidation, applyError
     * and validatePasswords; calling any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: DynamicPasswordBinding

    /**
     * Kept so validatePasswords can load the mismatch message; it stays null until createView
     * runs.
     */
    private var _context: Context? = null

    override fun createView(
        linearLayout: LinearLayout,
        context: Context,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        _context = context
        // ViewBinding for a certain logic and layout object DynamicPasswordBinding.
        val binding = DynamicPasswordBinding.inflate(inflater, container, false)
        _binding = binding
        binding.dynamicPasswordInputEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Gaining focus clears the hint and resets the field to its standard look,
                    // which drops any earlier error until focus leaves again.
                    binding.dynamicPasswordInputEditText.hint = null
                    binding.dynamicPasswordEditText.applyStandard()
                } else {
                    binding.dynamicPasswordInputEditText.hint = context.getString(R.string.password)

                    // On leaving the field only validate decides validity; the four rule checks in
                    // passwordValidation are not consulted here.
                    val validationText =
                        validate(binding.dynamicPasswordInputEditText.text.toString())
                    // A null or blank result counts as valid, so no error is shown and the
                    // listener receives true.
                    if (!validationText.isNullOrBlank())
                        binding.dynamicPasswordEditText.applyValidationError(validationText)
                    // Notify the listener whether the value is valid
                    this.dynamicClickListener.onComponentValueChange(
                        this,
                        validationText.isNullOrBlank()
                    )
                }
            }
        binding.dynamicRepeatInputEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.dynamicRepeatInputEditText.hint = null
                    binding.dynamicRepeatPasswordEditText.applyStandard()
                } else {
                    binding.dynamicRepeatInputEditText.hint =
                        context.getString(R.string.repeat_password)
                    // Leaving the repeat field only flags a mismatch; unlike the password field,
                    // it never notifies dynamicClickListener.
                    val repeatPassResult = repeatPasswordValidation()
                    if (!repeatPassResult)
                        binding.dynamicRepeatPasswordEditText.applyValidationError(
                            context.getString(
                                R.string.check_password_conditions
                            )
                        )
                }
            }
        binding.dynamicPasswordInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {

                val repeatPassResult = repeatPasswordValidation()
                if (!repeatPassResult)
                    binding.dynamicPasswordEditText.applyValidationError(
                        context.getString(
                            R.string.password_repear_error
                        )
                    )

                // passwordValidation runs before the combined check so the four rule icons are
                // refreshed on every edit, even when validate already reports an error.
                val passwordResult = passwordValidation()
                val validationText = validate(binding.dynamicPasswordInputEditText.text.toString())
                // The standard look needs both a null-or-blank validate result and all four rules
                // passing. Otherwise the validate message is shown, and the generic conditions
                // text is used only when validate returned null, for example when validate passes
                // but the text has no digit.
                if (validationText.isNullOrBlank() && passwordResult)
                    binding.dynamicPasswordEditText.applyStandard()
                else binding.dynamicPasswordEditText.applyValidationError(
                    if (validationText != null)
                        validationText
                    else
                        context.getString(R.string.check_password_conditions)
                )

                // The raw text becomes the component's value whether or not it is valid.
                componentValue = s.toString()
            }
        })
        binding.dynamicRepeatInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The repeat field is compared with the password after every change; two empty
                // fields count as matching because the texts are compared as plain strings.
                val repeatPassResult = repeatPasswordValidation()
                if (!repeatPassResult)
                    binding.dynamicRepeatPasswordEditText.applyValidationError(
                        context.getString(
                            R.string.check_password_conditions
                        )
                    )
                else
                    binding.dynamicRepeatPasswordEditText.applyStandard()
            }
        })
        // Attaching final view into the LinearLayout.
        linearLayout.addView(binding.root)
    }

    /**
     * Compares the current text of the two fields exactly, case-sensitive and without trimming, so
     * "abc " and "abc" do not match.
     */
    private fun repeatPasswordValidation(): Boolean {
        // Ensures that repeated password matches
        val passwordValue = _binding.dynamicPasswordInputEditText.text.toString()
        val repeatPasswordValue = _binding.dynamicRepeatInputEditText.text.toString()

        return (passwordValue == repeatPasswordValue)
    }

    /**
     * Runs every rule check without stopping at the first failure, so each icon is updated; for
     * example, text that fails only the number rule turns just oneNumberImageView invalid and
     * returns false.
     */
    private fun passwordValidation(): Boolean {
        var resultValid = true
        val passwordValue = _binding.dynamicPasswordInputEditText.text.toString()

        val eightCharResult = passwordValue.eightCharValidation()
        if (eightCharResult) _binding.eightCharImageView.setImageResource(R.drawable.ic_valid)
        else {
            _binding.eightCharImageView.setImageResource(R.drawable.ic_invalid)
            resultValid = false
        }

        val lowerCaseResult = passwordValue.oneLowerLetterValidation()
        if (lowerCaseResult) _binding.oneSmallLetterImageView.setImageResource(R.drawable.ic_valid)
        else {
            _binding.oneSmallLetterImageView.setImageResource(R.drawable.ic_invalid)
            resultValid = false
        }

        val upperCaseResult = passwordValue.oneUpperCaseLetterValidation()
        if (upperCaseResult) _binding.oneBigLetterImageView.setImageResource(R.drawable.ic_valid)
        else {
            _binding.oneBigLetterImageView.setImageResource(R.drawable.ic_invalid)
            resultValid = false
        }

        val numberResult = passwordValue.oneNumberLetterValidation()
        if (numberResult) _binding.oneNumberImageView.setImageResource(R.drawable.ic_valid)
        else {
            _binding.oneNumberImageView.setImageResource(R.drawable.ic_invalid)
            resultValid = false
        }
        return resultValid
    }


    /**
     * Shows the given message on the password field's layout and, when asked, moves focus to its
     * input.
     */
    override fun applyError(validationMessage: String, requestFocus: Boolean) {
        _binding.dynamicPasswordEditText.applyValidationError(validationMessage)
        if (requestFocus)
            _binding.dynamicPasswordInputEditText.requestFocus()
    }

    /**
     * Returns null when both the validate check and the match check pass; a mismatch replaces any
     * validate message with the repeat error, so the mismatch message wins when both checks fail.
     */
    fun validatePasswords(value: String): String? {
        // First:Check from basic validations is all ok.
        var returnMessage = validate(value)

        if (!repeatPasswordValidation()) {
            returnMessage =
                _context?.getString(R.string.password_repear_error)
        }

        return returnMessage
    }

    override fun changeValue(newValue: String) {
        // do nothing
    }
}
