/*
 * Shows a change-password form with old, new and repeated password fields, and sends the old and
 * new values through ChangePasswordViewModel. Text watchers and focus listeners on the three
 * fields check the new password against four rules, mark each rule with an icon and compare the
 * two new entries. They also keep three flags that setupConfirmButton turns into an enabled or
 * disabled confirm button. A click checks the match again and calls changePassword; the outcome
 * comes back on the view model's response flow, collected in initUI. onViewCreated must run
 * setupPassword before addListeners: a view keeps one focus listener, so the later calls replace
 * the earlier ones, while text watchers add up and both sets run.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.change_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.databinding.FragmentChangePasswordBinding
import com.telrovik.multiplussuperkartica.infrastructure.services.IHttpRequestListener
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.applyDisabled
import com.telrovik.multiplussuperkartica.util.applyEnabled
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.applyValidationError
import com.telrovik.multiplussuperkartica.util.eightCharValidation
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.oneLowerLetterValidation
import com.telrovik.multiplussuperkartica.util.oneNumberLetterValidation
import com.telrovik.multiplussuperkartica.util.oneUpperCaseLetterValidation
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Three flags gate the confirm button, and each is set only by the listeners below. The old
 * password sets pwOldEntered, the new one sets pwEntered, and edits to either new password field
 * set pwRepeated.
 */
class ChangePasswordFragment : Fragment(R.layout.fragment_change_password) {

    /**
     * Resolved through Koin's viewModel delegate, so the instance is created lazily on first
     * access rather than when the fragment is constructed.
     */
    private val changePasswordViewModel: ChangePasswordViewModel by viewModel()
    /**
     * Set in onCreateView. Every other method reads it, so none of them may run before the view is
     * inflated, or the lateinit access throws.
     */
    lateinit var binding: FragmentChangePasswordBinding
    /**
     * True only after the latest edit of the new password passed every rule in passwordValidation.
     */
    private var pwEntered = false
    /**
     * Starts false even though two empty fields match, so the button stays disabled until an edit
     * of either new-password field recomputes it.
     */
    private var pwRepeated = false
    /**
     * True while the old password is not blank, as last seen by its watcher or when the field lost
     * focus.
     */
    private var pwOldEntered = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        setupPassword()
        addListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from the back stack or from another
        // app logs the open-page event again.
        changePasswordViewModel.logAnalyticsEvent(AnalyticsEvent.CHANGE_PASSWORD_OPEN_PAGE)
    }

    private fun initUI() {
        // Disabled to match the three flags, which all start false. Only setupConfirmButton
        // enables it later.
        applyDisabled(binding.btnConfirm)
        binding.btnConfirm.setOnClickListener {
            onConfirmButtonClick()
        }

        // Collection is tied to the view's lifecycle, and flowWithLifecycle pauses it below
        // STARTED. So no navigation or error handling runs while the view is stopped, and none
        // after it is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            changePasswordViewModel.response
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is BaseResponse.Success<LoginResponse> -> {
                            // The fields are emptied before navigating away, so the typed
                            // passwords are not left in the inputs.
                            clearInputFields()
                            findNavController().navigate(R.id.action_changePasswordFragment_to_successFragment)
                        }
                        is BaseResponse.Error -> {
                            // The activity is cast to MainActivity first, so hosting this fragment
                            // in any other activity throws ClassCastException here. errorMessage
                            // is passed along with the whole error response.
                            handleErrorResponse(
                                it,
                                binding.root,
                                requireContext(),
                                activity as MainActivity as IHttpRequestListener,
                                it.errorMessage
                            )
                        }
                        is BaseResponse.Loading -> {}
                    }
                }
        }
    }

    private fun addListeners() {
        // Focusing only clears the hint and the error styling. Every focus change, in or out,
        // re-evaluates the button without touching pwEntered.
        binding.newPasswordInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.newPasswordInputEditText.hint = null
                binding.newPasswordEditText.applyStandard()
            }
            setupConfirmButton()
        }

        binding.oldPasswordInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.oldPasswordEditText.hint = null
                binding.oldPasswordEditText.applyStandard()

            } else {
                // Only leaving the field flags an empty old password, so an untouched form shows
                // no required-field error until focus moves out of it.
                if (binding.oldPasswordInputEditText.text.isNullOrBlank()) {
                    binding.oldPasswordEditText.applyValidationError(getString(R.string.obavezan_podatak))
                } else {
                    binding.oldPasswordEditText.applyStandard()
                }
                // Recomputed on blur as well, since the user can leave the field without typing,
                // and then the watcher would not run.
                pwOldEntered = !binding.oldPasswordInputEditText.text.isNullOrBlank()
                setupConfirmButton()

            }
        }

        // This replaces setupPassword's focus listener for the repeat field. pwRepeated then
        // changes only from the text watchers in setupPassword.
        binding.newRepeatInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.newRepeatInputEditText.hint = null
                binding.newRepeatPasswordEditText.applyStandard()
            } else {
                binding.newRepeatInputEditText.hint = getString(R.string.repeat_password)

                // A mismatch is shown only on leaving the field. An empty repeat field next to an
                // empty new password counts as a match, so no error appears then.
                if (!repeatPasswordValidation()) {
                    binding.newRepeatPasswordEditText.applyValidationError(getString(R.string.password_repear_error))
                }
            }
            setupConfirmButton()
        }

        binding.newPasswordInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This watcher runs alongside the one from setupPassword on every edit and calls
                // passwordValidation again, so the rule icons are set twice per keystroke with the
                // same result.
                if (!repeatPasswordValidation()) {
                    binding.newPasswordEditText.applyValidationError(getString(R.string.password_repear_error))
                }
                // Whichever branch runs sets the field's final state for this watcher, replacing
                // the mismatch error applied just above.
                if (passwordValidation() && !s.isNullOrBlank()) {
                    binding.newPasswordEditText.applyStandard()
                } else {
                    binding.newPasswordEditText.applyValidationError(getString(R.string.check_password_conditions))
                }
                setupConfirmButton()
            }

        })


        binding.newRepeatInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


            override fun afterTextChanged(s: Editable?) {
                // An empty repeat field is shown as an error here even when the new password is
                // also empty. The watcher in setupPassword treats that case as a match and sets
                // pwRepeated to true.
                if (repeatPasswordValidation() && !s.isNullOrBlank()) {
                    binding.newRepeatPasswordEditText.applyStandard()
                } else {
                    binding.newRepeatPasswordEditText.applyValidationError(getString(R.string.password_repear_error))
                }
                setupConfirmButton()
            }

        })

        binding.oldPasswordInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so deleting the last character shows the required-field
                // error at once, before focus leaves.
                if (s.isNullOrBlank()) {
                    binding.oldPasswordEditText.applyValidationError(getString(R.string.obavezan_podatak))
                } else {
                    binding.oldPasswordEditText.applyStandard()
                }
                pwOldEntered = !s.isNullOrBlank()
                setupConfirmButton()
            }

        })
    }

    private fun onConfirmButtonClick() {
        // Sent as typed, the same text the rules and the match check ran on.
        val oldPassword = binding.oldPasswordEditText.editText!!.text.toString()
        val newPassword = binding.newPasswordEditText.editText!!.text.toString()

        // The match is checked again against the current text at click time. On a mismatch the
        // error goes on the new-password field and no request is sent.
        if (!repeatPasswordValidation()) {
            binding.newPasswordEditText.applyValidationError(getString(R.string.password_repear_error))
        } else {
            // The reply arrives asynchronously on the response flow collected in initUI.
            changePasswordViewModel.changePassword(oldPassword, newPassword)
        }
    }

    internal fun clearInputFields() {
        // Clearing is a text change, so any watcher attached to these edit texts runs again.
        binding.oldPasswordEditText.editText!!.text.clear()
        binding.newPasswordEditText.editText!!.text.clear()
        binding.newRepeatPasswordEditText.editText!!.text.clear()
    }

    /**
     * Exact, case-sensitive string comparison of the two new-password fields: "Abc12345" and
     * "abc12345" give false, and two empty fields give true.
     */
    private fun repeatPasswordValidation(): Boolean {
        var password_is_ok = true
        val password = binding.newPasswordInputEditText.text.toString()
        val repeate_password = binding.newRepeatInputEditText.text.toString()
        if (password == repeate_password) {
            password_is_ok = true;
        } else {
            password_is_ok = false
        }
        return password_is_ok
    }

    private fun passwordValidation(): Boolean {
        val password = binding.newPasswordInputEditText.text.toString()
        // A blank password returns false before any rule runs, so the four icons keep whatever
        // state the previous non-blank check left.
        if (password.isBlank()) return false;


        // Every rule runs even after one fails, so each icon reflects the current non-blank text.
        // If only the third check fails, the first, second and fourth icons show ic_valid, the
        // third shows ic_invalid, and the method returns false.
        var _valid = true
        if (eightCharValidation(password)) {
            binding.eightCharImageView.setImageResource(R.drawable.ic_valid)
        } else {
            // The same error text is applied for each failing rule, so several failures still show
            // one message.
            binding.newPasswordEditText.applyValidationError(getString(R.string.check_password_conditions))
            binding.eightCharImageView.setImageResource(R.drawable.ic_invalid)
            _valid = false
        }


        if (oneLowerLetterValidation(password)) {
            binding.oneSmallLetterImageView.setImageResource(R.drawable.ic_valid)
        } else {
            binding.newPasswordEditText.applyValidationError(getString(R.string.check_password_conditions))
            binding.oneSmallLetterImageView.setImageResource(R.drawable.ic_invalid)
            _valid = false
        }
        if (oneUpperCaseLetterValidation(password)) {
            binding.oneBigLetterImageView.setImageResource(R.drawable.ic_valid)
        } else {
            binding.newPasswordEditText.applyValidationError(getString(R.string.check_password_conditions))
            binding.oneBigLetterImageView.setImageResource(R.drawable.ic_invalid)
            _valid = false
        }
        if (oneNumberLetterValidation(password)) {
            binding.oneNumberImageView.setImageResource(R.drawable.ic_valid)
        } else {
            binding.newPasswordEditText.applyValidationError(getString(R.string.check_password_conditions))
            binding.oneNumberImageView.setImageResource(R.drawable.ic_invalid)
            _valid = false
        }

        return _valid
    }

    private fun setupPassword() {
        binding.newPasswordInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.newPasswordInputEditText.hint = null
                binding.newPasswordEditText.applyStandard()
                pwEntered = true
            }
            setupConfirmButton()
        }

        binding.newPasswordInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {


                if (!repeatPasswordValidation()) {
                    binding.newPasswordEditText.applyValidationError(getString(R.string.password_repear_error))
                    pwEntered = false
                }
                // pwEntered follows the rule check alone. Whether the two entries match is tracked
                // separately in pwRepeated.
                val valid = passwordValidation()
                if (!valid) {
                    binding.newPasswordEditText.applyValidationError(getString(R.string.pripazite_na_uslove_lozinke_forgot_password))
                } else {
                    binding.newPasswordEditText.applyStandard()
                }
                pwEntered = valid
                // Editing the new password also re-checks the match, so changing it after the
                // repeat field was filled can disable or re-enable the button. With the repeat
                // field at "Abc12345", typing "Abc1234" gives false, and one more "5" gives true.
                pwRepeated = repeatPasswordValidation()
                setupConfirmButton()

            }

        })

        binding.newRepeatInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.newRepeatInputEditText.hint = null
                binding.newRepeatPasswordEditText.applyStandard()
                pwRepeated = true
            } else {
                binding.newRepeatInputEditText.hint = getString(R.string.repeat_password)
                if (!repeatPasswordValidation()) {
                    binding.newRepeatPasswordEditText.applyValidationError(getString(R.string.pripazite_na_uslove_lozinke_forgot_password))
                    pwRepeated = false
                }
            }
            setupConfirmButton()
        }

        binding.newRepeatInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


            override fun afterTextChanged(s: Editable?) {


                // Sets pwRepeated on every repeat-field edit. Together with the recheck in the
                // new-password watcher, whichever field changes last decides the flag.
                if (!repeatPasswordValidation()) {
                    binding.newRepeatPasswordEditText.applyValidationError(getString(R.string.pripazite_na_uslove_lozinke_forgot_password))
                    pwRepeated = false
                } else {
                    binding.newRepeatPasswordEditText.applyStandard()
                    pwRepeated = true
                }
                setupConfirmButton()

            }

        })

    }

    private fun setupConfirmButton() {
        // Enabled only when all three flags are true, for example when the old password is given,
        // the new one passes every rule and the repeat is equal; any one false disables it. It is
        // called after every focus change and edit, so the button follows the latest state.
        if ((pwOldEntered && pwEntered) && pwRepeated) {
            applyEnabled(binding.btnConfirm)
        } else {
            applyDisabled(binding.btnConfirm)
        }
    }


}
