/*
 * Builds a registration form from a questionnaire fetched through RegistrationViewModel and
 * submits the user's answers together with a password to register. All screen updates come from
 * LiveData observers set up in onCreateView. A questionnaire result rebuilds the form. A scanned
 * card number is pushed into the card field. A register result either navigates on, marks
 * individual fields with server errors or shows a snackbar. Each Loading, Success and Error case
 * switches the register button's loading state on or off, and the component lists and fields come
 * from DynamicRegistration.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.Answers
import com.telrovik.multiplussuperkartica.data.api.request.ApplicationForm
import com.telrovik.multiplussuperkartica.data.api.request.RegisterRequest
import com.telrovik.multiplussuperkartica.data.api.response.ErrorResponse
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireResponse
import com.telrovik.multiplussuperkartica.databinding.RegistrationWithCardBinding
import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import com.telrovik.multiplussuperkartica.ui.introactivity.SharedIntroViewModel
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.BaseDynamic
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.IEditableDynamicComponent
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setLoading
import com.telrovik.multiplussuperkartica.util.parseRegistrationError
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationWithCardFragment : DynamicRegistration(contentLayoutId = R.layout.registration_with_card) {

    private lateinit var binding: RegistrationWithCardBinding
    /**
     * Koin's activityViewModel ties this view model to the activity, so its LiveData and last
     * results outlive the fragment's view, while viewModel here is scoped to the fragment itself.
     */
    private val registrationViewModel: RegistrationViewModel by activityViewModel<RegistrationViewModel>()
    private val sharedIntroViewModel: SharedIntroViewModel by viewModel<SharedIntroViewModel>()

    /**
     * The stored card number is cleared before opening the barcode screen, so a later value from
     * cardNumber reaches the card field through the observer below.
     */
    override fun onCardNumberClick() {
        sharedIntroViewModel.clearCardNumber()
        findNavController().navigate(R.id.action_registrationFragment_to_barcodeFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set before setCompleteButton runs, because the override reads
        // binding.registerButton.
        binding = RegistrationWithCardBinding.inflate(inflater, container, false)
        val root = binding.root
        val registrationLayout = binding.registrationLayout

        setCompleteButton()

        // Observe questionnaire data
        registrationViewModel.questionnaire.observe(viewLifecycleOwner) { questionnaire ->
            when (questionnaire) {
                is BaseResponse.Success -> {
                    setLoading(binding.registerButton, requireContext(), false)
                    // handleSuccess clears and rebuilds the layout, so a Success value that
                    // LiveData delivers again when a new view observes it does not add the fields
                    // twice.
                    handleSuccess(registrationLayout, questionnaire.data!!, inflater, container)
                }

                is BaseResponse.Error -> {
                    handleError()
                    questionnaire.handleErrorResponse(
                        binding.root,
                        requireContext(),
                        activity as IntroActivity
                    )
                }

                is BaseResponse.Loading -> {
                    handleLoading()
                }
            }
        }

        // Until the form has built a card component, cardNumberComponent is null and an incoming
        // number is not applied.
        sharedIntroViewModel.cardNumber.observe(viewLifecycleOwner) { cardNumber ->
            cardNumberComponent?.changeValue(cardNumber)
        }

        registrationViewModel.registerResult.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    try {
                        // NavController throws IllegalArgumentException when the action is not
                        // valid from the current destination, for example when a Success is
                        // delivered again after the app has already navigated away; that case is
                        // ignored.
                        findNavController().navigate(R.id.action_registrationFragment_to_registrationSuccessfulFragment)
                    } catch (e: IllegalArgumentException) {

                    }
                }

                is BaseResponse.Error -> {
                    setLoading(binding.registerButton, requireContext(), false)

                    // Only a 400 whose body mentions applicationFormAnswers is treated as
                    // per-field validation. Any other error falls through to the generic snackbar.
                    if (response.statusCode == 400) {
                        if (!response.errorMessage.isNullOrEmpty() && response.errorMessage.contains("applicationFormAnswers")) {
                            handleRegistrationError(response.errorMessage)
                            return@observe
                        }
                    }

                    // The default system message is replaced by the message field of the body
                    // parsed as ErrorResponse JSON. For example, {"message":"X"} shows X, while an
                    // unparsable body or a missing message keeps the default.
                    var errorMessage = requireContext().getString(R.string.greska_sistema)

                    if (!response.errorMessage.isNullOrEmpty()) {
                        try {
                            val gson = Gson()
                            val errorResponse =
                                gson.fromJson(response.errorMessage, ErrorResponse::class.java)
                            errorMessage = errorResponse?.message
                                ?: requireContext().getString(R.string.greska_sistema)
                        } catch (exception: Exception) {
                        }
                    }

                    // The OK action has an empty handler, and tapping it only dismisses the
                    // snackbar.
                    Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG)
                        .setAction("OK") {

                        }
                        .setActionTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        .show()
                }

                is BaseResponse.Loading -> {
                    handleLoading()
                }
            }
        }

        binding.registerButton.setOnClickListener {
            onRegisterClick()
        }

        return root
    }

    /**
     * Each change from a dynamic component, along with its validity, is passed to the superclass's
     * handleInvalidInput.
     */
    override fun onComponentValueChange(dynamicComponent: BaseDynamic, isValid: Boolean) {
        handleInvalidInput(dynamicComponent, isValid)
    }

    /**
     * The superclass hook is bound to this layout's register button.
     */
    override fun setCompleteButton() {
        setCompleteButton(binding.registerButton)
    }

    private fun onRegisterClick() {
        // Validation failure stops the click before any request is built.
        if (!validateUserInput()) return

        // set request data
        val answersList: ArrayList<Answers> = ArrayList()

        dynamicEditableComponents.forEach { component ->
            val componentId = component.id
            val componentValue = component.componentValue

            // Only components with a nonzero question id and non-blank input become answers, so an
            // empty field sends nothing.
            if (componentId == 0 || componentValue.isBlank()) return@forEach

            answersList.add(
                Answers(
                    answer = componentValue,
                    applicationFormQuestionId = componentId
                )
            )
        }

        val registerRequest = RegisterRequest()
        registerRequest.ignoreInvalidData = false
        registerRequest.ignoreDuplicates = false
        // The form always asks for a generated card and names questionnaire 205; invalid data and
        // duplicates are not ignored, so the server reports them back.
        registerRequest.applicationForm =
            ApplicationForm(answers = answersList, generateCard = true, questionnaireId = 205)

        // The request is sent only if a password component exists; otherwise the click has no
        // effect. The button's loading state is set by the registerResult observer, not here.
        passwordComponent?.let { component ->
            registrationViewModel.registerUser(
                body = registerRequest,
                password = component.componentValue
            )
        }
    }

    private fun handleSuccess(
        linearLayout: LinearLayout,
        questionnaireResponse: QuestionnaireResponse,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        // Old views and component references are dropped first, so the list reflects only the
        // current questionnaire.
        linearLayout.removeAllViews()
        dynamicEditableComponents = ArrayList()

        // Only the first group of the first questionnaire is rendered. A null questionnaires or
        // groups value leaves the layout empty.
        val questionnaire = questionnaireResponse.questionnaires?.get(0)
        val itemGroup = questionnaire?.groups?.get(0)

        itemGroup?.let { group ->
            for (item in group.items) {
                addDynamicView(linearLayout, item, inflater, container)
            }
        }
    }

    private fun handleRegistrationError(errorBody: String) {
        // A body that does not parse or has no answers list shows the system error message instead.
        val registrationErrorResponse = parseRegistrationError(errorBody, binding.root, requireContext()) ?: return

        // Each editable component is matched to a server answer by questionId. The second
        // applyError argument is true only for the first entry in the server's list: with errors
        // for questions 7 and then 9, only the field for 7 gets true.
        dynamicEditableComponents.forEach { component ->
            if (component is IEditableDynamicComponent) {
                val answer =
                    registrationErrorResponse.applicationFormAnswers.find { it.questionId == component.id }

                if (answer != null) {
                    component.applyError(
                        answer.status?.description.toString(),
                        registrationErrorResponse.applicationFormAnswers.indexOf(answer) == 0
                    )
                }
            }
        }
    }

    /**
     * This turns the button's loading state off after a failed questionnaire load.
     */
    private fun handleError() {
        setLoading(binding.registerButton, requireContext(), false)
    }

    /**
     * Each Loading emission, from either the questionnaire or the register call, puts the button
     * into its loading state.
     */
    private fun handleLoading() {
        setLoading(binding.registerButton, requireContext(), true)
    }
}
