/*
 * Shows the screen that follows a finished donation, where tapping either the icon or the redirect
 * button pops one step back up the navigation graph.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentCompleteDonationBinding

class CompleteDonationFragment : Fragment(R.layout.fragment_complete_donation) {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentCompleteDonationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment framework; the returned root
        // becomes the fragment's view.
        binding = FragmentCompleteDonationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Both click targets do the same thing, returning to the previous destination.
     */
    private fun initUI() {
        binding.ivComplete.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.bRedirect.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
