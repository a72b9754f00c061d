/*
 * Shows a completion screen whose title depends on the "action" argument. CREATE and UPDATE each
 * get their own message; any other value, including DEACTIVATE or a missing argument, gets the
 * deactivation message. Tapping the check icon pops the back stack down to the club list.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentClubCompleteActionBinding

/**
 * Confirms a finished club action. The argument action (CREATE, UPDATE or DEACTIVATE) picks the
 * title; the check icon returns to the club list.
 */
class CompleteClubActionFragment : Fragment(R.layout.fragment_club_complete_action) {

    /**
     * Assigned in onCreateView and read in onViewCreated, which always runs after it.
     */
    private lateinit var binding: FragmentClubCompleteActionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClubCompleteActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ACTION_DEACTIVATE and a missing argument both fall to the else branch.
        binding.tvTitle.text = when (arguments?.getString("action")) {
            ACTION_CREATE -> getString(R.string.club_uspesno_aktivarn)
            ACTION_UPDATE -> getString(R.string.club_sacuvane_promene)
            else -> getString(R.string.club_uspesan_deaktiviran)
        }

        binding.ivComplete.setOnClickListener {
            // inclusive = false keeps clubFragment on top and removes everything above it. If
            // clubFragment is not on the back stack, nothing is popped.
            findNavController().popBackStack(R.id.clubFragment, false)
        }
    }

    companion object {
        const val ACTION_CREATE = "CREATE"
        const val ACTION_UPDATE = "UPDATE"
        const val ACTION_DEACTIVATE = "DEACTIVATE"
    }
}
