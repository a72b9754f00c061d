/*
 * Shows one challenge's reward details in a list, using the ChallengesViewModel scoped to the
 * activity. Loading runs in a chain: the challenges list arrives, the challenge id from the
 * arguments is checked against it, its balance is requested, and the resulting reward rows fill
 * the adapter and reveal the view. Pull-to-refresh clears caches and repeats the same chain.
 * Adapter callbacks start the challenge, follow deep links or open threshold screens.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrovik.multiplussuperkartica.databinding.FragmentChallengeDetailsBinding
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.rewardpointdetails.RewardPointDetailsAdapter
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.DeepLinkHandler
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChallengeDetailsFragment : Fragment(), RewardPointDetailsAdapter.RewardPointsDetailsCallback {

    private var _binding: FragmentChallengeDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window.
     */
    private val binding: FragmentChallengeDetailsBinding get() = _binding!!
    /**
     * Because the instance is scoped to the activity, its LiveData can already hold values from
     * another screen and replays them when observed here.
     */
    private val viewModel: ChallengesViewModel by activityViewModel()
    private val dataAdapter by lazy { RewardPointDetailsAdapter(this, true) }
    /**
     * Holds the last rows delivered, so onStartChallenge can edit header rows and resubmit them
     * without a fetch.
     */
    private var currentData: List<RewardPointDetailsDataModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent, and requireArguments throws if no arguments
        // were set.
        val challengeId = requireArguments().getInt(ARG_CHALLENGE_ID)
        viewModel.logAnalyticsEventWithParam(
            AnalyticsEvent.CHALLENGES_OPEN_DETAILS,
            "challengeId=$challengeId"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChallengeDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.rvRewardPointsDetails) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = dataAdapter
        }

        fetchData()
        // Handle pull-to-refresh
        binding.srLayout.setOnRefreshListener {
            viewModel.invalidateCaches()
            viewModel.getLineChallengesList()
        }
    }

    private fun fetchData() {
        // When challenges list is available check data for the current challenge
        viewModel.challengesList.observe(viewLifecycleOwner) { channels ->
            val challengeId = requireArguments().getInt(ARG_CHALLENGE_ID)
            // If the challenge is no longer listed, for example after a refresh, the screen pops
            // back instead of showing stale details.
            if (channels.any { it.challengeId == challengeId}) {
                viewModel.getBalance(challengeId)
            } else {
                findNavController().popBackStack()
            }
        }

        // Show UI when data is loaded
        viewModel.rewardLiveData.observe(viewLifecycleOwner) { rewardPointDetails ->
            _binding?.srLayout?.isRefreshing = false
            // The same path serves both the first load and a refresh, so the spinner is always
            // stopped here.
            dataAdapter.setData(rewardPointDetails)
            currentData = rewardPointDetails
            // The content is made visible only once details have arrived.
            binding.root.visibility = View.VISIBLE
        }

        // Starts the chain of list, then balance, then reward rows.
        viewModel.getLineChallengesList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onStartChallenge(target: Int?, campaignCode: String?) {
        val challengeId = requireArguments().getInt(ARG_CHALLENGE_ID)
        // Started without a reload, so the header rows are marked started below with today's date
        // in the backend format, giving immediate feedback.
        viewModel.startChallengeNoLoad(challengeId, campaignCode)
        viewModel.logAnalyticsEventWithParam(
            AnalyticsEvent.CHALLENGES_ACCEPT,
            "challengeId=$challengeId"
        )
        currentData.forEach { item ->
            if (item is RewardPointDetailsDataModel.LineChallengeHeader) {
                item.activationDate = SimpleDateFormat(AppConstant.DEFAULT_BACKEND_DATE_FORMAT, Locale.getDefault()).format(Date())
                item.isStarted = true
            }
        }
        dataAdapter.setData(currentData)
    }

    override fun onClickThrough(target: Int?, clickThrough: String) {
        viewModel.logAnalyticsEventWithParam(
            AnalyticsEvent.CHALLENGES_CLICK_THROUGH,
            "challengeId=$target"
        )
        // The cast throws if the host activity is not MainActivity.
        handleDeepLink(clickThrough, findNavController(), requireContext(), activity as MainActivity)
    }

    override fun onRewardThresholdItemClick(item: RewardPointDetailsDataModel.Threshold) {
        // Navigation happens only with both a screen id and a non-blank parameter key; otherwise
        // the click does nothing.
        if (item.screenId != null && !item.screenParamKey.isNullOrBlank()) {
            val deepLinkHandler = DeepLinkHandler(findNavController(), activity as MainActivity)
            deepLinkHandler.navigateTo(item.screenId.toString(), item.screenParamKey)
        }
    }

    companion object {
        const val ARG_CHALLENGE_ID = "challengeId"
    }
}
