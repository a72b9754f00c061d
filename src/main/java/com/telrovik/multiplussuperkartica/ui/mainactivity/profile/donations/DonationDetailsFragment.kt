/*
 * Shows one donation option and lets the user choose or type an amount to give from their balance.
 * Donation info and balance come from a view model scoped to the activity. The views are filled
 * once when the view is created, and the chosen amount is written back into that shared model
 * through updateDonateAmount. Quick-amount views put formatted text into the input field, and the
 * field's watcher checks the text against the balance and turns the donate button on or off. A
 * donate click reads the shared state and navigates to a completion or an error dialog.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentDonationDetailsBinding
import com.telrovik.multiplussuperkartica.util.applyDisabled
import com.telrovik.multiplussuperkartica.util.applyEnabled
import com.telrovik.multiplussuperkartica.util.applyStandard
import com.telrovik.multiplussuperkartica.util.applyValidationError
import com.telrovik.multiplussuperkartica.util.formatCurrency
import com.telrovik.multiplussuperkartica.util.formatCurrencyAmount
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DonationDetailsFragment : Fragment(R.layout.fragment_donation_details) {
    private lateinit var binding: FragmentDonationDetailsBinding
    private val donationDetailsViewModel: DonationDetailsViewModel by viewModel()
    /**
     * Scoped to the activity, so the donation info and balance read here come from whichever
     * screen set them earlier. The donate amount written here also outlives this fragment.
     */
    private val sharedDonationViewModel: SharedDonationViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDonationDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI reads the shared values once, so changes to them after this point are not shown.
        initUI()
        setupObservers()
    }

    private fun setupObservers() {

    }


    private fun initUI() {
        // With no donation info nothing is filled and no listeners are attached.
        val donationInfo = sharedDonationViewModel.donationInfo.value ?: return
        // The button stays disabled until the text watcher accepts an amount.
        applyDisabled(binding.bDonate)


        Glide.with(this)
            .load(donationInfo.imageUrl)
            .placeholder(R.drawable.ic_launcher_background)
            .error(R.drawable.ic_launcher_background)
            .into(binding.ivDonationIcon)

        binding.tiDonationAmount.suffixText =
            donationInfo.currencyCode.formatCurrency()

        binding.tvDonationInfoTitle.text =
            getString(
                R.string.donation_amount_desc,
                donationInfo.currencyCode.formatCurrency()
            )

        binding.tvName.text = donationInfo.name
        binding.tvDesc.text = donationInfo.shortDescription
        binding.tvAmount.text = resources.getString(
            R.string.donations_amount_value,
            donationInfo.amount.formatCurrencyAmount(),
            donationInfo.currencyCode.formatCurrency()
        )
        binding.tvDonationLongDesc.text = Html.fromHtml(
            donationInfo.description, Html.FROM_HTML_MODE_COMPACT
        )

        // Without a balance the donation details still show, but the quick amounts, the input
        // validation and the donate handler are never set up.
        val balance = sharedDonationViewModel.balance.value ?: return

        balance.totalAmount.let {
            binding.tvTotalDonationAmount.text = it?.formatCurrencyAmount()
        }

        balance.currencyCode.let {
            binding.tvTotalDonationCurrency.text = it?.formatCurrency()
        }

        // Quick amounts are 20%, 50%, 70% and 100% of the balance. For example, a balance of 150.0
        // gives 30.0, 75.0, 105.0 and 150.0. A null total reaches formatCurrencyAmount as null.
        binding.tvAmountOne.text =
            balance.totalAmount?.times(0.20).formatCurrencyAmount()
        binding.tvAmountTwo.text =
            balance.totalAmount?.times(0.50).formatCurrencyAmount()
        binding.tvAmountThree.text =
            balance.totalAmount?.times(0.70).formatCurrencyAmount()
        binding.tvAmountFour.text =
            balance.totalAmount.formatCurrencyAmount()

        // Elvis binds tighter than the comparison, so this reads (totalAmount ?: 0.0) > 0.0. The
        // message therefore shows for a null or zero balance.
        binding.tvNoAmountValidation.visibility =
            if (balance.totalAmount ?: 0.0 > 0.0) View.GONE else View.VISIBLE



        // The raw product is stored first. setText then fires onTextChanged, which parses the
        // formatted text and, if it passes, stores the amount again.
        binding.tvAmountOne.setOnClickListener {
            val amount = balance.totalAmount?.times(0.20) ?: 0.0
            sharedDonationViewModel.updateDonateAmount(amount)
            binding.tieDonationAmount.setText(balance.totalAmount?.times(0.20).formatCurrencyAmount())
        }
        binding.tvAmountTwo.setOnClickListener {
            val amount = balance.totalAmount?.times(0.50) ?: 0.0
            sharedDonationViewModel.updateDonateAmount(amount)
            binding.tieDonationAmount.setText(balance.totalAmount?.times(0.50).formatCurrencyAmount())
        }
        binding.tvAmountThree.setOnClickListener {
            val amount = balance.totalAmount?.times(0.70) ?: 0.0
            sharedDonationViewModel.updateDonateAmount(amount)
            binding.tieDonationAmount.setText(balance.totalAmount?.times(0.70).formatCurrencyAmount())
        }
        binding.tvAmountFour.setOnClickListener {
            val amount = balance.totalAmount ?: 0.0
            sharedDonationViewModel.updateDonateAmount(amount)
            binding.tieDonationAmount.setText((balance.totalAmount ?: 0.0).formatCurrencyAmount())
        }

        binding.bDonate.setOnClickListener {
            onDonateClick()
        }

        // Typing is limited to digits and the default locale's decimal separator, for example a
        // comma where the locale writes 1,5.
        val decimalFormatSymbols = (DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat).decimalFormatSymbols
        val separator = decimalFormatSymbols.decimalSeparator.toString()
        binding.tieDonationAmount.keyListener = DigitsKeyListener.getInstance("0123456789${separator}")
        binding.tieDonationAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val amountStr = text.toString()
                // Clearing the field resets the stored amount to 0.0 and removes any error state.
                if (text.isNullOrEmpty()) {
                    applyDisabled(binding.bDonate)
                    sharedDonationViewModel.updateDonateAmount(0.0)
                    binding.tiDonationAmount.applyStandard()
                } else {

                    // Only a literal comma in first place is handled: ",5" becomes "0,5". setText
                    // runs this watcher again with the new text, the cursor moves to the end, and
                    // the return stops work on the old text.
                    if (amountStr.isNotEmpty()) {
                        val firstValue = amountStr.substring(0, 1)
                        if (firstValue == ",") {
                            binding.tieDonationAmount.setText("0" + amountStr)
                            binding.tieDonationAmount.text?.let { binding.tieDonationAmount.setSelection(it.length) }
                            return
                        }
                    }

                    // Allow at most two decimal places by dropping the last typed character
                    if (amountStr.contains(separator)) {
                        // Example: "12,345" gives decimalPlaces "345", which is three characters
                        // long, so the field becomes "12,34". As above, setText runs this watcher
                        // again, and the return skips the old value.
                        val decimalPlaces = amountStr.substring(amountStr.indexOf(separator) + 1)
                        if (decimalPlaces.length > 2) {
                            binding.tieDonationAmount.setText(
                                amountStr.substring(
                                    0,
                                    amountStr.length - 1
                                )
                            )
                            binding.tieDonationAmount.text?.let { binding.tieDonationAmount.setSelection(it.length) }
                            return
                        }
                    }

                    // A quick amount fills the field with grouped text such as "1.500,00", so the
                    // grouping separator is dropped before parsing.
                    val amount = amountStr
                        .replace(decimalFormatSymbols.groupingSeparator.toString(), "")
                        .replace(",", ".").toDoubleOrNull()
                    // The checks run in order: unparseable text, then an amount above the balance,
                    // then zero. With a balance of 100.0, "150" gives the maximum message with
                    // 100.0 formatted. "0,00" parses to 0.0 and gives the minimum message. Before
                    // parsing, "1.500,00" becomes "1500,00" and then "1500.00", which is 1500.0.
                    val errorMessage = when {
                        amount == null -> getString(R.string.donation_amount_validation_error)
                        balance.totalAmount ?: 0.0 < amount ->
                            getString(
                                R.string.donation_max_amount_validation,
                                (balance.totalAmount ?: 0.0).formatCurrencyAmount()
                            )

                        amount == 0.0 -> {
                            getString(R.string.donation_min_amount_validation)
                        }

                        else -> null
                    }

                    // When there is an error, the stored donate amount keeps its previous value.
                    // Only the button and the field state change.
                    if (!errorMessage.isNullOrBlank()) {
                        binding.tiDonationAmount.applyValidationError(errorMessage)
                        applyDisabled(binding.bDonate)
                    } else {
                        binding.tiDonationAmount.applyStandard()
                        applyEnabled(binding.bDonate)
                        // Whole and decimal amounts alike are stored; more than two decimal
                        // places never reach this point.
                        if (amount != null) {
                            sharedDonationViewModel.updateDonateAmount(amount)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun onDonateClick() {
        // With no balance in the shared model the click does nothing.
        val balance = sharedDonationViewModel.balance.value ?: return

        // Elvis binds tighter than ">", so this is (total ?: 0.0) > 0.0 || (total ?: 0.0) >
        // (donateAmount ?: 0.0). Any positive balance opens the completion dialog. A null or zero
        // balance makes the second test 0.0 > amount, and since only non-negative amounts can be
        // typed, it goes to the error dialog.
        if (balance.totalAmount ?: 0.0 > 0.0 || (balance.totalAmount
                ?: 0.0) > sharedDonationViewModel.donateAmount.value ?: 0.0
        ) {
            findNavController().navigate(R.id.action_donationDetailsFragment_to_donationCompleteDialog)
        } else {
            findNavController().navigate(R.id.action_donationDetailsFragment_to_donationErrorDialog)
        }
    }

    private fun handlerLoading() {

    }

    private fun handlerError() {

    }

}
