/*
 * Confirms leaving a club. Cancel pops back. Deactivate shows a spinner on its button and asks
 * DeactivateClubViewModel to deactivate by club code and id. The observed result then either
 * labels the completion destination with the club name and navigates there, or clears the spinner
 * and passes the response to the shared error handler.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.databinding.FragmentDeactivateClubBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setLoading
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the member to confirm leaving a club (arguments clubId, clubCode, clubName); on success the
 * completion screen shows with action DEACTIVATE.
 */
class DeactivateClubFragment : Fragment(R.layout.fragment_deactivate_club) {

    /**
     * Assigned in onCreateView and used from onViewCreated onward; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDeactivateClubBinding
    private val deactivateClubViewModel: DeactivateClubViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeactivateClubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt gives 0 for an absent key, so clubId is null only when the fragment has no
        // arguments at all, while clubCode is null whenever its key is absent; either null stops
        // here with IllegalArgumentException.
        val clubId = arguments?.getInt("clubId")
        val clubCode = arguments?.getString("clubCode")
        if (clubId == null || clubCode == null) throw IllegalArgumentException("Please pass valid arguments!")

        binding.bCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.bDeactivate.setOnClickListener {
            // The spinner stays on until the observer below receives Success or Error; Loading
            // leaves it as it is.
            binding.bDeactivate.setLoading(requireContext(), true)
            deactivateClubViewModel.deactivateClub(clubCode, clubId)
        }

        deactivateClubViewModel.deactivateClubResult.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    binding.bDeactivate.setLoading(requireContext(), false)
                    val bundle = Bundle()
                    bundle.putString("action", CompleteClubActionFragment.ACTION_DEACTIVATE)
                    // Runs before navigate so the destination already carries the club name as its
                    // label when it opens; an absent clubName sets the label to null.
                    findNavController().findDestination(R.id.completeClubActionFragment)?.label =
                        arguments?.getString("clubName")
                    findNavController().navigate(R.id.action_deactivateClubFragment_to_completeClubActionFragment, bundle)
                }
                is BaseResponse.Error -> {
                    binding.bDeactivate.setLoading(requireContext(), false)
                    response.handleErrorResponse(
                        binding.root,
                        requireContext(),
                        activity as MainActivity
                    )
                }
                is BaseResponse.Loading -> {}
            }
        }
    }
}
