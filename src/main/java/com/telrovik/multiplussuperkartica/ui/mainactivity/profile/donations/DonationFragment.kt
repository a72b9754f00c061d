/*
 * Shows the user's donations as a list with a summed total and currency, and hands the account
 * balance and any tapped donation to an activity-scoped view model before opening the details
 * screen. onViewCreated builds the list and swipe-to-refresh, attaches observers to the donations
 * and balance streams, then starts both loads. A donations success fills the total, the empty
 * message and the list, while an error on either stream stops the refresh spinner and passes the
 * error to handleErrorResponse. The host activity must be MainActivity, because the error path
 * casts to it.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.response.Balance
import com.telrovik.multiplussuperkartica.data.api.response.DonationPartnerAction
import com.telrovik.multiplussuperkartica.data.api.response.DonationResponse
import com.telrovik.multiplussuperkartica.databinding.FragmentDonationBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.formatCurrency
import com.telrovik.multiplussuperkartica.util.formatCurrencyAmount
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DonationFragment :
    Fragment(R.layout.fragment_donation),
    DonationAdapter.DonationCallback {

    private lateinit var binding: FragmentDonationBinding
    /**
     * Scoped to this fragment, so it is created again with each new fragment instance.
     */
    private val donationViewModel: DonationViewModel by viewModel()
    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance and
     * can read the balance and the selected donation.
     */
    private val sharedDonationViewModel: SharedDonationViewModel by activityViewModel()
    private lateinit var donationAdapter: DonationAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged in onCreate, so it fires once per fragment instance and not each time the view is
        // rebuilt, for example on returning from the details screen.
        donationViewModel.logAnalyticsEvent(AnalyticsEvent.DONATIONS_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDonationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        setupObservers()

        // Both requests start only after the observers are attached in setupObservers.
        with(donationViewModel) {
            getDonation()
            getAccountBalance()
        }
    }

    private fun initUI() {
        donationAdapter = DonationAdapter(this)
        binding.rvDonation.adapter = donationAdapter
        binding.rvDonation.layoutManager = LinearLayoutManager(requireContext())

        // Caches are cleared before both requests are sent again. Only handlerSuccess or
        // handlerError turns the spinner off, so a balance success alone leaves it spinning until
        // donations finish.
        binding.refreshLayout.setOnRefreshListener {
            with(donationViewModel) {
                invalidateCaches()
                getDonation()
                getAccountBalance()
            }
        }
    }

    private fun setupObservers() {
        donationViewModel.donations.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> handlerSuccess(response.data)
                is BaseResponse.Error -> {
                    handlerError()
                    response.handleErrorResponse(
                        binding.root,
                        requireContext(),
                        activity as MainActivity
                    )
                }
                is BaseResponse.Loading -> handlerLoading()
            }
        }

        donationViewModel.balance.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> handlerBalanceSuccess(response.data)
                is BaseResponse.Error -> {
                    handlerError()
                    response.handleErrorResponse(
                        binding.root,
                        requireContext(),
                        activity as MainActivity
                    )
                }

                is BaseResponse.Loading -> handlerLoading()
            }
        }

    }

    /**
     * A null balance is ignored, and the shared view model keeps whatever balance it held before.
     */
    private fun handlerBalanceSuccess(balance: Balance?) {
        balance ?: return
        sharedDonationViewModel.updateBalanceInfo(balance)
    }


    private fun handlerError() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Loading changes nothing, so the spinner keeps whatever state it already had.
     */
    private fun handlerLoading() {
    }

    /**
     * Totals skip null amounts: amounts 10.5, null and 4.5 give 15.0. The currency comes only from
     * the first item. When data is null, the total and currency views keep their previous text.
     */
    private fun handlerSuccess(data: DonationResponse?) {
        var hasDonation = false
        val donationList: ArrayList<DonationPartnerAction> = ArrayList()

        if (data != null) {
            hasDonation = data.donations.isNotEmpty()
            data.donations.forEach {
                donationList.add(it)
            }

            var totalDonationAmount = 0.0

            donationList.forEach {
                totalDonationAmount += it.amount ?: 0.0
            }

            binding.tvTotalDonationAmount.text = totalDonationAmount.formatCurrencyAmount()
            binding.tvTotalDonationCurrency.text = donationList.firstOrNull()?.currencyCode.formatCurrency()

        }

        val resultList = donationList

        // The empty-list message shows when no response body arrived or it holds no donations.
        if (!hasDonation) {
            // Submitting the empty list also clears any items shown from an earlier load.
            donationAdapter.submitList(donationList)
            binding.tvEmptyDonationList.visibility = View.VISIBLE
        } else {
            binding.tvEmptyDonationList.visibility = View.GONE
            donationAdapter.submitList(resultList)
        }
        binding.refreshLayout.isRefreshing = false
    }

    override fun handleOnItemClick(donationPartnerAction: DonationPartnerAction) {
        sharedDonationViewModel.updateDonationInfo(donationPartnerAction)

        donationViewModel.logAnalyticsEventWithParam(
            AnalyticsEvent.DONATION_OPEN_PAGE,
            "donationId=${donationPartnerAction.donationId}"
        )
        // The label is set on the graph destination before navigating, so the details screen title
        // shows the tapped donation's name. The label stays until the next tap overwrites it.
        findNavController().findDestination(R.id.donationDetailsFragment)?.label =
            donationPartnerAction.name
        findNavController().navigate(R.id.action_donationFragment_to_donationDetailsFragment)
    }
}
