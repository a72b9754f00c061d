/*
 * Shows a club's application questionnaire as dynamic form fields, lets the user add or remove
 * repeated child sections, and sends the answers either to join the club or to update an existing
 * membership. onCreateView checks the arguments, wires the buttons and observers, and then asks
 * the view model for the questionnaire. When the questionnaire arrives, members trigger a second
 * request for their saved answers, and handleSuccess builds the form from the questionnaire plus
 * those answers, or with none for non-members. Child sections are kept in childrenItems, with
 * currentChildrenCount marking how many are on screen; addChild and deleteChild move that count up
 * and down. onCompleteClick gathers the field values into a ClubApplicationForm, and the result
 * observers either flag rejected fields, show a snackbar, or navigate to the completion screen.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.ActivateClubRequest
import com.telrovik.multiplussuperkartica.data.api.request.ClubAnswer
import com.telrovik.multiplussuperkartica.data.api.request.ClubApplicationForm
import com.telrovik.multiplussuperkartica.data.api.request.UpdateClubRequest
import com.telrovik.multiplussuperkartica.data.api.response.ClubAnswerResponse
import com.telrovik.multiplussuperkartica.data.api.response.ErrorResponse
import com.telrovik.multiplussuperkartica.data.api.response.QuestionnaireItem
import com.telrovik.multiplussuperkartica.databinding.FragmentClubDetailsBinding
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.BaseDynamic
import com.telrovik.multiplussuperkartica.ui.introactivity.dynamic.IEditableDynamicComponent
import com.telrovik.multiplussuperkartica.ui.introactivity.registration.DynamicRegistration
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.applyEnabled
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.parseRegistrationError
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Stack

/**
 * Relies on members inherited from DynamicRegistration (dynamicEditableComponents,
 * invalidEditableComponents, addDynamicView, validateUserInput, completeButton); this class
 * decides where each questionnaire item is placed and which answers are sent.
 */
class ClubDetailsFragment :
    DynamicRegistration(R.layout.fragment_club_details) {

    /**
     * Assigned in onCreateView and read by every other method, so none of them may run before the
     * view is created.
     */
    private lateinit var binding: FragmentClubDetailsBinding

    /**
     * Every request result arrives through LiveData observed in setupObservers: questionnaire,
     * clubAnswers, activateClubResult and updateClubResult.
     */
    private val clubDetailViewModel: ClubDetailViewModel by viewModel()

    // Stack to track loaded children
    private val childrenItems: Stack<ArrayList<QuestionnaireItem>> = Stack()

    // Dynamic editable components with existing values for corresponding child
    private var existingChildrenComponents = ArrayList<Int?>()

    // Counting added children
    private var currentChildrenCount: Int = 0

    // Existing children count
    private var existingChildrenCount: Int = 1

    // Filters
    private val childFilter = "dete"
    /**
     * Together with childFilter, matched case-sensitively as a substring of question text in
     * handleSuccess to tell child sections from other sections.
     */
    private val childFilterTwo = "dijete"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClubDetailsBinding.inflate(inflater, container, false)

        val args = arguments
        // Throws when there is no arguments bundle or when clubName or clubCode is absent, since
        // the rest of the fragment reads its values straight from arguments.
        if (args?.getInt("clubId") == null ||
            args.getString("clubName") == null ||
            args.getString("clubCode") == null ||
            args.getInt("questionId") == null ||
            args.getBoolean("isMember") == null
        ) throw IllegalArgumentException("Please pass valid arguments!")

        initUI()
        // Registered before getQuestionnaires is called below; handleSuccess also reads
        // questionnaire.value, so it depends on that request having succeeded first.
        setupObservers(inflater, container)
        setCompleteButton()

        // Init questionnaire
        clubDetailViewModel.getQuestionnaires(arguments?.getInt("questionId")!!)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val clubId = arguments?.getInt("clubId")
        // Logs the page view each time the fragment resumes, not only on first creation, tagged
        // with the club id.
        clubDetailViewModel.logAnalyticsEventWithParam(AnalyticsEvent.CLUB_PROFILE_OPEN_PAGE, "clubId=$clubId")
    }

    override fun onCardNumberClick() {}

    private fun initUI() {

        binding.bComplete.setOnClickListener { onCompleteClick() }
        binding.bAddChild.setOnClickListener { addChild() }
        binding.bDeleteChild.setOnClickListener { deleteChild() }
        binding.tvDeactivateClub.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("clubId", arguments?.getInt("clubId")!!)
            bundle.putString("clubCode", arguments?.getString("clubCode")!!)
            bundle.putString("clubName", arguments?.getString("clubName"))

            // Sets the deactivation screen's title to a fixed prefix followed by the club name
            // before navigating there with the club's id, code and name.
            findNavController().findDestination(R.id.deactivateClubFragment)?.label =
                "${getString(R.string.zao_nam_je_sto_odlazite_club_title)} ${arguments?.getString("clubName")}"

            findNavController().navigate(R.id.action_clubDetailsFragment_to_deactivateClubFragment, bundle)
        }
    }

    private fun setupObservers(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        // First loading stage: a successful questionnaire either starts the saved-answers request
        // for members or builds an empty form right away for non-members.
        clubDetailViewModel.questionnaire.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Error -> {
                    handleError()
                    handleErrorResponse(
                        response,
                        binding.root,
                        requireContext(),
                        activity as MainActivity
                    )
                }
                is BaseResponse.Loading -> {
                    handleLoading()
                }
                is BaseResponse.Success -> {

                    val isMember = arguments?.getBoolean("isMember") == true

                    if (isMember) {
                        // If user is member, get questionnaire with answers
                        clubDetailViewModel.getClubAnswersByMemberId(arguments?.getInt("clubId")!!)
                    } else {
                        // Otherwise generate raw questionnaire
                        binding.bComplete.text = getString(R.string.uclani_me)

                        binding.tvDeactivateClub.visibility = View.GONE

                        binding.loading.visibility = View.GONE
                        binding.clClub.visibility = View.VISIBLE

                        // Null answers means every field starts empty, and in handleSuccess only
                        // the first child section is shown.
                        handleSuccess(null, inflater, container)
                    }
                }
            }
        }

        // Second loading stage, reached only for members: once saved answers arrive, the form is
        // built with them pre-filled.
        clubDetailViewModel.clubAnswers.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Error -> {
                    binding.loading.visibility = View.GONE

                    // A 400 whose body mentions applicationFormAnswers is treated as per-field
                    // validation feedback; anything else becomes a single snackbar message.
                    if (response.statusCode == 400 &&
                        !response.errorMessage.isNullOrEmpty() &&
                        response.errorMessage.contains("applicationFormAnswers")
                    ) {
                        handleRegistrationError(response.errorMessage)
                    } else {
                        var errorMessage: String? = requireContext().getString(R.string.greska_sistema)

                        if (!response.errorMessage.isNullOrEmpty()) {
                            try {
                                // The body is parsed as ErrorResponse JSON; a null message or a
                                // parse failure leaves the generic system error text, so
                                // errorMessage is never null at the snackbar.
                                val errorResponse = Gson().fromJson(response.errorMessage, ErrorResponse::class.java)
                                errorMessage =
                                    errorResponse?.message ?: requireContext().getString(R.string.greska_sistema)
                            } catch (e: Exception) {
                            }
                        }

                        // The OK action has an empty handler, so tapping it only dismisses the
                        // snackbar.
                        Snackbar.make(binding.root, errorMessage!!, Snackbar.LENGTH_LONG).setAction("OK") {
                        }.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white)).show()
                    }
                }

                is BaseResponse.Loading -> {
                    handleLoading()
                }

                is BaseResponse.Success -> {
                    val isMember = arguments?.getBoolean("isMember") == true

                    if (isMember) {
                        binding.bComplete.text = getString(R.string.save)
                        binding.tvDeactivateClub.visibility = View.VISIBLE
                    } else {
                        binding.bComplete.text = getString(R.string.uclani_me)
                        binding.tvDeactivateClub.visibility = View.GONE
                    }

                    binding.loading.visibility = View.GONE
                    binding.clClub.visibility = View.VISIBLE
                    handleSuccess(response.data, inflater, container)
                }
            }
        }

        clubDetailViewModel.activateClubResult.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Error -> {
                    // Same split between field errors and a snackbar as in the clubAnswers
                    // observer.
                    if (response.statusCode == 400 &&
                        !response.errorMessage.isNullOrEmpty() &&
                        response.errorMessage.contains("applicationFormAnswers")
                    ) {
                        handleRegistrationError(response.errorMessage)
                    } else {
                        var errorMessage: String? = requireContext().getString(R.string.greska_sistema)

                        if (!response.errorMessage.isNullOrEmpty()) {
                            try {
                                val errorResponse = Gson().fromJson(response.errorMessage, ErrorResponse::class.java)
                                errorMessage =
                                    errorResponse?.message ?: requireContext().getString(R.string.greska_sistema)
                            } catch (e: Exception) {
                            }
                        }

                        Snackbar.make(binding.root, errorMessage!!, Snackbar.LENGTH_LONG).setAction("OK") {
                        }.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white)).show()
                    }
                }

                is BaseResponse.Loading -> {
                    handleLoading()
                }

                is BaseResponse.Success -> {
                    val bundle = Bundle()
                    // The action value is the only difference between this observer (CREATE) and
                    // the update observer (UPDATE); both set the destination label to the club
                    // name.
                    bundle.putString("action", "CREATE")

                    findNavController().findDestination(R.id.completeClubActionFragment)?.label =
                        arguments?.getString("clubName")

                    findNavController().navigate(R.id.action_clubDetailsFragment_to_completeClubActionFragment, bundle)
                }
            }
        }

        clubDetailViewModel.updateClubResult.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Error -> {
                    // Same error split as above, for the member update request.
                    if (response.statusCode == 400 &&
                        !response.errorMessage.isNullOrEmpty() &&
                        response.errorMessage.contains("applicationFormAnswers")
                    ) {
                        handleRegistrationError(response.errorMessage)
                    } else {
                        var errorMessage: String? = requireContext().getString(R.string.greska_sistema)

                        if (!response.errorMessage.isNullOrEmpty()) {
                            try {
                                val errorResponse = Gson().fromJson(response.errorMessage, ErrorResponse::class.java)
                                errorMessage =
                                    errorResponse?.message ?: requireContext().getString(R.string.greska_sistema)
                            } catch (e: Exception) {
                            }
                        }

                        Snackbar.make(binding.root, errorMessage!!, Snackbar.LENGTH_LONG).setAction("OK") {
                        }.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white)).show()
                    }
                }

                is BaseResponse.Loading -> {
                    handleLoading()
                }

                is BaseResponse.Success -> {
                    val bundle = Bundle()
                    bundle.putString("action", "UPDATE")

                    findNavController().findDestination(R.id.completeClubActionFragment)?.label =
                        arguments?.getString("clubName")

                    findNavController().navigate(R.id.action_clubDetailsFragment_to_completeClubActionFragment, bundle)
                }
            }
        }
    }

    override fun onComponentValueChange(
        dynamicComponent: BaseDynamic,
        isValid: Boolean
    ) {
        // Each field change is passed to the base class, which tracks whether the field is valid.
        handleInvalidInput(dynamicComponent, isValid)
    }

    override fun setCompleteButton() {
        // Hands bComplete to the base class overload; onCreateView calls this after initUI.
        setCompleteButton(binding.bComplete)
    }

    private fun onCompleteClick() {

        // Stops here when validateUserInput reports a problem, and nothing is sent.
        if (!validateUserInput()) return

        val answers: ArrayList<ClubAnswer> = arrayListOf()
        for (component in dynamicEditableComponents) {
            // Skips components with id 0 and blank values, so an empty field sends no answer
            // unless the next loop adds one for it.
            if (component.id != 0 && component.componentValue.isNotBlank()) {
                answers.add(ClubAnswer(component.componentValue, component.id, null))
            }
        }

        // A child question that had a saved answer but now has no non-blank value (cleared, or its
        // section removed by deleteChild) is still sent, with an empty string. Example: saved
        // answers for ids 40 and 41, with 41 removed from the form, gives the value of 40 plus ""
        // for 41.
        for (existingChildId in existingChildrenComponents) {
            if (answers.none { it.applicationFormQuestionId == existingChildId }) {
                answers.add(ClubAnswer("", existingChildId, null))
            }
        }

        // The form id comes from the questionId argument; the answers list is the only list filled
        // here.
        val clubApplicationForm = ClubApplicationForm(
            arguments?.getInt("questionId"), ArrayList(), answers, ArrayList()
        )

        val clubId = arguments?.getInt("clubId")
        val isMember = arguments?.getBoolean("isMember") == true

        // Members update their existing application and others activate the club. Each path logs
        // its own analytics event as soon as the request starts, without waiting for the result.
        if (isMember) {
            // Update club
            val updateClubRequest = UpdateClubRequest(clubApplicationForm, false)
            clubDetailViewModel.updateClub(updateClubRequest)
            clubDetailViewModel.logAnalyticsEventWithParam(AnalyticsEvent.CLUB_PROFILE_SAVE, "clubId=$clubId")
        } else {
            // Activate club
            val activateClubRequest = ActivateClubRequest(clubApplicationForm, true)
            clubDetailViewModel.activateClub(activateClubRequest)
            clubDetailViewModel.logAnalyticsEventWithParam(AnalyticsEvent.CLUB_PROFILE_REGISTER, "clubId=$clubId")
        }
    }

    /**
     * Builds the whole form from the first questionnaire's groups, placing every item, section
     * markers included, into one of three layouts. Items are gathered into items until a
     * SECTION-END, and that run is then routed by the flags set at the last SECTION-BEGIN: child
     * sections go to llChildren and onto childrenItems, the -111 section also goes to llChildren,
     * and other sections go to llBeforeChildren or llAfterChildren.
     */
    private fun handleSuccess(
        answers: ClubAnswerResponse?,
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) {

        // Resets all views, component lists and counters first, so a repeated call starts from an
        // empty form.
        binding.llChildren.removeAllViews()
        binding.llBeforeChildren.removeAllViews()
        binding.llAfterChildren.removeAllViews()

        dynamicEditableComponents = ArrayList()
        existingChildrenComponents = ArrayList()
        childrenItems.clear()

        currentChildrenCount = 0
        existingChildrenCount = 1

        var hasSeenChild = false

        val items = ArrayList<QuestionnaireItem>()

        // Reads the questionnaire already stored in the view model rather than the answers
        // argument; an empty questionnaire list leaves the form empty.
        val data = clubDetailViewModel.questionnaire.value!!.data
        if (data?.questionnaires.isNullOrEmpty()) return
        val section = data?.questionnaires?.get(0)

        var isChildrenSection = false
        var isAddNewChildSection = false

        for (group in section?.groups.orEmpty()) {
            for (item in group.items) {
                items.add(item)

                if (item.controlType == "SECTION-BEGIN") {
                    // Because items is emptied at every SECTION-END, this check normally sees this
                    // SECTION-BEGIN item plus anything placed after the previous section; a
                    // question containing either filter marks a child section.
                    isChildrenSection =
                        items.any { it.question!!.contains(childFilter) } || items.any {
                            it.question!!.contains(childFilterTwo)
                        }
                    // A section whose SECTION-BEGIN has question id -111 is placed in llChildren
                    // without being pushed onto childrenItems or counted as a child.
                    isAddNewChildSection = item.questionId == -111
                }

                if (item.controlType == "SECTION-END") {
                    val linearLayout: LinearLayout

                    // Every child section is pushed, including ones not shown, so addChild can
                    // bring them in later in questionnaire order.
                    if (isChildrenSection) {
                        // Add item to stack
                        childrenItems.push(ArrayList(items))

                        items.forEach {
                            // Section markers carry no answer, so they are not recorded.
                            if (it.controlType != "SECTION-END" && it.controlType != "SECTION-BEGIN") {
                                val hasExistingChild = answers?.applicationFormAnswers?.any { ans ->
                                    ans.questionId == it.questionId
                                } == true

                                // Records ids of child questions with saved answers, for
                                // onCompleteClick.
                                if (hasExistingChild) existingChildrenComponents.add(it.questionId)
                            }
                        }

                        linearLayout = binding.llChildren

                        // Add child res
                        if (currentChildrenCount >= existingChildrenCount) {
                            // The first child section is always shown, because 0 < 1. A later one
                            // is shown only when it holds a saved answer, which raises
                            // existingChildrenCount so the next one is tested too. Example: three
                            // child sections with answers only in the second: the first is shown
                            // (count 1), the second is shown (existing 2, count 2), and the third
                            // is skipped, leaving it for addChild.
                            if (items.any { item -> answers?.applicationFormAnswers?.any { ans -> ans.questionId == item.questionId } == true }) {
                                existingChildrenCount++
                            } else {
                                // A skipped section stays on the stack, but its items are dropped
                                // and nothing is rendered for it.
                                items.clear(); hasSeenChild = true; continue
                            }
                        }
                        currentChildrenCount++
                        hasSeenChild = true
                    } else if (isAddNewChildSection) {
                        // Add child res
                        linearLayout = binding.llChildren

                        items.forEach {
                            if (it.controlType != "SECTION-END" && it.controlType != "SECTION-BEGIN") {
                                val hasExistingChild = answers?.applicationFormAnswers?.any { ans ->
                                    ans.questionId == it.questionId
                                } == true

                                if (hasExistingChild) existingChildrenComponents.add(it.questionId)
                            }
                        }
                    } else {
                        // Non-child sections are placed before or after the children card
                        // depending on whether any child section, shown or skipped, came earlier.
                        if (!hasSeenChild) {
                            linearLayout = binding.llBeforeChildren
                        } else {
                            linearLayout = binding.llAfterChildren
                        }
                    }

                    // Every gathered item is rendered, section markers too, with the saved answer
                    // for its question id if there is one.
                    if (items.isNotEmpty()) {
                        items.forEach {
                            val existingAnswer =
                                answers?.applicationFormAnswers?.find { ans -> ans.questionId == it.questionId }
                            addDynamicView(
                                linearLayout, it, inflater, container, existingAnswer?.answer
                            )
                        }
                        items.clear()
                    }
                }
            }
        }

        // The children card, with its add and delete buttons, belongs to questionnaires that have
        // a child section.
        binding.cvChildren.visibility = if (childrenItems.isEmpty()) View.GONE else View.VISIBLE
        binding.bComplete.applyEnabled()
    }

    private fun handleRegistrationError(errorBody: String?) {
        // Marks each component whose question id appears in the error list. Only the first error
        // in the list gets the flag set to true in applyError.
        // A body that does not parse or has no answers list shows the system error message instead.
        val errorResponse = parseRegistrationError(errorBody, binding.root, requireContext()) ?: return

        for (component in dynamicEditableComponents) {
            if (component is IEditableDynamicComponent) {
                val correspondingStatus = errorResponse.applicationFormAnswers.find {
                    it.questionId == component.id
                }

                if (correspondingStatus != null) {
                    component.applyError(
                        correspondingStatus.status?.description.toString(),
                        errorResponse.applicationFormAnswers.indexOf(correspondingStatus) == 0
                    )
                }
            }
        }
    }

    /**
     * Removes the last shown child section, but never the first: with one section shown, its
     * fields are only cleared. The section stays on childrenItems, so addChild can show it again,
     * and its ids stay in existingChildrenComponents, so its saved answers are sent as blank.
     */
    private fun deleteChild() {
        if (currentChildrenCount > 1) {
            val children = childrenItems[currentChildrenCount - 1] ?: return
            // Counts every item except SECTION-END, so the trailing views removed match the
            // section only if a SECTION-END item adds no view to llChildren.
            val viewCount = children.count { item ->
                item.controlType != "SECTION-END"
            }

            binding.llChildren.removeViews(binding.llChildren.childCount - viewCount, viewCount)
            currentChildrenCount--

            for (child in children) {
                val component = dynamicEditableComponents.find { it.id == child.questionId } ?: continue
                dynamicEditableComponents.remove(component)
                invalidEditableComponents.remove(component)

                // Re-enables completion once no invalid field remains after the removal.
                if (invalidEditableComponents.isEmpty()) {
                    completeButton?.applyEnabled()
                }
            }
        } else {
            val children = childrenItems[currentChildrenCount - 1] ?: return

            for (child in children) {
                val component = dynamicEditableComponents.find { it.id == child.questionId } ?: continue

                if (component is IEditableDynamicComponent) {
                    // Clearing the value and dropping the field from the invalid list leaves an
                    // empty section that no longer blocks completion.
                    component.changeValue("")
                    invalidEditableComponents.remove(component)
                }
            }

            binding.bDeleteChild.requestFocus()
        }
    }

    /**
     * Shows the next stacked child section, if one remains, at the end of llChildren, pre-filling
     * it from the member's saved answers when clubAnswers holds any. Nothing happens when every
     * stacked section is already shown.
     */
    private fun addChild() {
        if (currentChildrenCount < childrenItems.size) {
            val children = childrenItems[currentChildrenCount] ?: return

            children.forEach { item ->
                val answerExisting =
                    clubDetailViewModel.clubAnswers.value?.data?.applicationFormAnswers?.find { it.questionId == item.questionId }
                addDynamicView(
                    binding.llChildren,
                    item,
                    LayoutInflater.from(context),
                    binding.root,
                    answerExisting?.answer
                )
            }

            currentChildrenCount++
        }
    }

    private fun handleLoading() {
    }

    private fun handleError() {
    }
}
