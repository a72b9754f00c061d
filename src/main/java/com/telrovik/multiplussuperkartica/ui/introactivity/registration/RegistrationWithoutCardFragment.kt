/*
 * Registration form for users without a card, built at runtime from a questionnaire and sent
 * through a view model shared with the hosting activity. The questionnaire observer rebuilds the
 * dynamic fields and enables the register button. The register click gathers the field answers
 * into a request for the view model. A second observer reacts to the result: it navigates on
 * success or shows errors on the matching fields or in a snackbar. Field validation, the editable
 * component list and the password component come from the DynamicRegistration base class, which
 * this fragment fills and reads.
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
import com.telrovik.multiplussuperkartica.databinding.RegistrationWithoutCardBinding
import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.BaseDynamic
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.IEditableDynamicComponent
import com.telrovik.multiplussuperkartica.util.applyDisabled
import com.telrovik.multiplussuperkartica.util.applyEnabled
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setLoading
import com.telrovik.multiplussuperkartica.util.parseRegistrationError
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class RegistrationWithoutCardFragment: DynamicRegistration(R.layout.registration_without_card) {

    /**
     * Scoped to the activity, so this fragment sees the same questionnaire and register results as
     * the activity's other fragments.
     */
    private val registrationViewModel: RegistrationViewModel by activityViewModel()
    private lateinit var binding: RegistrationWithoutCardBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RegistrationWithoutCardBinding.inflate(inflater, container, false)
        val view = binding.root
        val registrationLayout = binding.registrationLayout




            // The button stays disabled until a questionnaire arrives, because there are no fields
            // to submit before then.
            setCompleteButton()
            binding.registerButton.applyDisabled()

        registrationViewModel.questionnaire.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResponse.Success -> {
                    // Each Success rebuilds the form from scratch, and only then can the user
                    // register.
                    handleSuccess(registrationLayout, it.data!!,inflater,container)
                    binding.registerButton.applyEnabled()
                }
                is BaseResponse.Loading -> handleLoading()
                is BaseResponse.Error -> {
                    handleError()
                    handleErrorResponse(
                        it,
                        view,
                        requireContext(),
                        activity as IntroActivity
                    )
                }
            }
        }

        // LiveData hands its latest value to every new observer, so a recreated view can receive
        // an earlier result again.
        registrationViewModel.registerResult.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResponse.Success -> {
                    try {
                        // Navigation throws IllegalArgumentException when the action is not valid
                        // from the current destination, for example when a repeated Success
                        // arrives after the fragment has already navigated away.
                        findNavController().navigate(R.id.action_registrationFragment_to_registrationSuccessfulFragment)
                    } catch (e: IllegalArgumentException) {
                        // Navigation action not found in current destination - ignore
                    }
                }
                is BaseResponse.Loading -> handleLoading()
                is BaseResponse.Error -> {
                    // Both error branches end the spinner that was started on click or on Loading.
                    binding.registerButton.setLoading(requireContext(), false)
                    
                    // Check for 400 status code with application form answers validation error
                    if (it.statusCode == 400 && !it.errorMessage.isNullOrEmpty() && it.errorMessage.contains("applicationFormAnswers")) {
                        // Parse the custom error response and show field-specific errors
                        handleRegistrationError(it.errorMessage!!)
                    } else {
                        // Generic error handling
                        val defaultMessage = requireContext().getString(R.string.greska_sistema)
                        // Stays the system error text unless the body parses as an ErrorResponse
                        // with a non-null message.
                        var errorMessage = defaultMessage
                        
                        if (!it.errorMessage.isNullOrEmpty()) {
                            try {
                                val gson = Gson()
                                // A body that is not valid JSON makes Gson throw, which lands in
                                // the catch below.
                                val errorResponse = gson.fromJson(it.errorMessage, ErrorResponse::class.java)
                                errorMessage = errorResponse?.message ?: defaultMessage
                            } catch (e: Exception) {
                                // If parsing fails, use default message
                                errorMessage = defaultMessage
                            }
                        }
                        
                        Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG)
                            .setAction("OK") { }
                            .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            .show()
                    }
                }
            }
        }

        binding.registerButton.setOnClickListener {
            onRegisterClick()
        }

        return view
    }


    /**
     * Each value change is passed to the base class, which checks validity on the component.
     */
    override fun onComponentValueChange(dynamicComponent: BaseDynamic, isValid: Boolean) {
        handleInvalidInput(dynamicComponent, isValid)

    }

    override fun setCompleteButton() {
        // Hands the register button to the base-class overload that manages it.
        setCompleteButton(binding.registerButton)
    }
    override fun onCardNumberClick() {

    }
    
    /**
     * The request is built only after all fields validate. The view model is called only when a
     * password component exists, because the password goes alongside the form rather than inside
     * the answers.
     */
    private fun onRegisterClick() {
        // Validate before proceeding
        if (!validateUserInput()) return

        val answers = mutableListOf<Answers>()
        dynamicEditableComponents.forEach {
            // Components with id 0 or a blank value are left out, so optional empty fields send no
            // answer.
            if (it.id != 0 && it.componentValue.isNotBlank())
                answers.add(Answers(it.componentValue, it.id))
        }
        
        
        // generateCard asks for a card to be created, and the questionnaire id is fixed to the one
        // this form submits.
        val applicationForm = ApplicationForm(
            answers = answers,
            generateCard = true,
            questionnaireId = 205
        )
        
        val registerRequest = RegisterRequest(
            applicationForm = applicationForm,
            ignoreInvalidData = false,
            ignoreDuplicates = false
        )
        
        binding.registerButton.setLoading(requireContext(),true)
        
        // Register with the entered password
        val passwordComponent = passwordComponent
        if (passwordComponent != null) {
            registrationViewModel.registerUser(
                body = registerRequest,
                password = passwordComponent.componentValue
            )
        }
    }

    private fun handleSuccess(linearLayout: LinearLayout, questionnaire: QuestionnaireResponse,inflater :LayoutInflater,container:ViewGroup?){
        // Clearing both the views and the component list keeps a repeated Success from doubling
        // the fields.
        linearLayout.removeAllViews()
        dynamicEditableComponents = ArrayList()
        // Only the first group of the first questionnaire is rendered.
        var questionGroup = questionnaire.questionnaires?.get(0)?.groups?.get(0)
        if(questionGroup!=null) {
            questionGroup.items.forEach {
                // Items with question IDs 15 and -10 are not turned into fields.
                if (it.questionId!=15 && it.questionId!=-10) {
                    addDynamicView(linearLayout, it, inflater, container)
                }
            }
        }
    }

    private fun handleRegistrationError(errorBody: String) {
        // A body that does not parse or has no answers list shows the system error message instead.
        val errorResponse = parseRegistrationError(errorBody, binding.root, requireContext()) ?: return
        
        // Apply errors to matching dynamic components
        dynamicEditableComponents.forEach { component ->
            if (component is IEditableDynamicComponent) {
                // Find matching error for this component by ID
                val matchingError = errorResponse.applicationFormAnswers.find { 
                    // An error entry belongs to a component when its questionId equals the
                    // component's id.
                    it.questionId == component.id 
                }
                
                if (matchingError != null) {
                    // Only the error listed first takes focus. For example, if errors are listed
                    // for ids 7 then 3, field 7 is focused and field 3 only shows its message. If
                    // no field matches the first entry, nothing is focused.
                    component.applyError(
                        validationMessage = matchingError.status?.description.toString(),
                        requestFocus = errorResponse.applicationFormAnswers.indexOf(matchingError) == 0
                    )
                }
            }
        }
    }

    /**
     * Shared by both observers, so loading the questionnaire and registering show the same spinner
     * on the button.
     */
    private fun handleLoading(){
        binding.registerButton.setLoading(requireContext(),true)
    }

    private fun handleError(){

    }

}
