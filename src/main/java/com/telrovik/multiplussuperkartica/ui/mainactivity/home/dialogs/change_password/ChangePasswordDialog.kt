/*
 * Dialog that asks the user to change their password and counts how often the prompt is snoozed.
 * On first creation it raises the snooze count through the view model. When that call succeeds, it
 * reads the count back, and a count of three or more sends the user straight to the
 * change-password screen. The snooze button stores a snooze date, and the dialog closes once
 * passwordSnoozeDate emits. The redirect button opens the change-password screen directly.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.dialogs.change_password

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
import com.telrovik.multiplussuperkartica.databinding.DialogChangePasswordBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordDialog : DialogFragment() {
    private lateinit var binding: DialogChangePasswordBinding
    private val dialogChangePasswordViewModel: ChangePasswordDialogViewModel by viewModel()

    /**
     * Runs after onCreateView, so this full-width, wrap-content layout replaces the full-height
     * layout set there.
     */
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
        binding = DialogChangePasswordBinding.inflate(inflater, container, false)
        // Touching outside does not close the dialog.
        dialog!!.setCanceledOnTouchOutside(false)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The first creation of the view raises the count; recreation after a configuration
        // change does not.
        if (savedInstanceState == null) {
            dialogChangePasswordViewModel.increasePasswordSnooze()
        }
        dialogChangePasswordViewModel.increaseResult.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    // The raised count is read back; three or more force the change screen.
                    dialogChangePasswordViewModel.getPasswordSnooze()
                }

                is BaseResponse.Loading -> {}
                is BaseResponse.Error -> {}
            }
        }

        // Any emitted value closes the dialog; its content is not checked.
        dialogChangePasswordViewModel.passwordSnoozeDate.observe(viewLifecycleOwner) {
            dismiss()
        }

        // For example, a count of 2 leaves the dialog open, while 3 disables snoozing and
        // navigates away.
        dialogChangePasswordViewModel.increasePasswordCount.observe(viewLifecycleOwner) { count ->
            if (count >= 3) {
                // The snooze button stops taking taps before navigation starts, so a tap during
                // the transition cannot store a snooze date.
                binding.bSnooze.isClickable = false
                findNavController().navigate(R.id.action_changePasswordDialog_to_changePasswordFragment)
            }
        }

        binding.bRedirect.setOnClickListener {
            findNavController().navigate(R.id.action_changePasswordDialog_to_changePasswordFragment)
        }

        // This only stores the date. Closing happens later, in the passwordSnoozeDate observer.
        binding.bSnooze.setOnClickListener {
            dialogChangePasswordViewModel.setPasswordSnoozeDate()
        }

        return binding.root
    }


}
