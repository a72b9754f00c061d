/*
 * Builds the registration form from a questionnaire fetched through RegistrationViewModel, lets
 * the user pick registering with or without a card, and submits the answers. onCreateView starts
 * the fetch and wires the observers. Each questionnaire Success rebuilds the inherited component
 * list through handleSuccess. The register button runs onRegisterClick, which validates, collects
 * answers and calls registerUser. The registerResult observer then navigates on success, or routes
 * per-field errors back to the components and shows other errors in a Snackbar.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.Answers
import com.telrovik.multiplussuperkartica.data.api.request.ApplicationForm
import com.telrovik.multiplussuperkartica.data.api.request.RegisterRequest
import com.telrovik.multiplussuperkartica.data.api.response.ErrorResponse
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireResponse
import com.telrovik.multiplussuperkartica.databinding.RegistrationFragmentBinding
import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import com.telrovik.multiplussuperkartica.ui.introactivity.SharedIntroViewModel
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.BaseDynamic
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.IEditableDynamicComponent
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setLoading
import com.telrovik.multiplussuperkartica.util.parseRegistrationError
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationFragment :
    DynamicRegistration(R.layout.registration_with_card) {

    /**
     * Assigned only in onCreateView; every listener, observer and helper below reads it, so none
     * may run before the view is created.
     */
    private lateinit var binding: RegistrationFragmentBinding
    /**
     * Obtained with Koin's activityViewModel, so its LiveData outlives this fragment's view. When
     * observers re-attach on a new view, LiveData hands them the latest value at once.
     */
    private val registrationViewModel by activityViewModel<RegistrationViewModel>()
    private val sharedIntroViewModel by viewModel<SharedIntroViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onCreateView, so it fires once per fragment instance, not
        // once per view recreation.
        registrationViewModel.logAnalyticsEvent(AnalyticsEvent.REGISTRATION_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegistrationFragmentBinding.inflate(inflater, container, false)

        // The result arrives through the questionnaire observer registered below, which rebuilds
        // the form.
        registrationViewModel.getQuestionnaires()
        setCompleteButton()
        // Selects "with card": it shows the card field and its title and gives this button the
        // blue selected look while the other turns white. The two handlers mirror each other, so
        // their drawables and styles must change together.
        binding.bWithCard.setOnClickListener {
            cardNumberComponent?.setVisibility(true)
            cardNumberTitleComponent?.setVisibility(true)
            binding.bWithCard.background =
                ResourcesCompat.getDrawable(resources, R.drawable.registrationi_blue_right_side, null)
            binding.bWithCard.setTextAppearance(R.style.button_enabled_regular)

            binding.bWithoutCard.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.registration_white_left_side,
                    null
                )
            binding.bWithoutCard.setTextAppearance(R.style.button_disabled_blue)

        }
        // Mirror of the handler above: it hides the card field and title and marks "without card"
        // as selected.
        binding.bWithoutCard.setOnClickListener {
            cardNumberComponent?.setVisibility(false)
            cardNumberTitleComponent?.setVisibility(false)
            binding.bWithoutCard.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.registration_blue_left_side,
                    null
                )
            binding.bWithoutCard.setTextAppearance(R.style.button_enabled_regular)

            binding.bWithCard.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.registration_white_right_side,
                    null
                )
            binding.bWithCard.setTextAppearance(R.style.button_disabled_blue)
        }
        registrationViewModel.questionnaire.observe(viewLifecycleOwner) { baseResponse ->
            when (baseResponse) {
                is BaseResponse.Success -> {
                    // data!! assumes a Success always carries data; a null here throws.
                    handleSuccess(binding.registrationLayout, baseResponse.data!!, inflater, container)
                }

                is BaseResponse.Error -> {
                    handleError()
                    baseResponse.handleErrorResponse(
                        binding.root,
                        requireContext(),
                        activity as IntroActivity
                    )
                }

                is BaseResponse.Loading -> {
                    handleLoading()
                }

                else -> Unit
            }
        }
        // Pushes every new scanned number into the current card component. handleSuccess applies
        // it again after a rebuild, because the rebuild creates a new component.
        sharedIntroViewModel.cardNumber.observe(viewLifecycleOwner) {
            cardNumberComponent?.changeValue(it)
        }
        registrationViewModel.registerResult.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    try {
                        // Navigation throws IllegalArgumentException when the current destination
                        // has no such action; that case is swallowed and the screen stays put.
                        findNavController().navigate(R.id.action_registrationFragment_to_registrationSuccessfulFragment)
                    } catch (e: IllegalArgumentException) {

                    }
                }

                is BaseResponse.Error -> {
                    // The spinner is cleared first so the button is usable again whichever error
                    // branch follows.
                    setLoading(
                        binding.registerButton,
                        requireContext(),
                        false
                    )
                    // Only a 400 whose body mentions "applicationFormAnswers" counts as a
                    // per-field validation failure. For example, a 400 with that text goes to
                    // handleRegistrationError, while a 500, or a 400 without it, falls through to
                    // the Snackbar.
                    if (response.statusCode == 400 && !response.errorMessage.isNullOrEmpty() && response.errorMessage.contains(
                            "applicationFormAnswers"
                        )
                    ) {
                        handleRegistrationError(response.errorMessage)
                    } else {
                        // Starts as the generic system error. It is replaced by
                        // ErrorResponse.message when the body parses as JSON carrying a message; a
                        // parse exception or a null message keeps the generic text.
                        var errorMessage = requireContext().getString(R.string.greska_sistema)

                        if (!response.errorMessage.isNullOrEmpty()) {
                            try {
                                val errorResponse = Gson().fromJson(
                                    response.errorMessage,
                                    ErrorResponse::class.java
                                )
                                errorMessage =
                                    errorResponse?.message ?: requireContext().getString(R.string.greska_sistema)
                            } catch (e: Exception) {
                            }
                        }

                        // The OK action has an empty handler, so tapping it only dismisses the
                        // Snackbar.
                        Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG)
                            .setAction("OK") { }
                            .setActionTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            ).show()
                    }
                }

                is BaseResponse.Loading -> {
                    handleLoading()
                }

                else -> Unit
            }
        }
        binding.registerButton.setOnClickListener {
            onRegisterClick()
        }

        return binding.root
    }

    override fun onCardNumberClick() {
        // Clears the stored number before scanning, so the cardNumber observer only fires with the
        // newly scanned value.
        sharedIntroViewModel.clearCardNumber()
        findNavController().navigate(R.id.action_registrationFragment_to_barcodeFragment)
    }

    override fun onComponentValueChange(dynamicComponent: BaseDynamic, isValid: Boolean) {
        // Each dynamic component reports its validity here; the inherited handler decides how
        // invalid input is shown.
        handleInvalidInput(dynamicComponent, isValid)
    }

    override fun setCompleteButton() {
        setCompleteButton(binding.registerButton)
    }

    private fun onRegisterClick() {
        // Failed validation sends nothing.
        if (!validateUserInput()) {
            return
        }

        val answers = ArrayList<Answers>()
        // Skips components whose id is 0 or whose value is blank. For example, values "Ana", "x"
        // and "" with ids 3, 0 and 7 yield only Answers("Ana", 3).
        dynamicEditableComponents.forEach { component ->
            if (component.id != 0 && !component.componentValue.isBlank()) {
                answers.add(Answers(component.componentValue, component.id))
            }
        }

        val registerRequest = RegisterRequest().apply {
            ignoreInvalidData = false
            ignoreDuplicates = false
            applicationForm = ApplicationForm(answers, true, 205)
        }

        // The password travels apart from the answers. If no password component was built,
        // registerUser is never called and the click does nothing.
        passwordComponent?.let {
            registrationViewModel.registerUser(registerRequest, it.componentValue)
        }
    }

    private fun handleSuccess(linearLayout: LinearLayout, questionnaireResponse: QuestionnaireResponse, inflater: LayoutInflater, container: ViewGroup?) {
        setLoading(binding.registerButton, requireContext(), false)
        // The old views and component list are discarded before rebuilding, so a replayed Success
        // does not duplicate fields.
        linearLayout.removeAllViews()
        dynamicEditableComponents = ArrayList()
        var isPartnerQuestionaire = false
        // Only the first group of the first questionnaire is rendered; a null questionnaires list
        // or null groups leaves the form empty.
        questionnaireResponse.questionnaires?.get(0)?.groups?.get(0)?.let { group ->
            group.items.forEach { questionnaireQuestion ->
                // Question 15 enables the choice between registering with or without a card
                if (questionnaireQuestion.questionId == 15) {
                    isPartnerQuestionaire = true
                }
                addDynamicView(
                    linearLayout,
                    questionnaireQuestion,
                    inflater, container
                )
            }
        }
        // The card field always starts hidden. The with/without toggle row shows only when
        // question 15 was present.
        cardNumberComponent?.setVisibility(false)
        if (isPartnerQuestionaire) {
            binding.llRegistrationType.setVisibility(View.VISIBLE)
        } else {
            binding.llRegistrationType.setVisibility(View.GONE)
        }
        cardNumberTitleComponent?.setVisibility(false)
        // A card scanned for this form (not the bare prefix a cleared number holds) outlives the
        // rebuild: the form comes back in "with card" mode, holding it.
        sharedIntroViewModel.cardNumber.value?.takeIf { it != "637700" }?.let {
            cardNumberComponent?.changeValue(it)
            // performClick reuses the "with card" listener, which reveals the card field and title
            // and styles both buttons.
            binding.bWithCard.performClick()
        }
    }

    /**
     * Maps the server's per-answer errors back onto the components by question id.
     */
    private fun handleRegistrationError(errorBody: String?) {
        // A body that does not parse or has no answers list shows the system error message instead.
        val registrationErrorResponse = parseRegistrationError(errorBody, binding.root, requireContext()) ?: return

        dynamicEditableComponents.forEach { dynamicEditableComponent ->
            if(dynamicEditableComponent is IEditableDynamicComponent){
                // A component takes the first error entry whose questionId equals its id;
                // components with no entry are left unchanged.
                val applicationFormAnswer =
                    registrationErrorResponse.applicationFormAnswers.firstOrNull { applicationFormAnswer ->
                        applicationFormAnswer.questionId == dynamicEditableComponent.id
                    }
                if (applicationFormAnswer != null) {
                    dynamicEditableComponent.applyError(
                        applicationFormAnswer.status?.description.toString(),
                        registrationErrorResponse.applicationFormAnswers.indexOf(applicationFormAnswer) == 0
                    )
                }
            }

        }
    }

    private fun handleError() {
        // Clears the register button's spinner after a failed questionnaire fetch.
        setLoading(binding.registerButton, requireContext(), false)
    }

    private fun handleLoading(){
        // Shared by both observers, so either a questionnaire fetch or a registration in progress
        // shows the spinner on the register button.
        setLoading(binding.registerButton, requireContext(), true)
    }

}
