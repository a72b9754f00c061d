/*
 * Shows the line challenges in a pull-to-refresh list and forwards item taps from the adapter. The
 * fragment uses the activity-scoped ChallengesViewModel. onCreate logs the page-open event and
 * requests the list. onViewCreated observes challengesList and hands each emission to the adapter.
 * Detail and start taps act only when the item has a challengeId.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentChallengesListBinding
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChallengesListFragment : Fragment(), ChallengesListAdapter.OnChallengeItemClick{

    private var _binding: FragmentChallengesListBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Activity-scoped through Koin, so the loaded list outlives this fragment's view and fragment
     * recreation.
     */
    private val viewModel by activityViewModel<ChallengesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated, so returning from the back stack with a
        // rebuilt view neither logs nor refetches again.
        viewModel.logAnalyticsEvent(AnalyticsEvent.CHALLENGES_OPEN_PAGE)
        viewModel.getLineChallengesList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentChallengesListBinding.inflate(inflater, container, false)
        val root = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            val adapter = ChallengesListAdapter( it, this)
            binding.rvChallenges.layoutManager = LinearLayoutManager(binding.rvChallenges.context)
            binding.rvChallenges.adapter = adapter

            // Bound to viewLifecycleOwner, so the observer is removed with the view and re-added
            // on recreation.
            viewModel.challengesList.observe(viewLifecycleOwner) {
                adapter.differ.submitList(it)
                // Only this observer stops the refresh spinner, so a refresh spins until
                // challengesList emits again.
                _binding?.srLayout?.isRefreshing = false
            }
        }
        binding.srLayout.setOnRefreshListener {
            // Caches are invalidated before the list is requested again.
            viewModel.invalidateCaches()
            viewModel.getLineChallengesList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained.
        _binding = null
    }

    override fun onDetailsClick(lineItem: LineChallengeItem, position: Int) {
        val bundle = Bundle()
        // Items without a challengeId are ignored and no navigation happens.
        lineItem.challengeId?.let {
            bundle.putInt("challengeId", it)
            findNavController().navigate(R.id.action_challengesListFragment_to_challengeDetailsFragment,
                bundle)
        }
    }

    override fun onStartClick(lineItem: LineChallengeItem, position: Int) {
        lineItem.challengeId?.let {
            viewModel.startChallenge(it, lineItem.cacheKey)
            viewModel.logAnalyticsEventWithParam(AnalyticsEvent.CHALLENGES_ACCEPT, "challengeId=$it")
        }
    }
}
