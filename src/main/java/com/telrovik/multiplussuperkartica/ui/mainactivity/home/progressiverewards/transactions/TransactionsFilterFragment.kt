/*
 * Lets the user choose a date range and partner categories for the transaction list, then stores
 * that choice as a filter in the activity-scoped TransactionsViewModel and navigates back. When
 * the view is created, setupDateFilter fills both date labels from the saved filter or with
 * today's date. setupCategories then builds an all-partners chip followed by one chip per partner
 * category and restores the earlier selection. Tapping a date background opens DatePickerFragment,
 * whose dialog reports to onDateSet, and fromClicked decides which label changes. Chip taps arrive
 * in onTransactionFilterClicked, which keeps the selection single.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.Category
import com.telrovik.multiplussuperkartica.databinding.FragmentTransactionsFilterBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.TransactionFilterItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.google.android.flexbox.FlexboxLayout

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TransactionsFilterFragment : Fragment(), DatePickerDialog.OnDateSetListener,
    TransactionFilterItem.OnItemClickedListener {

    /**
     * Chooses the label that onDateSet writes. The click handlers set it right after show(), which
     * only queues the dialog, so it is set before any date can come back.
     */
    private var fromClicked = false
    /**
     * Set when a saved date was restored or the user picked one. While it is false the filter
     * sends null for both dates, so the default labels showing today are not applied as a range.
     */
    private var dateModified = false

    private lateinit var _binding: FragmentTransactionsFilterBinding
    private val binding get() = _binding

    private val viewModel: TransactionsViewModel by activityViewModel()
    private val selectedCategories = ArrayList<Category>()

    override fun onCreateView ( inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle? ): View {
        _binding = FragmentTransactionsFilterBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated ( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated(view, savedInstanceState)

        setupDateFilter()
        setupCategories()
    }

    private fun setupCategories () {
        // Only categories with a partnerId get a chip.
        val categories = viewModel.getCategories()
            .filter { it.partnerId != null }
        val previouslySelectedCategories = viewModel.transactionFilterLiveData.value?.selectedCategories

        selectedCategories.clear()

        binding.flPartners.addFilterItem(getString(R.string.svi_partneri))
        // Child 0 is always the all-partners chip, because it is added first. It starts selected
        // when no earlier categories exist.
        binding.flPartners.getChildAt(0).isSelected = previouslySelectedCategories.isNullOrEmpty()

        categories.forEach { category ->
            val imageUrl = category.categoryId?.let { viewModel.getIconUrlForCategory(it) }
            // contains() relies on Category equality, so restored categories must compare equal to
            // the ones from getCategories().
            val isSelected = previouslySelectedCategories?.contains(category) == true
            binding.flPartners.addFilterItem(
                text = category.name.toString(),
                imageUrl = imageUrl,
                category = category,
                isSelected = isSelected
            )
            // Re-seeds the list so that pressing the filter button without touching a chip keeps
            // the earlier choice.
            if (isSelected) selectedCategories.add(category)
        }

        binding.btnFilter.setOnClickListener {
            // Dates are sent as the label text in day.month.year form, for example "5.3.2024", not
            // in the backend format used to parse them back.
            viewModel.setTransactionFilterData(
                TransactionsViewModel.TransactionFilterData(
                    dateFrom = if (dateModified) binding.tvFromDate.text.toString() else null,
                    dateTo = if (dateModified) binding.tvToDate.text.toString() else null,
                    selectedCategories = selectedCategories
                )
            )
            viewModel.logAnalyticsEvent(AnalyticsEvent.TRANSACTIONS_ADD_FILTER)
            findNavController().popBackStack()
        }
    }

    /**
     * Builds one chip with this fragment as its click listener and adds it to the layout. Each
     * chip gets 8dp right and bottom margins so the wrapped rows are spaced.
     */
    private fun FlexboxLayout.addFilterItem (
        text: String,
        imageUrl: String? = null,
        category: Category? = null,
        isSelected: Boolean = false
    ) {
        val item = TransactionFilterItem(
            context = requireContext(),
            listener = this@TransactionsFilterFragment
        ).apply {
            setText(text)
            this.isSelected = isSelected
            imageUrl?.let { setCircleImage(it) }
            // The all-partners chip is created without a category.
            category?.let { this.category = it }

            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, ScreenUtil.convertDpToPx(requireContext(), 8), ScreenUtil.convertDpToPx(requireContext(), 8))
            }
        }
        addView(item)
    }

    private fun setupDateFilter () {
        val calendar = Calendar.getInstance()
        var dateFrom = viewModel.transactionFilterLiveData.value?.dateFrom
        var dateTo = viewModel.transactionFilterLiveData.value?.dateTo

        // Today's date is read before the calendar is overwritten by parsing, so it stays
        // available as the fallback for either label.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        binding.apply {
            viewToBg.setOnClickListener {
                showDatePickerDialog()
                fromClicked = false
            }

            viewFromBg.setOnClickListener {
                showDatePickerDialog()
                fromClicked = true
            }

            if (dateFrom != null) {
                val parser = SimpleDateFormat(AppConstant.DEFAULT_BACKEND_DATE_FORMAT, Locale.getDefault())
                parser.parse(dateFrom)?.let { calendar.time = it }

                val year1 = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so January (0) is shown as 1.
                val month1 = calendar.get(Calendar.MONTH).plus(1)
                val day1 = calendar.get(Calendar.DAY_OF_MONTH)
                tvFromDate.text = "$day1.$month1.$year1"
                dateModified = true
            } else {
                tvFromDate.text = "$day.${month.plus(1)}.$year"
            }

            if (dateTo != null) {
                val parser = SimpleDateFormat(AppConstant.DEFAULT_BACKEND_DATE_FORMAT, Locale.getDefault())
                // Reuses the same calendar, which is safe because parsing replaces its whole time.
                parser.parse(dateTo)?.let { calendar.time = it }

                val year1 = calendar.get(Calendar.YEAR)
                val month1 = calendar.get(Calendar.MONTH).plus(1)
                val day1 = calendar.get(Calendar.DAY_OF_MONTH)
                tvToDate.text = "$day1.$month1.$year1"
                dateModified = true
            } else {
                tvToDate.text = "$day.${month.plus(1)}.$year"
            }
        }
    }

    private fun showDatePickerDialog () {
        // The new dialog fragment receives this fragment as its date listener.
        DatePickerFragment(this)
            .apply { setBinding(binding) }
            .show(childFragmentManager, "datePicker")
    }

    /**
     * The picker also reports zero-based months, so a month of 11 is shown as 12. Any picked date
     * marks the range as modified.
     */
    override fun onDateSet ( view: DatePicker?, year: Int, month: Int, dayOfMonth: Int ) {
        if (fromClicked) {
            binding.apply {
                tvFromDate.text = "$dayOfMonth.${month.plus(1)}.$year"
            }
        } else {
            binding.tvToDate.text = "$dayOfMonth.${month.plus(1)}.$year"
        }
        dateModified = true
    }

    /**
     * The no-argument constructor lets the system recreate the dialog with a no-op listener.
     * onCreateDialog still prefers the parent fragment as listener, so a recreated dialog keeps
     * reporting to the host.
     */
    class DatePickerFragment (private val listener: DatePickerDialog.OnDateSetListener) : DialogFragment() {

        constructor() : this(DatePickerDialog.OnDateSetListener { _, _, _, _ -> })

        private lateinit var binding: FragmentTransactionsFilterBinding

        fun setBinding ( binding: FragmentTransactionsFilterBinding ) {
            this.binding = binding
        }

        /**
         * The picker always opens on today's date, not on the date currently shown in the label.
         */
        override fun onCreateDialog ( savedInstanceState: Bundle? ): Dialog {
            // Use the current date as the default date in the picker
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // Create a new instance of DatePickerDialog and return it
            return DatePickerDialog(requireContext(), (parentFragment as? DatePickerDialog.OnDateSetListener) ?: listener, year, month, day)
        }
    }

    /**
     * Enforces single selection. The list is cleared and every chip whose category differs from
     * the tapped one is deselected. Selecting a chip makes its category the only entry.
     * Deselecting leaves the list empty and re-selects chip 0, which means all partners.
     */
    override fun onTransactionFilterClicked ( selected: Boolean, category: Category?) {
        selectedCategories.clear()
        binding.flPartners.children.forEach {
            // The cast holds because addFilterItem is the only code that adds children to
            // flPartners.
            with(it as TransactionFilterItem) {
                if (this.category != category) isSelected = false
            }
        }
        if (selected) category?.let { selectedCategories.add(it) } else binding.flPartners.getChildAt(0).isSelected = true
    }

    override fun onYearClicked(year: String) {
        // Year selection is not used on this screen
    }
}
