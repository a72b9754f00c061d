/*
 * Shows the donation failure dialog, filling its title, amount and currency from the
 * activity-scoped SharedDonationViewModel and closing by navigating up. onCreateView reads the
 * current LiveData values once and sets no observers, so later changes do not reach the views.
 * Window styling is applied in onCreateView and again in onStart.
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
import com.telrovik.multiplussuperkartica.databinding.DialogDonationErrorBinding
import com.telrovik.multiplussuperkartica.util.formatCurrency
import com.telrovik.multiplussuperkartica.util.formatCurrencyAmount
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DonationErrorDialog : DialogFragment() {
    private lateinit var binding: DialogDonationErrorBinding

    /**
     * Obtained with activityViewModel, so this dialog shares the instance of the donation screens.
     */
    private val sharedDonationViewModel by activityViewModel<SharedDonationViewModel>()

    /**
     * onStart runs after onCreateView, so its MATCH_PARENT width and WRAP_CONTENT height replace
     * the full-screen layout set there.
     */
    override fun onStart() {
        super.onStart()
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
        binding = DialogDonationErrorBinding.inflate(
            inflater,
            container,
            false
        )

        // The views are filled only when donationInfo holds a value, and a null balance or
        // totalAmount leaves the amount text null.
        sharedDonationViewModel.donationInfo.value?.let {
            binding.tvAmount.text =
                sharedDonationViewModel.balance.value?.totalAmount?.let { amount -> formatCurrencyAmount(amount) }
            binding.tvCurrency.text =
                formatCurrency(sharedDonationViewModel.balance.value?.currencyCode)
            binding.tvTitle.text = it.name
        }

        // Only outside touches are ignored, and the back key can still dismiss the dialog because
        // isCancelable keeps its default.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        binding.bClose.setOnClickListener {
            findNavController().navigateUp()
        }

        return binding.root
    }
}
