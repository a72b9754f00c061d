/*
 * Shows yearly savings totals. It observes the view model's savings data, builds one selectable
 * year chip per year in a flex layout, and shows the total and currency for the chosen year. Chips
 * call back into onYearClicked, which deselects the other chips, logs an analytics event and fills
 * in the totals from the stored savingsData. The fetch starts in onViewCreated after the observer
 * is attached, and each emission switches between a no-results message and the details panel.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.fragment.app.Fragment

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.Category
import com.telrovik.multiplussuperkartica.databinding.FragmentSavingsBinding
import com.telrovik.multiplussuperkartica.domain.models.SavingsDataByYear
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.TransactionFilterItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatMoney
import com.google.android.flexbox.FlexboxLayout

import org.koin.androidx.viewmodel.ext.android.viewModel

class SavingsFragment : Fragment(), TransactionFilterItem.OnItemClickedListener {

    private val viewModel: TransactionsViewModel by viewModel()

    private lateinit var _binding: FragmentSavingsBinding
    private val binding get() = _binding

    /**
     * Latest savings emission, kept so chip clicks can look up a year without refetching; it stays
     * null until the first non-null emission.
     */
    private var savingsData: SavingsDataByYear? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSavingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.savingsLiveData.observe(viewLifecycleOwner) { savings ->
            savings?.let {
                savingsData = it
                // Clearing first makes each emission rebuild the chips instead of appending
                // duplicates.
                binding.flYears.removeAllViews()
                // Chips follow the keys in reverse, and the last chip added is selected and shown,
                // so keys 2021, 2022, 2023 give chips 2023, 2022, 2021 with 2021 shown.
                for ((index, year) in it.savingsData.keys.reversed().withIndex()) {
                    setupYearButtons(year)
                    if (index == it.savingsData.size - 1) {
                        binding.flYears.getChildAt(index).isSelected = true
                        showDataForYear(year)
                    }
                }
            }

            // A null emission takes the else branch, so the details panel is shown rather than the
            // no-results text.
            if (savings?.savingsData?.isEmpty() == true) {
                binding.tvNoResults.visibility = View.VISIBLE
                binding.clSavingDetails.visibility = View.GONE
            } else {
                binding.tvNoResults.visibility = View.GONE
                binding.clSavingDetails.visibility = View.VISIBLE
            }
        }

        viewModel.fetchSavings()
    }

    override fun onResume() {
        super.onResume()
        viewModel.logAnalyticsEvent(AnalyticsEvent.SAVINGS_OPEN_PAGE)
    }

    private fun setupYearButtons(year: String) {
        val btnYear =
            TransactionFilterItem(requireContext(), listener = this).apply {
                setText(year)
                this.year = year
                layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        0,
                        0,
                        ScreenUtil.convertDpToPx(requireContext(), 8),
                        ScreenUtil.convertDpToPx(requireContext(), 8)
                    )
                }
            }
        binding.flYears.addView(btnYear)
    }

    /**
     * This screen ignores category filter clicks.
     */
    override fun onTransactionFilterClicked(
        selected: Boolean,
        category: Category?
    ) {
    }

    override fun onYearClicked(year: String) {
        //Uncheck all other years
        binding.flYears.children.forEach { item ->
            val itemCategory = item as TransactionFilterItem
            if (itemCategory.year != year) {
                itemCategory.isSelected = false
            }
        }

        viewModel.logAnalyticsEventWithParam(
            AnalyticsEvent.SAVINGS_CHANGE_YEAR,
            "year=${year}"
        )

        showDataForYear(year)

    }
    private fun showDataForYear(year: String) {
        // The heading is the string resource followed by the year and a period.
        binding.tvUkupnoU.text = "${getString(R.string.ukupno_u)}${year}."
        // If the year has no entry, only the heading changes, and the previous total and currency
        // stay on screen.
        savingsData?.savingsData?.get(year)?.run {
            val currency = this.currency
            binding.tvTotal.text = this.total.formatMoney()
            binding.tvCurrency.text = currency
            ScreenUtil.showLinearLayoutWithFadeThrough(binding.clInfo, 200)
        }
    }
}
