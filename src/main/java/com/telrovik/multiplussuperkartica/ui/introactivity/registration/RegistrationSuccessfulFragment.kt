/*
 * Shows the screen that confirms registration succeeded. Its single button sends the user on to
 * the main activity and closes the current one.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.RegistrationSuccessfulBinding

class RegistrationSuccessfulFragment: Fragment(R.layout.registration_successful) {
    private lateinit var binding :RegistrationSuccessfulBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated through the binding and returned here, so the layout id passed to
        // the constructor is not used for this view.
        binding = RegistrationSuccessfulBinding.inflate(inflater, container, false)
        binding.populateProfileButton.setOnClickListener{
            findNavController().navigate(R.id.action_registrationSuccessfulFragment_to_mainActivity)
            // Finishing right after navigating removes this activity, so pressing back in the main
            // activity does not return to registration.
            requireActivity().finish()
        }
        return binding.root
    }
}
