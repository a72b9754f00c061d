/*
 * Drives the complete-profile prompt through CompleteProfileDialogViewModel. Showing the dialog
 * raises a count, a successful raise fetches the snooze data again, and the returned count and
 * date decide what happens next. A count of three or more sends the user to edit the profile, and
 * a new snooze date dismisses the dialog.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.complete_profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.databinding.DialogCompleteProfileBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Prompts the user to complete the profile or snooze the prompt; after three or more counted
 * prompts, snoozing is disabled and the edit-profile screen opens.
 */
class CompleteProfileDialog : DialogFragment() {
    private lateinit var binding: DialogCompleteProfileBinding
    private val completeProfileDialogViewModel: CompleteProfileDialogViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCompleteProfileBinding.inflate(inflater, container, false)
        // Only the buttons or Back close the dialog; a tap outside it does nothing.
        dialog!!.setCanceledOnTouchOutside(false)

        // The first creation of the view raises the count; recreation after a configuration
        // change does not.
        if (savedInstanceState == null) {
            completeProfileDialogViewModel.increaseProfileSnooze()
        }
        completeProfileDialogViewModel.increaseResult.observe(viewLifecycleOwner) { response ->
            if (response is BaseResponse.Success) {
                // The count and date are fetched only after the raise succeeds, so they include
                // it.
                completeProfileDialogViewModel.getProfileSnooze()
            }
        }

        // Any new snooze date closes the dialog.
        completeProfileDialogViewModel.profileSnoozeDate.observe(viewLifecycleOwner) {
            dismiss()
        }

        completeProfileDialogViewModel.increaseProfileCount.observe(viewLifecycleOwner) { count ->
            if (count >= 3) {
                binding.bSnooze.isClickable = false
                findNavController().navigate(R.id.action_completeProfileDialog_to_editProfileFragment)
            }
        }

        binding.bRedirect.setOnClickListener {
            findNavController().navigate(R.id.action_completeProfileDialog_to_editProfileFragment)
        }

        binding.bSnooze.setOnClickListener {
            // Snoozing only stores a new date; the profileSnoozeDate observer then closes the
            // dialog.
            completeProfileDialogViewModel.setProfileSnoozeDate()
        }

        return binding.root
    }
}
