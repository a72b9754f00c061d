/*
 * Shows a points breakdown, a savings card and a paged, filterable transaction list, all fed by an
 * activity-scoped TransactionsViewModel. onViewCreated wires three observers in order: the summary
 * observer rebuilds point rows from transactionsBasicLiveData, the list observer hands
 * transactionsLiveData to the adapter while a scroll listener requests further pages, and the
 * filter observer redraws chips from transactionFilterLiveData. The list stays hidden until
 * btnTransactions is tapped, which sets transactionsShown. That flag then gates both refetching on
 * refresh and the empty-state message. Dismissing a chip writes a new filter back to the view
 * model, which triggers the chip observer again.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.transactions

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.response.Category
import com.telrovik.multiplussuperkartica.databinding.FragmentTransactionsBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.DiscountView
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.RewardPointsTransactionsView
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.TransactionFilterItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.formatMoney
import com.telrovik.multiplussuperkartica.util.formatPoints
import com.google.android.flexbox.FlexboxLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements TransactionFilterItem.OnItemClickedListener so that every chip made in addFilterItem
 * reports a tap back to onTransactionFilterClicked.
 */
class TransactionsFragment : Fragment(), TransactionFilterItem.OnItemClickedListener {
    /**
     * Assigned in onCreateView, so reading binding earlier throws
     * UninitializedPropertyAccessException; all setup therefore runs from onViewCreated.
     */
    private lateinit var _binding: FragmentTransactionsBinding
    private val binding get() = _binding


    /**
     * Scoped to the activity, so this instance and its LiveData values outlive this fragment's
     * view.
     */
    private val viewModel: TransactionsViewModel by activityViewModel()

    /**
     * Set to true only by the btnTransactions click; as a fragment field it keeps its value when
     * only the view is destroyed and recreated.
     */
    private var transactionsShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than in a view callback, so it fires once per fragment
        // instance and not on each view recreation.
        viewModel.logAnalyticsEvent(AnalyticsEvent.TRANSACTIONS_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentTransactionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTransactionsBasicData()
        setupTransactionsList()
        setupTransactionsFilter()
        // Caches are invalidated before the fetches are issued. Transactions are refetched only
        // once the list has been revealed, and clearList = true replaces the loaded pages instead
        // of appending to them.
        binding.srLayout.setOnRefreshListener {
            viewModel.invalidateCaches()
            viewModel.fetchTransactionsBasicData()
            if (transactionsShown) {
                viewModel.fetchTransactions(clearList = true)
            }
        }
    }


    private fun setupTransactionsBasicData() {
        // Each emission also stops the refresh spinner, even when it is null, so a refresh that
        // yields nothing still ends.
        viewModel.transactionsBasicLiveData.observe(viewLifecycleOwner) { transactionsBasic ->
            binding.srLayout?.isRefreshing = false
            if (transactionsBasic == null) {
                return@observe
            }

            // Falls back to an empty string when savings or its currency is missing, so the
            // currency labels show blank.
            val currency = transactionsBasic.savings?.currency ?: ""

            // Modify only the content of Redovni bodovi, Super bodovi, and Dodatni bodovi layouts

            // Redovni bodovi - Update the content
            binding.llRedovniBodovi.removeAllViews()

            // Super bodovi - Update the content
            binding.llSuperBodovi.removeAllViews()

            // Dodatni bodovi - Update the content
            binding.llDodatniBodovi.removeAllViews()
            // When the balance is null the whole points block is skipped, and the three containers
            // stay empty after the clears above.
            transactionsBasic.transactionsRewardPointsBalance?.let {
                binding.llRedovniBodovi.visibility = View.VISIBLE
                binding.tvRedovniBodoviLabel.visibility = View.VISIBLE
                binding.icRedovniBodovi.visibility = View.VISIBLE
                binding.tvTotalCount.text = formatPoints(it.totalPoints)
                binding.tvTotalCountCurrency.text = currency
                // Add views for each entry in primaryBonusPointsAndExpiry
                if (it.primaryBonusPointsAndExpiry == null || binding.llRedovniBodovi.childCount != it.primaryBonusPointsAndExpiry.size) {
                    // The container was just emptied, so childCount is 0 and the guard passes
                    // unless the list is non-null and empty. Only pairs whose first value is
                    // positive get a row, and second is an optional expiry. For example, [(120,
                    // d1), (0, d2)] adds one row.
                    it.primaryBonusPointsAndExpiry?.filter { pair -> pair.first > 0 }?.forEach { pair ->
                        val rewardPointsView = RewardPointsTransactionsView(requireContext())
                        rewardPointsView.setCountText(formatPoints(pair.first))
                        rewardPointsView.setCurrencyText(currency)
                        // Set useUntil if available
                        pair.second?.let { useUntil ->
                            formatDate(useUntil)?.let { formattedUseUntil ->
                                rewardPointsView.setUseUntil(formattedUseUntil)
                            }
                        }
                        binding.llRedovniBodovi.addView(rewardPointsView)
                    }
                }
                // A section left with no rows hides its container, label and icon together.
                if (binding.llRedovniBodovi.childCount == 0) {
                    binding.llRedovniBodovi.visibility = View.GONE
                    binding.tvRedovniBodoviLabel.visibility = View.GONE
                    binding.icRedovniBodovi.visibility = View.GONE
                    binding.llTotalPoints.isClickable = true
                }


                // Here visibility is forced to VISIBLE before rows are added. The check after the
                // loop hides the section again if every pair was filtered out or the list is null.
                if (it.secondaryBonusPointsAndExpiry == null || binding.llSuperBodovi.childCount != it.secondaryBonusPointsAndExpiry.size) {
                    binding.llSuperBodovi.visibility = View.VISIBLE
                    binding.tvSuperBodoviLabel.visibility = View.VISIBLE
                    binding.icSuperBodovi.visibility = View.VISIBLE
                    binding.llTotalPoints.isClickable = true
                    // Add views for each entry in secondaryBonusPointsAndExpiry
                    it.secondaryBonusPointsAndExpiry?.filter { pair -> pair.first > 0 }?.forEach { pair ->
                        val rewardPointsView = RewardPointsTransactionsView(requireContext())
                        rewardPointsView.setCountText(formatPoints(pair.first))
                        rewardPointsView.setCurrencyText(currency)
                        // Set useUntil if available
                        pair.second?.let { useUntil ->
                            rewardPointsView.setUseUntil(formatDate(useUntil))
                        }
                        binding.llSuperBodovi.addView(rewardPointsView)
                    }
                }
                if (binding.llSuperBodovi.childCount == 0) {
                    binding.tvSuperBodoviLabel.visibility = View.GONE
                    binding.llSuperBodovi.visibility = View.GONE
                    binding.icSuperBodovi.visibility = View.GONE
                    binding.llTotalPoints.isClickable = true
                }


                // The container was cleared at the top, so this block runs on every emission. One
                // LayoutParams object is shared by all discount rows, giving each a 5dp top
                // margin; applyDimension scales it by density and toInt truncates, so at density
                // 2.75 it becomes 13.75, then 13px.
                if (binding.llDodatniBodovi.childCount == 0) {
                    val marginBottomDp = 5f
                    val marginBottomPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        marginBottomDp,
                        resources.displayMetrics
                    ).toInt()
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.topMargin = marginBottomPx
                    // Items with a null or non-positive bonusPointsAmount are dropped. A missing
                    // validUntil becomes an empty expiry text and a missing discountPercentage
                    // becomes 0.
                    it.tertiaryBonusPoints?.filter { item -> (item.bonusPointsAmount ?: 0.0) > 0 }?.forEach { item ->
                        val rewardPointsDiscountView = DiscountView(
                            requireContext(),
                            layoutResId = R.layout.item_reward_points_discount_transactions
                        )
                        rewardPointsDiscountView.setCountText(formatPoints(item.bonusPointsAmount))
                        rewardPointsDiscountView.setCurrency(currency)
                        // Set expiration if available
                        val expiryText = (item.validUntil?.let { formatDate(it) }) ?: ""
                        rewardPointsDiscountView.setExpiration(expiryText)
                        rewardPointsDiscountView.setDiscount(item.discountPercentage ?: 0)
                        rewardPointsDiscountView.setDisplayText(item.displayText.toString())
                        rewardPointsDiscountView.layoutParams = layoutParams
                        // Invalidate the view to ensure layout changes are applied
                        rewardPointsDiscountView.invalidate()
                        binding.llDodatniBodovi.addView(rewardPointsDiscountView)
                    }
                }
            }
            transactionsBasic.savings?.apply {
                // A zero total hides the savings card. Any other value shows the formatted amount,
                // the savings object's own currency, and the ukupno_u string followed by year and
                // a trailing period.
                if (total == 0.0) {
                    binding.clSavings.visibility = View.GONE
                } else {
                    // Update with new savings data
                    binding.tvTotalSavingsCount.text = formatMoney(total)
                    binding.tvCurrency.text = this.currency
                    binding.tvUkupnoU.text = "${getString(R.string.ukupno_u)}$year."
                }
            }
            // The listener is reassigned on each emission, including ones where the card is
            // hidden.
            binding.clSavings.setOnClickListener {
                findNavController().navigate(R.id.action_transactionsFragment_to_savingsFragment)
            }
        }
        // The fetch is issued after the observer is registered. Because LiveData replays its
        // latest value on observe, a value already held by the activity-scoped view model also
        // renders.
        viewModel.fetchTransactionsBasicData()
        // Toggle the detailed points section when the total points row is clicked
        binding.llTotalPoints.setOnClickListener {
            // Both branches start the delayed AutoTransition on cvTotal before changing
            // visibility, because the transition has to capture the start state to animate the
            // expand or collapse.
            if (binding.clPointsDetailed.visibility == View.GONE) {
                // Details are currently hidden, so show them
                TransitionManager.beginDelayedTransition(binding.cvTotal, AutoTransition())
                binding.clPointsDetailed.visibility = View.VISIBLE
            } else {
                // Details are currently visible, so hide them
                TransitionManager.beginDelayedTransition(binding.cvTotal, AutoTransition())
                binding.clPointsDetailed.visibility = View.GONE
            }
        }
        binding.ivInfoBlack.visibility = View.VISIBLE

        // Loading state drives both the spinner and the empty-state check, so the empty message is
        // hidden for as long as a load is running.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) {
            binding.srLayout.isRefreshing = it
            showNoResultsIfNeeded()

        }
    }

    private fun setupTransactionsList() {
        val adapter = TransactionsAdapter(viewModel)
        binding.rvTransactions.adapter = adapter
        binding.rvTransactions.layoutManager = LinearLayoutManager(requireContext())
        // Null emissions are ignored, leaving the previous list in the adapter.
        viewModel.transactionsLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.submitList(it)
                showNoResultsIfNeeded()
            }
        }
        binding.rvTransactions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                // Example: with 20 items and the last visible index at 17, 17 + 3 = 20 >= 20 and
                // 20 >= 15, so loadNextPage is called. Lists under 15 items never request more.
                // The call can repeat on consecutive scroll events while the condition holds.
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Check if the last visible item is within BUFFER_SIZE items of the bottom
                if (lastVisibleItemPosition + BUFFER_SIZE >= totalItemCount && totalItemCount >= 15) {
                    // Load more data
                    viewModel.loadNextPage()
                }
            }
        })
        // Handles a recreated view after the list was already revealed. The no-results views shown
        // here are a default: observers dispatch only once the view lifecycle starts, and
        // showNoResultsIfNeeded then sets the final state.
        if (transactionsShown) {
            binding.btnTransactions.visibility = View.GONE
            binding.rvTransactions.visibility = View.VISIBLE
            binding.ivNoResults.visibility = View.VISIBLE
            binding.tvNoResults.visibility = View.VISIBLE
            binding.tvNoResults.text = getString(R.string.nemate_nijednu_transakciju)
        } else {
            // Reveals the list once. The first fetch clears any previously held pages before
            // loading.
            binding.btnTransactions.setOnClickListener {
                viewModel.fetchTransactions(clearList = true)
                transactionsShown = true
                binding.btnTransactions.visibility = View.GONE
                binding.rvTransactions.visibility = View.VISIBLE
                viewModel.logAnalyticsEvent(AnalyticsEvent.TRANSACTIONS_SHOW_LIST)
            }
        }
    }

    /**
     * Has three outcomes. While loading, the empty state is hidden. When not loading, the list is
     * revealed, and the data is null or empty, the empty state is shown, with
     * nema_rezultata_pretrage if any category or date bound is set and nemate_nijednu_transakciju
     * otherwise. In every other case it is hidden.
     */
    fun showNoResultsIfNeeded() {
        if (viewModel.isLoadingLiveData.value == true) {
            binding.ivNoResults.visibility = View.GONE
            binding.tvNoResults.visibility = View.GONE
        } else if (viewModel.transactionsLiveData.value.isNullOrEmpty() && transactionsShown) {
            binding.ivNoResults.visibility = View.VISIBLE
            binding.tvNoResults.visibility = View.VISIBLE
            binding.tvNoResults.text =
                if (viewModel.transactionFilterLiveData.value?.selectedCategories.isNullOrEmpty() &&
                    viewModel.transactionFilterLiveData.value?.dateFrom == null &&
                    viewModel.transactionFilterLiveData.value?.dateTo == null
                ) getString(R.string.nemate_nijednu_transakciju)
                else getString(R.string.nema_rezultata_pretrage)
        } else {
            binding.ivNoResults.visibility = View.GONE
            binding.tvNoResults.visibility = View.GONE
        }
    }

    private fun setupTransactionsFilter() {
        binding.ivFilter.setOnClickListener {
            findNavController().navigate(R.id.action_transactionsFragment_to_transactionsFilterFragment)
        }
        // Chips are removed and recreated on every non-null emission. The filter row hides only
        // when both dates are null and no categories are selected. If either date bound is set,
        // one chip covers the range, followed by one chip per category.
        viewModel.transactionFilterLiveData.observe(viewLifecycleOwner) {
            it?.run {
                binding.flFilterResults.removeAllViews()
                val dateFrom = it.dateFrom
                val dateTo = it.dateTo
                val selectedCategories = it.selectedCategories
                var showFilter = View.VISIBLE
                if (dateFrom == null && dateTo == null && selectedCategories.isEmpty()) {
                    showFilter = View.GONE
                }
                with(binding) {
                    tvFilterResult.visibility = showFilter
                    flFilterResults.visibility = showFilter
                }
                if (dateFrom != null || dateTo != null) addFilterItem(
                    "${dateFrom} - ${dateTo}"
                )
                selectedCategories.forEach { category ->
                    addFilterItem(category.name.toString(), category)
                }
            }
        }
    }


    /**
     * Only category chips carry a Category. Date chips leave it null, and
     * onTransactionFilterClicked uses that null to tell the two kinds apart. The right and bottom
     * margins of 8dp space the chips within the flex layout.
     */
    private fun addFilterItem(text: String, category: Category? = null) {
        val filterItem = TransactionFilterItem(requireContext(), listener = this)
        filterItem.setText(text)
        if (category != null) filterItem.category = category
        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            0,
            0,
            ScreenUtil.convertDpToPx(
                requireContext(),
                8
            ),
            ScreenUtil.convertDpToPx(requireContext(), 8)
        )
        filterItem.layoutParams = layoutParams
        filterItem.isSelected = true
        filterItem.setDismissible()
        binding.flFilterResults.addView(filterItem)
    }

    companion object {
        /**
         * How close to the end of the list, counted in items, the last visible position may get
         * before the next page is requested.
         */
        private const val BUFFER_SIZE = 3
    }

    /**
     * Builds a new filter with copy and passes it to setTransactionFilterData instead of mutating
     * the current one, so the filter observer runs again and redraws the chips. Removing a
     * category keeps every category that is not equal to it, while a null category clears both
     * date bounds.
     */
    override fun onTransactionFilterClicked(selected: Boolean, category: Category?) {
        if (category != null) {
            viewModel.transactionFilterLiveData.value?.selectedCategories?.filter { it != category }
                ?.let {
                    viewModel.setTransactionFilterData(
                        viewModel.transactionFilterLiveData.value!!.copy(
                            selectedCategories = ArrayList(
                                it
                            )
                        )
                    )
                }
        } else {
            // Date
            viewModel.setTransactionFilterData(
                viewModel.transactionFilterLiveData.value!!.copy(
                    dateFrom = null,
                    dateTo = null
                )
            )
        }
    }

    /**
     * Left empty, so a year selection has no effect on this screen.
     */
    override fun onYearClicked(year: String) {
    }
}
