/*
 * Shows the family screen for the logged member. On creation it asks FamilyViewModel for member
 * info and pending requests, and observers on the LiveData results fill five RecyclerView adapters
 * and switch layout groups between the main-member and ordinary-member views. Requests are split
 * by whether the logged member sent or received them and by request type. The adapters call back
 * into this fragment to accept, reject or delete requests or to remove members. A card number
 * field, filled by typing or through the shared barcode view model, is checked on each change and
 * drives a join request, and confirm buttons stay loading until an update result arrives.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.CreateFamilyRequest
import com.telrovik.multiplussuperkartica.data.api.response.MemberItem
import com.telrovik.multiplussuperkartica.data.api.response.MemberResponse
import com.telrovik.multiplussuperkartica.data.api.response.RequestsResponse
import com.telrovik.multiplussuperkartica.databinding.FragmentFamilyBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.barcode.ProfileBarcodeViewModel
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.applyDisabled
import com.telrovik.multiplussuperkartica.util.applyEnabled
import com.telrovik.multiplussuperkartica.util.formatFullName
import com.telrovik.multiplussuperkartica.util.formatShortFullName
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.isCardNumber
import com.telrovik.multiplussuperkartica.util.setLoading
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the callback target for all three adapter types, so every row action ends in one of the
 * handle...Click overrides at the end, which forward to FamilyViewModel and log an analytics
 * event.
 */
class FamilyFragment : Fragment(), FamilyMembersAdapter.FamilyMemberCallback, FamilyRequestAdapter.FamilyRequestCallback, FamilyMyRequestAdapter.FamilyMyRequestCallback {
    /**
     * Set in onCreateView and used by every handler; the observers are bound to
     * viewLifecycleOwner, so they only run while this view exists.
     */
    private lateinit var binding: FragmentFamilyBinding
    /**
     * Holds the members other than the main member; lists are submitted to it only in the
     * main-member view.
     */
    private lateinit var familyMembersAdapter: FamilyMembersAdapter
    /**
     * Two instances of the same adapter class: this one shows received requests of type 1,
     * mainFamilyRequestAdapter received requests of type 2.
     */
    private lateinit var joinFamilyRequestAdapter: FamilyRequestAdapter
    private lateinit var mainFamilyRequestAdapter: FamilyRequestAdapter
    /**
     * Requests the logged member sent: this instance holds type 2, myJoinFamilyRequestAdapter
     * holds type 1.
     */
    private lateinit var myRequestAdapter: FamilyMyRequestAdapter
    private lateinit var myJoinFamilyRequestAdapter: FamilyMyRequestAdapter
    /**
     * Scoped to this fragment; besides the LiveData results it holds loggedMemberId and
     * mainMemberId, which the click handlers and the request filters read.
     */
    private val familyViewModel: FamilyViewModel by viewModel()
    /**
     * The ProfileBarcodeViewModel shared with the barcode screen through the activity. It is read
     * here only for the cardNumber LiveData that feeds the input field.
     */
    private val sharedProfileBarcodeViewModel: ProfileBarcodeViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFamilyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers submit to adapters created in initUI, so initUI must run before any result
        // can be delivered.
        initUI()
        addObservers()
    }

    /**
     * The fetches start here rather than in onViewCreated, so they run once per fragment instance;
     * when the view is recreated, for example on coming back from the barcode screen, the
     * re-attached observers get the last stored LiveData values instead of a new load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        familyViewModel.getMemberInfo()
        familyViewModel.getMemberRequests()
        familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_OPEN_PAGE)
    }

    private fun initUI() {
        familyMembersAdapter = FamilyMembersAdapter(this)
        binding.rvMembers.apply {
            adapter = familyMembersAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        joinFamilyRequestAdapter = FamilyRequestAdapter(this)
        binding.rvJoinFamilyRequests.apply {
            adapter = joinFamilyRequestAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        mainFamilyRequestAdapter = FamilyRequestAdapter(this)
        binding.rvMainFamilyRequests.apply {
            adapter = mainFamilyRequestAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        myRequestAdapter = FamilyMyRequestAdapter(this)
        binding.rvMyRequests.apply {
            adapter = myRequestAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        myJoinFamilyRequestAdapter = FamilyMyRequestAdapter(this)
        binding.rvMyJoinFamilyRequests.apply {
            adapter = myJoinFamilyRequestAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // These six listeners swap clMainNonAdminButton for one of two confirmation groups and
        // back, giving a two-step confirm for the main-member request and for leaving.
        binding.bMainMember.setOnClickListener {
            binding.clMainNonAdminButton.isGone = true
            binding.clMainMemberButtonGroup.isVisible = true
        }

        binding.bMainMemberCancel.setOnClickListener {
            binding.clMainNonAdminButton.isVisible = true
            binding.clMainMemberButtonGroup.isGone = true
        }

        // The loading state set here outlives the hidden group; it is cleared only by the
        // memberUpdateResult or requestUpdateResult observer.
        binding.bMainMemberConfirm.setOnClickListener {
            binding.bMainMemberConfirm.setLoading(requireContext(), true)
            binding.clMainNonAdminButton.isVisible = true
            binding.clMainMemberButtonGroup.isGone = true
            familyViewModel.createMainFamilyMemberRequest(loggedMemberId = familyViewModel.loggedMemberId)
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_MAIN_JOIN)
        }

        binding.bLeaveFamily.setOnClickListener {
            binding.clMainNonAdminButton.isGone = true
            binding.clLeaveButtonGroup.isVisible = true
        }

        binding.bLeaveCancel.setOnClickListener {
            binding.clMainNonAdminButton.isVisible = true
            binding.clLeaveButtonGroup.isGone = true
        }

        binding.bLeaveConfirm.setOnClickListener {
            binding.clMainNonAdminButton.isVisible = true
            binding.clLeaveButtonGroup.isGone = true
            binding.bLeaveConfirm.setLoading(requireContext(), true)
            // Leaving removes the logged member itself; loggedMemberId must be set before this
            // runs, since the !! throws on null.
            familyViewModel.deleteMember(memberId = familyViewModel.loggedMemberId!!)
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_LEAVE)
        }

        // The field's text is sent unchanged as targetCardCode; the watcher disables this button
        // through handleCardError whenever the text fails isCardNumber.
        binding.bJoinFamilyConfirm.setOnClickListener {
            binding.bJoinFamilyConfirm.setLoading(requireContext(), true)
            familyViewModel.createRequest(
                request = CreateFamilyRequest(
                    memberId = familyViewModel.loggedMemberId!!,
                    targetCardCode = binding.cardNumberInputEditText.text.toString()
                )
            )
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_JOIN)
        }

        // Cancel puts the default "637700" back, which the watcher treats like an empty field and
        // so hides the join controls.
        binding.bJoinFamilyCancel.setOnClickListener {
            binding.cardNumberInputEditText.setText("637700")
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_JOIN_CANCEL)
        }

        // The default text is set before the watcher is added, so this first setText does not run
        // afterTextChanged and the initial visibility of the join controls comes from the layout.
        binding.cardNumberInputEditText.setText("637700")
        // Caps the field at AppConstant.CARD_MAX_CHAR_SIZE characters.
        binding.cardNumberInputEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(AppConstant.CARD_MAX_CHAR_SIZE)
        )

        // A scanned number comes back through sharedProfileBarcodeViewModel.cardNumber, which
        // addObservers watches.
        binding.barcodeButton.setOnClickListener {
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_JOIN_BARCODE)
            findNavController().navigate(R.id.action_familyFragment_to_profileBarcodeFragment)
        }

        binding.cardNumberInputEditText.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs for typed input and for every setText, including the resets in the observers.
            // Blank or default text counts as no input: the join controls hide, the barcode button
            // returns and handleCardSuccess clears any error styling. Any other text shows the
            // join controls and is checked with isCardNumber, so text that fails it gets the error
            // background and a disabled confirm button.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isBlank() || s.toString() == "637700") {
                    binding.llJoinFamilyButtonGroup.isGone = true
                    binding.ivJoinFamilyDesc.isGone = true
                    binding.clearTextButton.isGone = true
                    binding.barcodeButton.isVisible = true
                    binding.barcodeButton.isVisible = true
                    handleCardSuccess()
                } else {
                    binding.barcodeButton.isGone = true
                    binding.clearTextButton.isVisible = true
                    binding.llJoinFamilyButtonGroup.isVisible = true
                    binding.ivJoinFamilyDesc.isVisible = true
                    if (isCardNumber(s.toString())) {
                        handleCardSuccess()
                    } else {
                        handleCardError()
                    }
                }
            }
        })

        // Resets to the default rather than to empty; the watcher then brings back the barcode
        // button and hides this clear button.
        binding.clearTextButton.setOnClickListener {
            binding.cardNumberInputEditText.setText("637700")
            binding.llJoinFamilyButtonGroup.isGone = true
            binding.ivJoinFamilyDesc.isGone = true
        }

        // A pull to refresh fetches the same two requests as the first load. Each observer stops
        // the refresh indicator on its first result.
        binding.refreshLayout.setOnRefreshListener {
            familyViewModel.getMemberInfo()
            familyViewModel.getMemberRequests()
        }
    }

    private fun addObservers() {
        // A result of memberResult, not Loading, stops the refresh spinner. With two fetches
        // running, the first result to arrive ends it.
        familyViewModel.memberResult.observe(viewLifecycleOwner) {
            if (it !is BaseResponse.Loading) binding.refreshLayout.isRefreshing = false
            when (it) {
                is BaseResponse.Success -> {
                    // Assumes a Success always carries data, since the !! throws otherwise.
                    handleSuccess(it.data!!)
                }
                is BaseResponse.Error -> {
                    handleError()
                    // The activity is cast to MainActivity, so this fragment must be hosted there
                    // or the cast throws.
                    handleErrorResponse(
                        baseResponse = it,
                        view = binding.root,
                        context = requireContext(),
                        context1 = activity as MainActivity
                    )
                }
                is BaseResponse.Loading -> {
                    handleLoading()
                }
            }
        }

        familyViewModel.memberRequestsResult.observe(viewLifecycleOwner) {
            if (it !is BaseResponse.Loading) binding.refreshLayout.isRefreshing = false
            when (it) {
                is BaseResponse.Success -> {
                    handleRequestSuccess(it.data!!)
                }
                is BaseResponse.Error -> {
                    handleError()
                    handleErrorResponse(
                        baseResponse = it,
                        view = binding.root,
                        context = requireContext(),
                        context1 = activity as MainActivity
                    )
                }
                is BaseResponse.Loading -> {
                    handleLoading()
                }
            }
        }

        // Neither update observer knows which confirm button started the call, so both clear the
        // loading state on all three.
        familyViewModel.memberUpdateResult.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResponse.Success -> {
                    binding.bJoinFamilyConfirm.setLoading(requireContext(), false)
                    binding.bLeaveConfirm.setLoading(requireContext(), false)
                    binding.bMainMemberConfirm.setLoading(requireContext(), false)
                    // Setting null leaves the field empty, which the watcher treats as no input
                    // and hides the join controls.
                    binding.cardNumberInputEditText.setText(null)
                    handleCardSuccess()
                }
                is BaseResponse.Error -> {
                    binding.bJoinFamilyConfirm.setLoading(requireContext(), false)
                    binding.bLeaveConfirm.setLoading(requireContext(), false)
                    binding.bMainMemberConfirm.setLoading(requireContext(), false)
                    handleErrorResponse(
                        baseResponse = it,
                        view = binding.root,
                        context = requireContext(),
                        context1 = activity as MainActivity
                    )
                }

                is BaseResponse.Loading -> {}
            }
        }
        familyViewModel.requestUpdateResult.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResponse.Success -> {
                    binding.bJoinFamilyConfirm.setLoading(requireContext(), false)
                    binding.bLeaveConfirm.setLoading(requireContext(), false)
                    binding.bMainMemberConfirm.setLoading(requireContext(), false)
                    // Unlike memberUpdateResult, a request update restores the default text
                    // instead of emptying the field; the watcher reacts the same way to both.
                    binding.cardNumberInputEditText.setText("637700")
                    handleCardSuccess()
                }
                is BaseResponse.Error -> {
                    binding.bJoinFamilyConfirm.setLoading(requireContext(), false)
                    binding.bLeaveConfirm.setLoading(requireContext(), false)
                    binding.bMainMemberConfirm.setLoading(requireContext(), false)
                    handleErrorResponse(
                        baseResponse = it,
                        view = binding.root,
                        context = requireContext(),
                        context1 = activity as MainActivity
                    )
                }

                is BaseResponse.Loading -> {}
            }
        }
        // Only a non-empty number is copied in; setText then runs the watcher, so a scanned number
        // is checked like typed input.
        sharedProfileBarcodeViewModel.cardNumber.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.cardNumberInputEditText.setText(it)
            }
        }
    }

    /**
     * Sorts requests on two axes: memberFrom equal to loggedMemberId means the logged member sent
     * it, memberTo equal means it was received, and requestTypeId 1 or 2 picks the join or main
     * list, matching the analytics split in the callbacks. For example, with logged member 7, a
     * request from 7 to 12 of type 2 lands only in myRequestList. Requests of another type or with
     * null ends appear in no list.
     */
    private fun handleRequestSuccess(requestsResponse: RequestsResponse) {
        val myRequestList = requestsResponse.requests.filter {
            it.memberFrom?.memberId == familyViewModel.loggedMemberId &&
                    it.requestType?.requestTypeId == 2
        }

        val myJoinRequestList = requestsResponse.requests.filter {
            it.memberFrom?.memberId == familyViewModel.loggedMemberId &&
                    it.requestType?.requestTypeId == 1
        }

        val joinRequestList = requestsResponse.requests.filter {
            it.memberTo?.memberId == familyViewModel.loggedMemberId &&
                    it.requestType?.requestTypeId == 1
        }

        val mainRequestList = requestsResponse.requests.filter {
            it.memberTo?.memberId == familyViewModel.loggedMemberId &&
                    it.requestType?.requestTypeId == 2
        }

        // Each list is submitted even when empty, while its tab is shown only when the list has
        // entries.
        mainFamilyRequestAdapter.submitList(ArrayList(mainRequestList))
        if (mainRequestList.any()) {
            binding.clMainFamilyRequestTab.isVisible = true
        } else binding.clMainFamilyRequestTab.isGone = true


        joinFamilyRequestAdapter.submitList(ArrayList(joinRequestList))
        if (joinRequestList.any()) {
            binding.clJoinFamilyRequestTab.isVisible = true
        } else binding.clJoinFamilyRequestTab.isGone = true

        // A pending sent type 2 request also hides bMainMember, so that button is offered only
        // while no such request exists.
        myRequestAdapter.submitList(ArrayList(myRequestList))
        if (myRequestList.any()) {
            binding.clMyRequestTab.isVisible = true
            binding.bMainMember.isGone = true
        }
        else {
            binding.clMyRequestTab.isGone = true
            binding.bMainMember.isVisible = true
        }

        myJoinFamilyRequestAdapter.submitList(ArrayList(myJoinRequestList))
        if (myJoinRequestList.any()) {
            binding.clMyRequestJoinFamilyTab.isVisible = true
        } else binding.clMyRequestJoinFamilyTab.isGone = true
    }

    /**
     * Needs both a member with memberTypeId 1 and the logged member in membersBasicData; if either
     * is missing it returns before touching the views, leaving the previous state on screen.
     * mainMemberId is stored before the comparison that picks the layout: with loggedMemberId 7
     * and main member 7 the admin view is built, otherwise the ordinary member view.
     */
    private fun handleSuccess(memberResponse: MemberResponse) {
        val mainMember = memberResponse.membersBasicData.firstOrNull {
            it.memberType.memberTypeId == 1
        } ?: return
        val loggedInMember = memberResponse.membersBasicData.firstOrNull {
            it.memberId == familyViewModel.loggedMemberId
        } ?: return


        familyViewModel.mainMemberId = mainMember.memberId
        binding.tvName.text = formatFullName(mainMember.name, mainMember.lastName)
        // The link color and LinkMovementMethod make links in the description text clickable.
        binding.tvFamilyDescription.setLinkTextColor(requireContext().getColor(R.color.hyper_link))
        binding.tvFamilyDescription.movementMethod = LinkMovementMethod.getInstance()

        if (familyViewModel.mainMemberId == familyViewModel.loggedMemberId)
            setupMainUserView(memberResponse = memberResponse)
        else setupNonMainUserView(memberResponse = memberResponse, loggedMember = loggedInMember)
    }

    private fun setupNonMainUserView(memberResponse: MemberResponse, loggedMember: MemberItem) {
        if (memberResponse.membersBasicData.count() == 1) {
            binding.clAdminTab.isGone = true
            binding.clMembersTab.isGone = true
            binding.clMainNonAdminButton.isGone = true
            binding.clMainMemberButtonGroup.isGone = true
            binding.clLeaveButtonGroup.isGone = true
        } else {
            binding.clAdminTab.isGone = true
            binding.clMembersTab.isVisible = true
            binding.clMainNonAdminButton.isVisible = true
            binding.clMainMemberButtonGroup.isGone = true
            binding.clLeaveButtonGroup.isGone = true
            binding.tvNonAdminName.text =
                formatShortFullName(loggedMember.name, loggedMember.lastName)
        }
    }

    /**
     * The admin path never shows the ordinary-member buttons or confirmation groups. With other
     * members present it shows the admin tab and submits every member whose type is not 1; if that
     * filter finds none, nothing is submitted and the adapter keeps whatever list it had.
     */
    private fun setupMainUserView(memberResponse: MemberResponse) {
        binding.clMainNonAdminButton.isGone = true
        binding.clMainMemberButtonGroup.isGone = true
        binding.clLeaveButtonGroup.isGone = true
        if (memberResponse.membersBasicData.count() == 1) {
            binding.clAdminTab.isGone = true
            binding.clMembersTab.isGone = true
        } else {
            binding.clMembersTab.isGone = true
            binding.clAdminTab.isVisible = true
            memberResponse.membersBasicData.filter { it.memberType.memberTypeId != 1 }.toList().also {
                if (it.any()) {
                    familyMembersAdapter.submitList(it)
                }
            }
        }
    }

    private fun handleLoading() {}

    /**
     * Restores the normal background, hides the error text and enables the join confirm button,
     * also clearing its loading state.
     */
    private fun handleCardSuccess() {
        binding.cardNumberInputEditText.background =
            ResourcesCompat.getDrawable(resources, R.drawable.text_input_background, null)
        binding.cardNumberErrorTextView.isGone = true
        binding.bJoinFamilyConfirm.applyEnabled()
        binding.bJoinFamilyConfirm.setLoading(requireContext(), false)
    }

    /**
     * Mirror of handleCardSuccess: error background, visible error text and a disabled confirm
     * button.
     */
    private fun handleCardError() {
        binding.cardNumberInputEditText.background =
            ResourcesCompat.getDrawable(resources, R.drawable.text_input_error_background, null)
        binding.cardNumberErrorTextView.isVisible = true
        binding.bJoinFamilyConfirm.applyDisabled()
        binding.bJoinFamilyConfirm.setLoading(requireContext(), false)
    }

    private fun handleError() {

    }

    /**
     * Each request callback forwards the id to FamilyViewModel and picks the analytics event by
     * type: 1 logs the join variant, any other value the main-join variant.
     */
    override fun handleRejectRequestClick(requestId: Int, requestTypeId: Int) {
        familyViewModel.rejectRequest(requestId = requestId)
        if (requestTypeId == 1) {
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_JOIN_REJECT)
        } else {
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_MAIN_JOIN_REJECT)
        }
    }

    override fun handleAcceptRequestClick(requestId: Int, requestTypeId: Int) {
        familyViewModel.confirmRequest(requestId = requestId)
        if (requestTypeId == 1) {
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_JOIN_CONFIRM)
        } else {
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_MAIN_JOIN_CONFIRM)
        }
    }

    /**
     * For type 1 this logs MY_ACCOUNT_JOIN_CANCEL, the same event the join cancel button logs.
     */
    override fun handleDeleteMyRequestClick(requestId: Int, requestTypeId: Int) {
        familyViewModel.deleteRequest(requestId = requestId)
        if (requestTypeId == 1) {
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_JOIN_CANCEL)
        } else {
            familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_MAIN_JOIN_CANCEL)
        }
    }

    /**
     * Removes the given member from the members list in the admin view; the leave button uses the
     * same deleteMember call for the logged member.
     */
    override fun handleDeleteMemberClick(memberId: Int) {
        familyViewModel.deleteMember(memberId = memberId)
        familyViewModel.logAnalyticsEvent(AnalyticsEvent.MY_ACCOUNT_REMOVE)
    }
}
