/*
 * Runs the forgot-password form: a card number, first name, last name, birthday and a new password
 * entered twice. Each field's listeners keep one boolean flag per field up to date, and after each
 * change setupConfirmButton enables Confirm only while all six flags are true. The birthday comes
 * from a date picker, which shows one date format in the field and keeps a second, backend-format
 * string for the request. On Confirm the trimmed field values and that stored birthday go to
 * ForgotPasswordViewModel.forgotPassword, and the view model's response flow is collected for as
 * long as the view is at least STARTED.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentForgotPasswordBinding
import com.telrovik.multiplussuperkartica.ui.introactivity.SharedIntroViewModel
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.applyValidationError
import com.telrovik.multiplussuperkartica.util.eightCharValidation
import com.telrovik.multiplussuperkartica.util.oneLowerLetterValidation
import com.telrovik.multiplussuperkartica.util.oneNumberLetterValidation
import com.telrovik.multiplussuperkartica.util.oneUpperCaseLetterValidation
import com.telrovik.multiplussuperkartica.util.setLoading
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment : Fragment(R.layout.fragment_forgot_password) {

    /**
     * Internal rather than private, so code in the same module can reach the view model, as it can
     * the binding below.
     */
    internal val forgotPasswordViewModel: ForgotPasswordViewModel by viewModel()
    private val sharedIntroViewModel by viewModel<SharedIntroViewModel>()
    /**
     * The six flags below start false. Each is set only by its own field's listeners, and
     * setupConfirmButton needs all six to be true.
     */
    private var pwEntered = false
    private var pwRepeated = false
    private var cardNumberEntered = false
    private var nameEntered = false
    private var surnameEntered = false
    private var birthdayEntered = false
    /**
     * Assigned in onCreateView. It must not be read before then, or the lateinit property throws.
     */
    internal lateinit var binding: FragmentForgotPasswordBinding
    /**
     * Formats the picked date into the string that is sent as the birthday. The pattern comes from
     * AppConstant.
     */
    val backendDateFormat: SimpleDateFormat = SimpleDateFormat(
        AppConstant.DEFAULT_BACKEND_DATE_FORMAT,
        Locale.getDefault()
    )
    /**
     * Display format, with a trailing dot: 5 March 1990 is shown as "05.03.1990.".
     */
    val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy.", Locale.getDefault())
    /**
     * Backend-format birthday sent on Confirm. It stays empty until a date is picked and is
     * emptied again by the clear button.
     */
    private var birthdayValue = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUI must run before addListeners: the card-number observer there sets the field's
        // text, and only the text watcher added in setupCardNumber turns that text into
        // cardNumberEntered and button visibility.
        initUI()
        addListeners()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only when the fragment is first created.
        forgotPasswordViewModel.logAnalyticsEvent(AnalyticsEvent.RESET_PASSWORD_OPEN_PAGE)
    }

    private fun initUI() {
        // Confirm starts disabled, because every flag starts false.
        disableConfirmButton()
        setupCardNumber()
        setupFirstName()
        setupLastName()
        setupBirthday()
        setupPassword()
    }

    private fun setupCardNumber() {
        binding.clearTextButton.setOnClickListener {
            // Refills the field with 637700 instead of emptying it. Because that text is not
            // blank, the watcher sets cardNumberEntered to true and shows the history and barcode
            // buttons again.
            binding.cardNumberInputEditText.setText("637700")
            binding.historyButton.visibility = View.VISIBLE
            binding.barcodeButton.visibility = View.VISIBLE
        }

        // Caps the number of characters that can be typed or pasted at
        // AppConstant.CARD_MAX_CHAR_SIZE.
        binding.cardNumberInputEditText.apply {
            filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(AppConstant.CARD_MAX_CHAR_SIZE)
            )
        }

        binding.barcodeButton.setOnClickListener {
            // Clears the shared card number before opening the barcode screen.
            sharedIntroViewModel.clearCardNumber()
            findNavController().navigate(R.id.action_forgotPasswordFragment_to_barcodeFragment)
        }
        binding.historyButton.setOnClickListener {
            findNavController().navigate(R.id.action_forgotPasswordFragment_to_loginHistoryDialog)
        }
        binding.cardNumberInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // This method is intentionally left blank
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This method is intentionally left blank
            }

            // Also runs when the text is set in code, by the clear button or by the observer in
            // addListeners, so those paths update the flag too.
            override fun afterTextChanged(s: Editable?) {
                if (binding.cardNumberInputEditText.text.isNullOrBlank()) {
                    binding.cardNumberEditText.applyValidationError(
                        getString(R.string.form_error_message_card_numer),
                        binding.cardNumberInputEditText,
                        binding.cardNumberErrorTextView
                    )
                    cardNumberEntered = false
                } else {

                    binding.cardNumberEditText.applyStandard(
                        binding.cardNumberInputEditText,
                        binding.cardNumberErrorTextView
                    )
                    cardNumberEntered = true
                    resetView()
                }
                // Blank text and exactly 637700 count the same here: the history and barcode
                // buttons show and the clear button hides. Any other text shows only the clear
                // button.
                if (s.toString()
                        .isBlank() || s.toString() == "637700"
                ) {
                    binding.historyButton.visibility = View.VISIBLE
                    binding.barcodeButton.visibility = View.VISIBLE
                    binding.clearTextButton.visibility = View.GONE
                } else {
                    binding.historyButton.visibility = View.GONE
                    binding.barcodeButton.visibility = View.GONE
                    binding.clearTextButton.visibility = View.VISIBLE
                }
                setupConfirmButton()
            }
        })
    }

    private fun setupFirstName() {
        // Name validity follows the text, so an emptied name disables Confirm at once; the error
        // is shown when the field loses focus with blank text.
        binding.nameEditText.editText?.doAfterTextChanged {
            nameEntered = !it.isNullOrBlank()
            setupConfirmButton()
        }
        binding.nameEditText.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                // Only checked on focus loss, so an untouched empty name shows no error until the
                // user leaves the field.
                if (binding.nameEditText.editText!!.text.isNullOrBlank()) {
                    binding.nameEditText.applyValidationError(
                        getString(R.string.form_error_message_name)
                    )
                    nameEntered = false
                }
            } else {
                // Regaining focus removes any error, even if the field is still blank; nameEntered
                // stays as the text watcher last set it.
                binding.nameEditText.applyStandard()
            }
            setupConfirmButton()
        }
    }

    private fun setupLastName() {
        // Same rule as the first name.
        binding.surnameEditText.editText!!.doAfterTextChanged {
            surnameEntered = !it.isNullOrBlank()
            setupConfirmButton()
        }
        binding.surnameEditText.editText!!.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (binding.surnameEditText.editText?.text.isNullOrBlank()) {
                    binding.surnameEditText.applyValidationError(
                        getString(R.string.form_error_message_surname)
                    )
                    surnameEntered = false
                }
            } else {
                binding.surnameEditText.applyStandard()
            }
            setupConfirmButton()
        }
    }

    private fun setupBirthday() {
        // This single Calendar is shared by the picker's initial date, its maximum date and every
        // pick, and each pick overwrites its year, month and day.
        val cal: Calendar = Calendar.getInstance()
        val birthdayDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = month
            cal[Calendar.DAY_OF_MONTH] = dayOfMonth
            val dateFormat = backendDateFormat
            val dateFormatNew: SimpleDateFormat = simpleDateFormat
            // The same picked date is formatted twice: editable holds the backend string stored in
            // birthdayValue, and formatted holds the dd.MM.yyyy. text shown in the field.
            val editable: Editable = Editable.Factory.getInstance().newEditable(
                dateFormat.format(
                    cal.time
                )
            )
            val formatted: Editable =
                Editable.Factory.getInstance().newEditable(dateFormatNew.format(cal.time))
            if(formatted.toString().isNotBlank()) {
                binding.birthDateInputEditText.text = formatted
                binding.calendarButton.visibility = View.GONE
                binding.birthDateClearTextButton.visibility = View.VISIBLE
                birthdayValue = editable.toString()
            } else{
                binding.birthDateEditText.hint= getString(R.string.birthday)
                binding.calendarButton.visibility = View.VISIBLE
                binding.birthDateClearTextButton.visibility = View.GONE
            }

            // Checks the field text after the pick is applied, so a shown date sets
            // birthdayEntered to true.
            if (binding.birthDateInputEditText.text.isNullOrBlank()) {
                binding.birthDateEditText.applyValidationError(
                    getString(
                        R.string.birthday_validation_message
                    )
                )
                birthdayEntered = false
                setupConfirmButton()
            } else {
                birthdayEntered = true
                setupConfirmButton()
            }
        }

        val birthdayDate = DatePickerDialog(
            this.requireContext(),
            R.style.TimePickerTheme,
            birthdayDateSetListener,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )

        // The picker opens on the day the fragment set it up, and that moment is also the latest
        // selectable date, so future birthdays cannot be chosen.
        birthdayDate.datePicker.maxDate = cal.timeInMillis


        birthdayDate.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel)
        ) { _, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Cancelling only marks an error when no date has been picked yet. A date picked
                // earlier stays, and so do its flag and birthdayValue.
                if (binding.birthDateInputEditText.text.isNullOrBlank()) {
                    binding.birthDateEditText.applyValidationError(
                        getString(
                            R.string.birthday_validation_message
                        )
                    )
                    birthdayEntered = false
                    setupConfirmButton()
                }
            }
        }

        binding.birthDateInputEditText.setOnClickListener {
            binding.birthDateEditText.applyStandard()
            birthdayEntered = true
            setupConfirmButton()
            // The isShowing check stops a second call from reopening a dialog that is already
            // visible.
            if (!birthdayDate.isShowing) {
                birthdayDate.show()
            }
        }

        binding.birthDateInputEditText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // This method is intentionally left blank
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This method is intentionally left blank
            }

            // Only toggles the calendar and clear icons; the birthday flag is handled by the
            // picker and the clear button.
            override fun afterTextChanged(s: Editable?) {
                if(s.toString().isBlank()){
                    binding.calendarButton.visibility = View.VISIBLE
                    binding.birthDateClearTextButton.visibility = View.GONE
                    return
                }
                binding.calendarButton.visibility = View.GONE
                binding.birthDateClearTextButton.visibility = View.VISIBLE
            }
        })

        binding.birthDateInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                // The hint is hidden while focused and restored when focus leaves.
                binding.birthDateInputEditText.hint = null
            } else {
                binding.birthDateInputEditText.hint = getString(R.string.datum_godina_rodjenja)
            }
        }

        // Clearing empties both the visible text and the submitted value, so the birthday must be
        // picked again.
        binding.birthDateClearTextButton.setOnClickListener {
            binding.birthDateInputEditText.text = null
            birthdayValue = ""
            birthdayEntered = false
            setupConfirmButton()
        }

        // Returning true consumes the touch, so the field's own touch handling (focus, cursor,
        // keyboard) does not run. A touch sends several events, and the isShowing check keeps them
        // from opening the dialog more than once.
        binding.birthDateInputEditText.setOnTouchListener { _, _ ->
            binding.birthDateEditText.applyStandard(
                binding.birthDateInputEditText,
                binding.dynamicErrorTextView
            )
            if (!birthdayDate.isShowing) {
                birthdayDate.show()
            }
            true
        }

        binding.birthDateInputEditText.setOnClickListener {
            binding.birthDateEditText.applyStandard(
                binding.birthDateInputEditText,
                binding.dynamicErrorTextView
            )
            if (!birthdayDate.isShowing) {
                birthdayDate.show()
            }
        }

        // The outer layout, the container view and the calendar icon each open the same picker and
        // clear the error state.
        binding.birthDateEditText.setOnClickListener {
            binding.birthDateEditText.applyStandard(
                binding.birthDateInputEditText,
                binding.dynamicErrorTextView
            )
            if (!birthdayDate.isShowing) {
                birthdayDate.show()
            }
        }

        binding.clDynamicDate.setOnClickListener {
            binding.birthDateEditText.applyStandard(
                binding.birthDateInputEditText,
                binding.dynamicErrorTextView
            )
            if (!birthdayDate.isShowing) {
                birthdayDate.show()
            }
        }

        binding.calendarButton.setOnClickListener {
            binding.birthDateEditText.applyStandard(
                binding.birthDateInputEditText,
                binding.dynamicErrorTextView
            )
            if (!birthdayDate.isShowing) {
                birthdayDate.show()
            }
        }
    }

    private fun setupPassword() {
        // On focus pwEntered is re-checked against the password rules; the text
        // watcher re-applies the full rules on the next edit.
        binding.newPasswordInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.newPasswordInputEditText.hint = null
                binding.newPasswordEditText.applyStandard()
                pwEntered = passwordValidation()
                setupConfirmButton()
            }
        }

        binding.newPasswordInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // This method is intentionally left blank
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This method is intentionally left blank
            }

            override fun afterTextChanged(s: Editable?) {
                // The watcher re-checks both fields because editing the first password can make a
                // matching repeat stop matching, or start matching again.
                pwEntered = if (!passwordValidation()) {
                    binding.newPasswordEditText.applyValidationError(
                        getString(R.string.pripazite_na_uslove_lozinke_forgot_password)
                    )
                    false
                } else {
                    binding.newPasswordEditText.applyStandard()
                    true
                }
                pwRepeated = if (!repeatPasswordValidation()
                ) {
                    // A mismatch only shows an error once the repeat field has text. Typing a new
                    // password while the repeat field is empty sets pwRepeated to false but flags
                    // nothing.
                    if (binding.newRepeatInputEditText.text.toString().isNotEmpty()
                    ) {
                        binding.newRepeatPasswordEditText.applyValidationError(
                            getString(R.string.pripazite_na_uslove_lozinke_forgot_password)
                        )
                    }
                    false
                } else {
                    // Equal texts set pwRepeated to true even when both are empty; Confirm still
                    // stays off then, because passwordValidation returns false for empty text.
                    binding.newRepeatPasswordEditText.applyStandard()
                    true
                }
                setupConfirmButton()
            }
        })


        binding.newRepeatInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.newRepeatInputEditText.hint = null
                setupConfirmButton()
            } else {
                binding.newRepeatInputEditText.hint = getString(R.string.repeat_password)
                // On focus loss, a mismatch is flagged even if the repeat field is empty. A match
                // leaves pwRepeated as the text watchers last set it.
                if (!repeatPasswordValidation()) {
                    binding.newRepeatPasswordEditText.applyValidationError(
                        getString(R.string.pripazite_na_uslove_lozinke_forgot_password)
                    )
                    pwRepeated = false
                    setupConfirmButton()
                }
            }
        }

        binding.newRepeatInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // This method is intentionally left blank
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This method is intentionally left blank
            }

            override fun afterTextChanged(s: Editable?) {
                if (!repeatPasswordValidation()) {
                    binding.newRepeatPasswordEditText.applyValidationError(
                        getString(R.string.pripazite_na_uslove_lozinke_forgot_password)
                    )
                    pwRepeated = false
                    setupConfirmButton()
                } else {
                    binding.newRepeatPasswordEditText.applyStandard()
                    pwRepeated = true
                    setupConfirmButton()
                }
            }
        })
    }

    private fun setupConfirmButton() {
        // All six flags must be true. If any field becomes invalid, the button is disabled again
        // on that field's next event.
        if (cardNumberEntered && nameEntered && surnameEntered && birthdayEntered && pwEntered && pwRepeated) {
            enableConfirmButton()
        } else {
            disableConfirmButton()
        }
    }

    /**
     * Enabling and disabling also swap the background drawable and the text color, so the button's
     * look follows its isEnabled state.
     */
    private fun enableConfirmButton() {
        binding.btnConfirm.isEnabled = true
        binding.btnConfirm.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.button_background_enabled,
            null
        )
        binding.btnConfirm.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    private fun disableConfirmButton() {
        binding.btnConfirm.isEnabled = false
        binding.btnConfirm.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.button_background_disabled,
            null
        )
        binding.btnConfirm.setTextColor(ContextCompat.getColor(requireContext(), R.color.b3))
    }

    private fun addListeners() {
        // Observed with the view's lifecycle, so the latest value is delivered again whenever the
        // view is recreated. A blank value or exactly 637700 falls back to the "card" argument,
        // and requireArguments throws if the fragment has no arguments.
        sharedIntroViewModel.cardNumber.observe(viewLifecycleOwner) {
            if (it.isNullOrBlank() || it == "637700") {
                binding.cardNumberInputEditText.setText(requireArguments().getString("card"))
            } else {
                binding.cardNumberInputEditText.setText(it)
            }
        }

        binding.btnConfirm.setOnClickListener {
            // Name, surname, card number and password are trimmed before sending. The birthday is
            // the stored backend-format string, not the text shown in the field.
            val password = binding.newPasswordEditText.editText!!.text.toString().trim()
            val cardNumber = binding.cardNumberInputEditText.text.toString().trim()
            val firstName = binding.nameEditText.editText!!.text.toString().trim()
            val lastName = binding.surnameEditText.editText!!.text.toString().trim()
            val birthDate = birthdayValue
            // The button is put into its loading state before the request starts.
            setLoading(
                binding = binding.btnConfirm,
                context = requireContext(),
                isLoading = true
            )
            forgotPasswordViewModel.forgotPassword(
                    password = password,
                    cardCode = cardNumber,
                    name = firstName,
                    lastName = lastName,
                    birthday = birthDate
            )
        }

        // Launched in the view's lifecycle scope, so collection ends when the view is destroyed.
        // flowWithLifecycle also pauses it below STARTED and restarts it on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            forgotPasswordViewModel.response
                .flowWithLifecycle(
                    lifecycle = viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.STARTED
                )
                .collect(ForgotPasswordResponseCollector(this@ForgotPasswordFragment))
        }
    }

    private fun repeatPasswordValidation(): Boolean {
        // Compares exact text, with case and surrounding spaces included: "Abc1" and "abc1" do not
        // match.
        return binding.newPasswordInputEditText.text.toString()
                .equals(binding.newRepeatInputEditText.text.toString())
    }

    /**
     * Runs all four checks even after one fails, so every rule icon is refreshed on each call; the
     * result is true only when the text is non-empty and every check passes.
     */
    private fun passwordValidation(): Boolean {
        var passwordValid = false
        with(binding.newPasswordInputEditText.text.toString()) {
            // Empty text can never pass: passwordValid only starts as true when there is text, and
            // any failed check sets it back to false.
            if (this.isNotEmpty()) {
                passwordValid = true
            }

            if (this.eightCharValidation()) {
                binding.eightCharImageView.setImageResource(R.drawable.ic_valid)
            } else {
                binding.eightCharImageView.setImageResource(R.drawable.ic_invalid)
                passwordValid = false
            }

            if (this.oneLowerLetterValidation()) {
                binding.oneSmallLetterImageView.setImageResource(R.drawable.ic_valid)
            } else {
                binding.oneSmallLetterImageView.setImageResource(R.drawable.ic_invalid)
                passwordValid = false
            }

            if (this.oneUpperCaseLetterValidation()) {
                binding.oneBigLetterImageView.setImageResource(R.drawable.ic_valid)
            } else {
                binding.oneBigLetterImageView.setImageResource(R.drawable.ic_invalid)
                passwordValid = false
            }

            if (this.oneNumberLetterValidation()) {
                binding.oneNumberImageView.setImageResource(R.drawable.ic_valid)
            } else {
                binding.oneNumberImageView.setImageResource(R.drawable.ic_invalid)
                passwordValid = false
            }
            return passwordValid
        }
    }

    companion object {
        /**
         * Each pattern matches a whole string containing at least one ASCII uppercase letter,
         * lowercase letter or digit, respectively.
         */
        val UPPERCASES_REGEX = "(.*[A-Z].*)".toRegex()
        val LOWERCASES_REGEX = "(.*[a-z].*)".toRegex()
        val NUMBERS_REGEX = "(.*[0-9].*)".toRegex()
    }

    /**
     * Restores the card field's normal background and hides its error text. It is called when the
     * card number becomes non-blank.
     */
    private fun resetView() {
        binding.cardNumberInputEditText.background =
            ResourcesCompat.getDrawable(resources, R.drawable.text_input_background, null)
        binding.cardNumberErrorTextView.visibility = View.GONE
    }
}
