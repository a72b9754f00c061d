/*
 * Drives the login screen: it prefills and watches the card number and password fields, sends
 * login attempts to LoginViewModel and reacts to two LiveData streams. isLoggedIn is requested
 * right after its observer is attached; it either skips the form when a stored token exists or
 * reveals the form. loginResult reports each attempt: success logs analytics and leaves for the
 * main activity, error shows InvalidLoginDialog, and loading hides the form. SharedIntroViewModel
 * supplies a card number for the field and is cleared on barcode navigation and on view
 * destruction. resetView is the common step that restores neutral input styling and an enabled,
 * non-loading login button.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.login

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.databinding.LoginFragmentBinding
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import com.telrovik.multiplussuperkartica.ui.introactivity.SharedIntroViewModel
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.applyEnabled
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setLoading
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment(R.layout.login_fragment) {
    /**
     * Both view models come lazily from Koin's viewModel() delegate, scoped to this fragment.
     */
    private val loginViewModel: LoginViewModel by viewModel()
    private val sharedIntroViewModel: SharedIntroViewModel by viewModel()

    /**
     * Assigned in onCreateView. Any access before that throws, so every listener and helper
     * depends on the view having been created.
     */
    private lateinit var binding: LoginFragmentBinding
    /**
     * Makes LOGIN_OPEN_PAGE fire at most once per fragment instance, whichever isLoggedIn branch
     * reveals the form first.
     */
    private var hasSentAnalytics = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoginFragmentBinding.inflate(inflater, container, false)
        // Caps typed or pasted input at CARD_MAX_CHAR_SIZE characters.
        binding.cardNumberInputEditText.filters = arrayOf(InputFilter.LengthFilter(AppConstant.CARD_MAX_CHAR_SIZE))

        // Prefills the card field with the literal 637700, then clears any error styling and
        // loading state.
        if ("637700".isNotEmpty()) {
            binding.cardNumberInputEditText.setText("637700")
            resetView()
        }
        val root = binding.root
        // Any card number published by the shared view model replaces the field text, which in
        // turn runs the card watcher below.
        sharedIntroViewModel.cardNumber.observe(viewLifecycleOwner) { cardNumber ->
            binding.cardNumberInputEditText.setText(cardNumber)
        }

        loginViewModel.isLoggedIn.observe(viewLifecycleOwner) { loggedResource ->
            when (loggedResource) {
                is BaseResponse.Success -> {
                    // A Success with null data or an empty token counts as not logged in and falls
                    // through to showing the form.
                    if (!loggedResource.data?.token.isNullOrEmpty()) {
                        handleLoggedSuccess()
                    } else {
                        if (!hasSentAnalytics) {
                            binding.loginLayout.visibility = View.VISIBLE
                            hasSentAnalytics = true
                            loginViewModel.logAnalyticsEvent(AnalyticsEvent.LOGIN_OPEN_PAGE)
                        } else {
                            binding.loginLayout.visibility = View.VISIBLE
                        }
                    }
                }

                is BaseResponse.Error -> {
                    if (!hasSentAnalytics) {
                        hasSentAnalytics = true
                        loginViewModel.logAnalyticsEvent(AnalyticsEvent.LOGIN_OPEN_PAGE)
                    }
                    binding.loginLayout.visibility = View.VISIBLE
                    // The form is made visible before the shared error handler runs, so the user
                    // can still log in manually.
                    handleErrorResponse(loggedResource, binding.root, requireContext(), activity as IntroActivity)
                }

                is BaseResponse.Loading -> {
                    handleLoading()
                }
            }
        }

        // Called only after the isLoggedIn observer exists, so the session check's result always
        // reaches the branch above.
        loginViewModel.isUserLoggedIn()

        loginViewModel.loginResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is BaseResponse.Success -> {
                    handleSuccess()
                }
                is BaseResponse.Error -> {
                    // Analytics and the dialog come first, then the common error handling for the
                    // same response.
                    handleLoginError(resource.errorMessage)
                    handleErrorResponse(resource, binding.root, requireContext(), activity as IntroActivity)
                }
                is BaseResponse.Loading -> {
                    handleLoading()
                }
            }
        }

        binding.cardNumberInputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // Not implemented needed
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Not implemented needed
                }

                // A blank field or exactly 637700 shows the history and barcode buttons; anything
                // else, for example 6377001, swaps them for the clear button. Any edit also clears
                // error styling.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isBlank() || s.toString() == "637700") {
                        binding.historyButton.visibility = View.VISIBLE
                        binding.barcodeButton.visibility = View.VISIBLE
                        binding.clearTextButton.visibility = View.GONE
                    } else {
                        binding.historyButton.visibility = View.GONE
                        binding.barcodeButton.visibility = View.GONE
                        binding.clearTextButton.visibility = View.VISIBLE
                    }
                    resetView()
                }
            },
        )

        binding.passwordInputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // Not implemented needed
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Not implemented needed
                }

                // Editing the password clears error styling and re-enables the login button.
                override fun afterTextChanged(s: Editable?) {
                    resetView()
                }
            },
        )

        // Set onClick listeners for buttons
        binding.loginButton.setOnClickListener {
            onLoginClick()
        }

        // Clears the shared card number first, so a stale value is not pushed back into the field
        // later.
        binding.barcodeButton.setOnClickListener {
            sharedIntroViewModel.clearCardNumber()
            findNavController().navigate(R.id.action_loginFragment_to_barcodeFragment)
        }

        binding.historyButton.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_loginHistoryDialog)
        }

        binding.forgotPasswordTextView.setOnClickListener {
            val card = getEnteredCard()
            val navBundle = Bundle()
            // The forgot-password destination receives the current card text under the key "card".
            navBundle.putString("card", card)
            findNavController().navigate(
                R.id.action_loginFragment_to_forgotPasswordFragment,
                navBundle,
            )
        }

        binding.clearTextButton.setOnClickListener {
            // Restoring the literal also triggers the card watcher, which hides the clear button
            // again.
            binding.cardNumberInputEditText.setText("637700")
            binding.historyButton.visibility = View.VISIBLE
            binding.barcodeButton.visibility = View.VISIBLE
        }

        binding.tvRegister.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_registrationFragment)
        }

        return root
    }

    @Suppress("RedundantNullableReturnType")
    private fun onLoginClick() {
        val cardCode = binding.cardNumberInputEditText.text.toString()
        // The password comes from the text field layout's inner EditText, not from
        // passwordInputEditText.
        val rawInput: String? = binding.passwordEditText.editText?.text.toString()

        // The button shows its loading state until resetView or handleLoginError turns it off.
        binding.loginButton.setLoading(requireContext(), true)
        loginViewModel.loginCall(cardCode, rawInput.toString())
    }

    private fun handleLoginError(errorMessage: String?) {
        // The card text is logged as a "cardCode=..." parameter with the sign-in error event.
        val cardCode = getEnteredCard()
        loginViewModel.logAnalyticsEventWithParam(AnalyticsEvent.USER_SIGN_IN_ERROR, "cardCode=$cardCode")
        binding.loginLayout.visibility = View.VISIBLE
        val invalidLoginDialog = InvalidLoginDialog()
        // A null message becomes an empty string before the dialog is shown.
        invalidLoginDialog.errorMessage = errorMessage ?: ""
        // The dialog's own toString() is used as its fragment tag.
        invalidLoginDialog.show(parentFragmentManager, invalidLoginDialog.toString())
        binding.loginButton.setLoading(requireContext(), false)
    }

    private fun handleLoading() {
        // Hides the form while a request runs. The resetView call stops the button spinner, so the
        // hidden layout is the only loading cue.
        binding.loginLayout.visibility = View.GONE
        resetView()
    }

    private fun resetView() {
        // Replaces any error background on the card field with the standard one.
        binding.cardNumberInputEditText.background = ResourcesCompat.getDrawable(resources, R.drawable.text_input_background, null)
        binding.cardNumberErrorTextView.visibility = View.GONE

        binding.passwordEditText.applyStandard()
        binding.loginButton.applyEnabled()
        binding.loginButton.setLoading(requireContext(), false)
    }

    private fun handleSuccess() {
        val cardCode = getEnteredCard()
        loginViewModel.logAnalyticsEventWithParam(AnalyticsEvent.USER_SIGN_IN, "cardCode=$cardCode")
        resetView()
        // Finishing the intro activity after navigating means Back from the main activity does not
        // return to login.
        findNavController().navigate(R.id.action_loginFragment_to_mainActivity)
        requireActivity().finish()
    }

    /**
     * Returns the card field's current text, which may be empty.
     */
    private fun getEnteredCard(): String = binding.cardNumberInputEditText.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun handleLoggedSuccess() {
        resetView()
        // Forwards the intro activity's intent extras to the main activity when an existing
        // session is reused.
        findNavController().navigate(
            R.id.action_loginFragment_to_mainActivity,
            activity?.intent?.extras,
        )
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared card number so a recreated view starts from the prefilled literal
        // rather than an old value.
        sharedIntroViewModel.clearCardNumber()
    }
}
