/*
 * Builds an editable profile form from a questionnaire and the member's saved answers, then
 * submits the edited answers. Loading is chained: getQuestionnaires runs first, a successful
 * questionnaire triggers getMemberAnswers, and a successful answers response triggers
 * handleSuccess, which reads the stored questionnaire value. handleSuccess groups items into
 * sections ending at a SECTION-END item, drops some sections, and pre-fills each remaining
 * component with the member's answer. The complete button stays disabled until the form is built.
 * Pressing it validates, collects answers into an UpdateProfileRequest and observes profileResult
 * for loading, navigation on success, or field-level or snackbar errors.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.edit_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.UpdateProfileAnswer
import com.telrovik.multiplussuperkartica.data.api.request.UpdateProfileRequest
import com.telrovik.multiplussuperkartica.data.api.response.AnswersResponse
import com.telrovik.multiplussuperkartica.data.api.response.ErrorResponse
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.FragmentEditProfileBinding
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.BaseDynamic
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.IEditableDynamicComponent
import com.telrovik.multiplussuperkartica.ui.introactivity.registration.DynamicRegistration
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.applyDisabled
import com.telrovik.multiplussuperkartica.util.applyEnabled
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setLoading
import com.telrovik.multiplussuperkartica.util.parseRegistrationError
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFragment : DynamicRegistration(R.layout.fragment_edit_profile) {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentEditProfileBinding
    /**
     * Resolved lazily through Koin; its questionnaire, answers and profileResult LiveData drive
     * every state change on this screen.
     */
    private val editProfileViewModel: EditProfileViewModel by viewModel()

    /**
     * Disables the button before handing it to the superclass, so it cannot be pressed until
     * handleSuccess enables it.
     */
    override fun setCompleteButton() {
        binding.bComplete.applyDisabled()
        super.setCompleteButton(binding.bComplete)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        val view = binding.root
        val registrationLayout = binding.registrationLayout

        setCompleteButton()

        // Only the questionnaire is requested here; answers are fetched from its observer, so
        // handleSuccess can rely on the questionnaire value already being set.
        editProfileViewModel.getQuestionnaires()

        editProfileViewModel.questionnaire.observe(viewLifecycleOwner) { response ->
            if (response is BaseResponse.Success) {
                editProfileViewModel.getMemberAnswers()
            } else if (response is BaseResponse.Error) {
                handleErrorResponse(
                    response,
                    binding.root,
                    requireContext(),
                    activity as MainActivity
                )
            }
        }

        editProfileViewModel.answers.observe(viewLifecycleOwner) { response ->
            if (response is BaseResponse.Success) {
                // The !! throws if a Success response carries null data.
                handleSuccess(
                    registrationLayout,
                    response.data!!,
                    inflater,
                    container
                )
            } else if (response is BaseResponse.Error) {
                handleErrorResponse(
                    response,
                    binding.root,
                    requireContext(),
                    activity as MainActivity
                )
            }
        }

        // Loading turns the button spinner on; both Success and Error turn it off before acting.
        editProfileViewModel.profileResult.observe(viewLifecycleOwner) { response ->
            if (response is BaseResponse.Success) {
                binding.bComplete.setLoading(requireContext(), false)
                findNavController().navigate(R.id.action_editProfileFragment_to_successEditProfileFragment)
            } else if (response is BaseResponse.Error) {
                binding.bComplete.setLoading(requireContext(), false)
                // A 400 whose body mentions applicationFormAnswers is treated as per-question
                // validation errors and mapped onto fields; any other error falls through to a
                // single snackbar.
                if (response.statusCode == 400
                    && !response.errorMessage.isNullOrEmpty()
                    && response.errorMessage.contains("applicationFormAnswers")
                ) {
                    handleErrorResponse(response.errorMessage)
                } else {
                    // Starts from the generic system error and swaps in the message field only if
                    // the body parses as ErrorResponse with a non-null message; a parse failure
                    // keeps the generic text.
                    var errorMessage = requireContext().getString(R.string.greska_sistema)
                    if (!response.errorMessage.isNullOrEmpty()) {
                        try {
                            val errorModel = Gson().fromJson(
                                response.errorMessage,
                                ErrorResponse::class.java
                            )
                            errorMessage =
                                errorModel?.message ?: requireContext().getString(R.string.greska_sistema)
                        } catch (e: Exception) {
                            //do nothing
                        }
                    }
                    // The action handler is empty, so tapping OK only dismisses the snackbar.
                    Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG)
                        .setAction("OK") {

                        }
                        .setActionTextColor(
                            ContextCompat.getColor(requireContext(), R.color.white)
                        )
                        .show()
                }
            } else if (response is BaseResponse.Loading<*>) {
                handleLoading()
            }
        }

        binding.bComplete.setOnClickListener {
            onCompleteClick()
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen logs the open event again.
        editProfileViewModel.logAnalyticsEvent(AnalyticsEvent.MY_PROFILE_OPEN_PAGE)
    }

    override fun onComponentValueChange(dynamicComponent: BaseDynamic, isValid: Boolean) {
        handleInvalidInput(dynamicComponent, isValid)
    }

    /**
     * Card number taps have no effect on this screen.
     */
    override fun onCardNumberClick() {
        //do nothing
    }

    private fun onCompleteClick() {
        // Invalid input stops here and no request is sent.
        if (!validateUserInput()) return
        // Answers keep the order of dynamicEditableComponents, each carrying the component's
        // current value under its question id.
        val templateAnswers: MutableList<UpdateProfileAnswer> = mutableListOf()
        for (dynamic in dynamicEditableComponents) {
            if (dynamic.id == 0) {
                //components without a question id are not sent
                continue
            }
            templateAnswers.add(
                UpdateProfileAnswer(
                    answer = dynamic.componentValue,
                    applicationFormQuestionId = dynamic.id,
                    statusId = null
                )
            )
        }

        // Logged before the request goes out, so it is recorded whether or not the update
        // succeeds.
        editProfileViewModel.logAnalyticsEvent(AnalyticsEvent.MY_PROFILE_SAVE)
        // The questionnaire id and ignoreInvalidData flag are fixed for every profile update;
        // status ids are always sent as null with the value carried in the answer text.
        val requestModel = UpdateProfileRequest(
            questionnaireId = 205,
            answers = templateAnswers,
            ignoreInvalidData = false
        )
        editProfileViewModel.updateProfile(requestModel)
    }

    private fun handleSuccess(
        linearLayout: LinearLayout,
        answers: AnswersResponse,
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        // Clearing the views and the component list first keeps a repeated answers delivery from
        // duplicating the form.
        linearLayout.removeAllViews()
        dynamicEditableComponents = ArrayList()
        val sectionItems: MutableList<QuestionnaireItem> = mutableListOf()
        // Only the first questionnaire is used; an empty list returns early and leaves the
        // complete button disabled.
        val data = editProfileViewModel.questionnaire.value!!.data

        if (data?.questionnaires.isNullOrEmpty()) return

        val questionnaire = data?.questionnaires?.get(0) ?: return

        // Items accumulate in sectionItems until a SECTION-END item, which is itself kept in the
        // section; items after the last SECTION-END are never rendered.
        for (group in questionnaire.groups) {
            for (item in group.items) {
                sectionItems.add(item)

                if (item.controlType == "SECTION-END") {
                    var skipSection = false

                    // Checks run in order and the first match decides: a section holding question
                    // 15 or 30 is always dropped; otherwise one holding 203 is dropped when the
                    // saved answer to 203 is "1", e.g. answer "1" hides it and "0" or no answer
                    // shows it; otherwise the same test applies to question 13.
                    if (sectionItems.firstOrNull { it.questionId == 15 || it.questionId == 30 } != null) {
                        skipSection = true
                    } else if (sectionItems.firstOrNull { it.questionId == 203 } != null) {
                        skipSection =
                            answers.applicationFormAnswers.firstOrNull { it.questionId == 203 }?.answer == "1"
                    } else if (sectionItems.firstOrNull { it.questionId == 13 } != null) {
                        skipSection =
                            answers.applicationFormAnswers.firstOrNull { it.questionId == 13 }?.answer == "1"
                    }

                    if (skipSection)
                        sectionItems.clear()

                    if (sectionItems.isNotEmpty()) {
                        for (sectionItem in sectionItems) {
                            // Each component is pre-filled with the saved answer whose questionId
                            // matches, or null when the member has none.
                            addDynamicView(
                                linearLayout,
                                sectionItem,
                                inflater,
                                container,
                                answers.applicationFormAnswers.firstOrNull { it.questionId == sectionItem.questionId }?.answer
                            )
                        }
                        sectionItems.clear()
                    }
                }
            }
        }
        // Form, button and required-fields note fade in with staggered delays.
        ScreenUtil.showLinearLayoutWithFadeThrough(linearLayout, 150)
        ScreenUtil.showLinearLayoutWithFadeThrough(binding.bComplete, 250)
        ScreenUtil.showLinearLayoutWithFadeThrough(binding.tvRequiredFields, 250)
        // The only place the button is enabled, so it stays disabled after either early return
        // above.
        binding.bComplete.applyEnabled()
    }

    /**
     * Matches each server error to the editable component with the same question id and shows its
     * status description on that field.
     */
    private fun handleErrorResponse(errorBody: String?) {
        // A body that does not parse or has no answers list shows the system error message instead.
        val errorJson = parseRegistrationError(errorBody, binding.root, requireContext()) ?: return
        for (dynamic in dynamicEditableComponents) {
            if (dynamic is IEditableDynamicComponent) {
                val error =
                    errorJson.applicationFormAnswers.firstOrNull { it.questionId == dynamic.id }
                if (error != null) {
                    // The second argument is true only for the error that comes first in the
                    // server's list; description.toString() yields "null" when the status or its
                    // description is missing.
                    dynamic.applyError(
                        error.status?.description.toString(),
                        errorJson.applicationFormAnswers.indexOf(error) == 0
                    )
                }
            }
        }
    }

    private fun handleLoading() {
        // Puts the complete button into its loading state while the update request is pending.
        binding.bComplete.setLoading(requireContext(), true)
    }
}
