/*
 * Shows the profile menu screen and sends each of its rows to a destination through the fragment's
 * NavController. onCreateView inflates the view binding, then onViewCreated calls setupUI, which
 * sets row visibility and attaches click listeners.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentMyProfileMenuBinding

class ProfileMenuFragment : Fragment() {

    /**
     * Assigned in onCreateView; setupUI can read it because onViewCreated runs only after
     * onCreateView returns.
     */
    private lateinit var binding: FragmentMyProfileMenuBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment framework, which adds the
        // returned view to container itself.
        binding = FragmentMyProfileMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    private fun setupUI() {
        // While GONE, this row takes no clicks, so its listener set below stays inactive until the
        // row is shown.
        binding.llCommChannells.visibility=View.GONE
        binding.myFamily.visibility=View.VISIBLE
        binding.changePasswordView.setOnClickListener {
            findNavController().navigate(R.id.action_profileMenuFragment_to_changePasswordFragment)
        }

        binding.suspendAccountView.setOnClickListener {
            findNavController().navigate(R.id.action_profileMenuFragment_to_suspendAccountFragment)
        }

        binding.myProfileView.setOnClickListener {
            findNavController().navigate(R.id.action_profileMenuFragment_to_editProfileFragment)
        }
        binding.myFamily.setOnClickListener {
            findNavController().navigate(R.id.action_profileMenuFragment_to_familyFragment)
        }
        binding.llCommChannells.setOnClickListener {
            findNavController().navigate(R.id.action_profileMenuFragment_to_communicationChannelFragment)
        }
    }
}
