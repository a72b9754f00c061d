/*
 * Shows a confirmation screen after a profile edit. Tapping anywhere on the llMain layout
 * navigates to the profile menu through the navigation graph action.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.edit_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentSuccessEditProfileBinding

class SuccessEditProfileFragment : Fragment() {

    private var binding: FragmentSuccessEditProfileBinding?= null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passing false for attachToParent leaves the view detached, because the fragment manager
        // adds the returned root to the container itself.
        val fragmentBinding = FragmentSuccessEditProfileBinding.inflate(inflater, container, false)
        binding = fragmentBinding

        binding?.apply {
            llMain.setOnClickListener {
                this@SuccessEditProfileFragment.findNavController().navigate(R.id.action_successEditProfileFragment_to_profileMenuFragment)
            }
        }

        return fragmentBinding.root
    }
}
