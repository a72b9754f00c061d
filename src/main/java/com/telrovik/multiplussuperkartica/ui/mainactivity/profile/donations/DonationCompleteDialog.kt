/*
 * Shows a confirmation dialog for a donation whose amount, target and balance come from the
 * activity-scoped SharedDonationViewModel. The dialog reads those values once while its view is
 * built. When Donate is tapped, it sends the amount and donation id through its own
 * DonationCompleteDialogViewModel. It then reacts to that view model's donateResult: Success moves
 * to the completion screen, and Error goes to the shared error handling.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.databinding.DialogDonationCompleteBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.formatCurrency
import com.telrovik.multiplussuperkartica.util.formatCurrencyAmount
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setLoading
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Confirms a donation of the shared donateAmount to the shared donationInfo; on success the
 * completion screen opens.
 */
class DonationCompleteDialog : DialogFragment() {
    private lateinit var binding: DialogDonationCompleteBinding

    /**
     * Activity-scoped, so every fragment of the activity that asks for it gets this same instance;
     * the dialog only reads from it.
     */
    private val sharedDonationViewModel by activityViewModel<SharedDonationViewModel>()
    private val donationCompleteDialogViewModel: DonationCompleteDialogViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        // Clears the window's default background so only the layout's own background shows, and
        // stretches the dialog to full width; by onStart the dialog's window exists.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDonationCompleteBinding.inflate(
            inflater,
            container,
            false
        )

        // Read once here: a later change to donateAmount updates neither tvAmount nor the amount
        // sent on Donate, and a null amount becomes 0.0.
        val donateAmount = sharedDonationViewModel.donateAmount.value ?: 0.0
        // Without donationInfo the three texts keep the values from the layout.
        sharedDonationViewModel.donationInfo.value?.let {
            binding.tvAmount.text = donateAmount.formatCurrencyAmount()
            binding.tvCurrency.text = sharedDonationViewModel.balance.value?.currencyCode.formatCurrency()
            binding.tvTitle.text = it.name
        }

        // A tap outside no longer dismisses the dialog; Cancel does, by popping this destination.
        dialog?.setCanceledOnTouchOutside(false)

        binding.bCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.bDonate.setOnClickListener {
            // With no donationId the tap does nothing and the spinner never starts.
            val donationId = sharedDonationViewModel.donationInfo.value?.donationId ?: return@setOnClickListener
            binding.bDonate.setLoading(requireContext(), true)
            donationCompleteDialogViewModel.createDonation(donateAmount, donationId)
        }

        donationCompleteDialogViewModel.donateResult.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResponse.Success -> {
                    binding.bDonate.setLoading(requireContext(), false)
                    findNavController().navigate(R.id.action_donationCompleteDialog_to_completeDonationFragment)
                }
                is BaseResponse.Error -> {
                    binding.bDonate.setLoading(requireContext(), false)
                    it.handleErrorResponse(
                        binding.root,
                        requireContext(),
                        activity as MainActivity
                    )
                }
                is BaseResponse.Loading -> {}
            }
        }

        return binding.root
    }
}
