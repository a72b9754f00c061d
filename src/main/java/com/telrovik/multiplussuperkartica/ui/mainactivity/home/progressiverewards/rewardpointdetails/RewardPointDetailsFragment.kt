/*
 * Shows the reward circle's details through RewardPointDetailsAdapter, fed by
 * ProgressiveRewardsViewModel.rewardLiveData. On view creation it fetches the details;
 * pull-to-refresh drops caches and fetches again. The adapter calls back here for click-through
 * links, which are logged and handed to handleDeepLink. Threshold rows carrying a screen id and
 * parameter key are opened through DeepLinkHandler. Both navigation paths cast the host to
 * MainActivity, so this screen must be hosted there.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.rewardpointdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrovik.multiplussuperkartica.databinding.FragmentRewardPointDetailsBinding
import com.telrovik.multiplussuperkartica.domain.models.RewardPointDetailsDataModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.ProgressiveRewardsViewModel
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DeepLinkHandler
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The reward circle's details: header, one row per threshold of each cycle, the campaign duration
 * and the rules. Opened from the home ring or deep link 12, with the circle's challengeId.
 */
class RewardPointDetailsFragment : Fragment(), RewardPointDetailsAdapter.RewardPointsDetailsCallback {

    private var _binding: FragmentRewardPointDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so it keeps its own state apart from other screens that use
     * ProgressiveRewardsViewModel.
     */
    private val viewModel: ProgressiveRewardsViewModel by viewModel()
    /**
     * Needs no context, so unlike the list fragments it is never null.
     */
    private val dataAdapter by lazy { RewardPointDetailsAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRewardPointDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.rvRewardPointsDetails) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = dataAdapter
        }

        // Each delivery stops the spinner and replaces the adapter's data.
        viewModel.rewardLiveData.observe(viewLifecycleOwner) { rewardPointDetails ->
            _binding?.srLayout?.isRefreshing = false
            dataAdapter.setData(rewardPointDetails)
        }

        binding.srLayout.setOnRefreshListener {
            viewModel.invalidateCaches()
            viewModel.fetchRewardPointsDetails()
        }

        // Requested on every view creation, including when the view is recreated.
        viewModel.fetchRewardPointsDetails()
    }

    override fun onClickThrough(challengeId: Int?, link: String) {
        // The id from the adapter wins. When it is null, the fragment argument is used: a null
        // challengeId with argument 7 logs challengeId=7. If there are no arguments at all, it
        // logs challengeId=null.
        viewModel.logAnalyticsEventWithParam(
            AnalyticsEvent.CHALLENGES_CLICK_THROUGH,
            "challengeId=${challengeId ?: arguments?.getInt(ARG_CHALLENGE_ID)}"
        )
        // The cast throws if the host is not MainActivity.
        handleDeepLink(link, findNavController(), requireContext(), activity as MainActivity)
    }

    /**
     * Only line challenge headers carry a start button; this screen shows the circle, which has
     * none.
     */
    override fun onStartChallenge(id: Int?, cacheKey: String?) {}

    override fun onRewardThresholdItemClick(item: RewardPointDetailsDataModel.Threshold) {
        // Both values are needed: a null screenId or a blank key such as "  " does nothing.
        // Otherwise screenId 5 is sent as the string "5" together with the key.
        if (item.screenId != null && !item.screenParamKey.isNullOrBlank()) {
            DeepLinkHandler(findNavController(), activity as MainActivity)
                .navigateTo(item.screenId.toString(), item.screenParamKey)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val ARG_CHALLENGE_ID = "challengeId"
    }
}
