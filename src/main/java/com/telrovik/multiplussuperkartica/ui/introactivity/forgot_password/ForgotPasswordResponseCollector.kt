/*
 * Handles each result of the forgot-password request as it is collected from a flow. On success it
 * logs an analytics event carrying the typed card number, navigates to the main activity and
 * finishes the current activity. On error it logs a separate event, shows the error through the
 * shared handler and turns off the confirm button's loading state. Loading results change nothing.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password

import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.LoginResponse
import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setLoading
import kotlinx.coroutines.flow.FlowCollector

class ForgotPasswordResponseCollector(
    private val fragment: ForgotPasswordFragment
) : FlowCollector<BaseResponse<LoginResponse?>> {

    override suspend fun emit(response: BaseResponse<LoginResponse?>) {
        val binding = fragment.binding
        val viewModel = fragment.forgotPasswordViewModel
        // The card number is read from the input field when each result arrives, trimmed of
        // surrounding spaces.
        val cardNo = binding.cardNumberInputEditText.text.toString().trim()

        when (response) {
            is BaseResponse.Success -> {
                viewModel.logAnalyticsEventWithParam(AnalyticsEvent.RESET_PASSWORD_RESET, "cardCode=$cardNo")
                fragment.findNavController().navigate(R.id.action_forgotPasswordFragment_to_mainActivity)
                // Finishing the activity after navigating removes the intro screens from the back
                // stack.
                fragment.requireActivity().finish()
            }

            is BaseResponse.Error -> {
                viewModel.logAnalyticsEventWithParam(AnalyticsEvent.RESET_PASSWORD_RESET_ERROR, "cardCode=$cardNo")
                // The `as` cast throws if the hosting activity is not an IntroActivity.
                handleErrorResponse(
                    response,
                    binding.root,
                    fragment.requireContext(),
                    fragment.activity as IntroActivity, response.errorMessage
                )
                // The loading state is only cleared here, because on success the screen is closed.
                binding.btnConfirm.setLoading(fragment.requireContext(), false)
            }

            is BaseResponse.Loading -> { }
        }
    }
}
