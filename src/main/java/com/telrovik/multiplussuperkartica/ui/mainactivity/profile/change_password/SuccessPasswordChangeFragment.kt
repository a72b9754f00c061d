/*
 * Shows the screen for a completed password change and returns to the profile menu when the user
 * taps the main layout.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentSuccessBinding

class SuccessPasswordChangeFragment : Fragment() {
    /**
     * Assigned in onCreateView before any listener can use it.
     */
    private lateinit var binding: FragmentSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSuccessBinding.inflate(inflater, container,false)

        // The whole llMain area acts as the continue control. The action id must be defined from
        // the current destination in the navigation graph.
        binding.llMain.setOnClickListener {
            findNavController().navigate(R.id.action_successFragment_to_profileMenuFragment)
        }
        return binding.root
    }
}
