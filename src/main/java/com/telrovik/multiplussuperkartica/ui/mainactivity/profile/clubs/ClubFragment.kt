/*
 * Shows the user's clubs in a list and opens a club's details on tap. Once the view exists it
 * creates the adapter, starts observing the view model's clubs LiveData and then asks the view
 * model to load, so the adapter is ready before any result is handled. A successful response is
 * flattened into one list, with each entry's isMember flag set by which group it came from. A tap
 * packs that entry's fields into navigation arguments.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.ClubBasicData
import com.telrovik.multiplussuperkartica.data.api.response.ClubResponse
import com.telrovik.multiplussuperkartica.databinding.FragmentClubBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClubFragment : Fragment(R.layout.fragment_club), ClubAdapter.ClubCallback {

    private lateinit var binding: FragmentClubBinding

    private val clubViewModel : ClubViewModel by viewModel()

    private lateinit var clubAdapter: ClubAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so it is logged once per fragment instance,
        // not each time the view is rebuilt after back navigation.
        clubViewModel.logAnalyticsEvent(AnalyticsEvent.CLUBS_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reassigned on every view creation, so binding always refers to the current view
        // hierarchy.
        binding = FragmentClubBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupObservers: handlerSuccess reads the lateinit clubAdapter, which
        // would throw if a value arrived before it was assigned.
        initUI()
        setupObservers()
        // Called on every view creation, so returning to this screen fetches the list again.
        clubViewModel.getClubs()
    }

    private fun initUI() {
        clubAdapter = ClubAdapter(this)
        binding.rvClubs.apply {
            adapter = clubAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setupObservers() {
        clubViewModel.clubs.observe(viewLifecycleOwner) { baseResponse ->
            when(baseResponse) {
                is BaseResponse.Success -> {
                    handlerSuccess(baseResponse.data)
                }
                is BaseResponse.Error -> {
                    handlerError()
                    // The cast assumes this fragment is hosted by MainActivity; any other host
                    // throws ClassCastException.
                    baseResponse.handleErrorResponse(binding.root,
                        requireContext(),
                        activity as MainActivity)
                }
                is BaseResponse.Loading -> {
                    handlerLoading()
                }
            }
        }
    }

    private fun handlerSuccess(data : ClubResponse?){
        // Non-members are added first and members after. For example, 2 other clubs and 1
        // membership club give a list of 3: two with isMember false, then one with true.
        val result = mutableListOf<ClubBasicData>()
        // A null payload still submits an empty list, which clears clubs shown earlier.
        if (data == null) {
            clubAdapter.submitList(result)
            return
        }
        data.otherClubs.forEach {
            // Sets the flag on the response's own object; this value is later passed to the
            // details screen as isMember.
            it.clubBasicData!!.isMember = false
            result.add(it.clubBasicData!!)
        }
        data.membershipClubs.forEach {
            it.clubBasicData!!.isMember = true
            result.add(it.clubBasicData!!)
        }
        clubAdapter.submitList(result)
    }

    private fun handlerError(){

    }

    private fun handlerLoading(){

    }

    override fun handleOnItemClick(clubBasicData: ClubBasicData) {

        // These keys are the argument names the details destination receives.
        val args = bundleOf(
            "clubId" to clubBasicData.clubId,
            "clubName" to clubBasicData.name,
            "clubCode" to clubBasicData.code,
            "isMember" to clubBasicData.isMember,
            "questionId" to clubBasicData.questionnaireId
        )
        // The NavDestination is looked up and its label set before navigating, so it carries this
        // club's name; the label stays until the next tap overwrites it, and a missing destination
        // is skipped by the safe call.
        val fragment = findNavController().findDestination(R.id.clubDetailsFragment)
        fragment?.label = clubBasicData.name

        findNavController().navigate(
            R.id.action_clubFragment_to_clubDetailsFragment, args)

    }
}
