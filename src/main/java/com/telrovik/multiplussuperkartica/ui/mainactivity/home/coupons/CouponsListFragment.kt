/*
 * Lists coupons through the activity-scoped CouponsViewModel. Its digitalBasic LiveData feeds both
 * the adapter and the empty state, and its filter fields, set here or in CouponsFilterFragment,
 * shape every request. Each view creation redraws the active filter chips and loads the first
 * page; scrolling to the end loads more, and pull-to-refresh clears the caches first. Favourite
 * changes go to the view model directly from the rows, or arrive from coupon details through
 * SharedCouponViewModel.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentCouponsListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * All coupons: the preview first, then briefs in pages of 10, narrowed by the favourite and
 * category filters chosen in CouponsFilterFragment, which shares this activity-scoped view model.
 */
class CouponsListFragment : Fragment(), CouponsListAdapter.OnItemClick,
    CouponsListAdapter.OnFavoriteClick {

    private var _binding: FragmentCouponsListBinding? = null
    private val binding get() = _binding!!
    /**
     * The view model is shared with CouponsFilterFragment, so the filters survive the trip there
     * and back.
     */
    private val viewModel by activityViewModel<CouponsViewModel>()
    // Coupon details reports each favourite toggle here, so the list follows it.
    private val sharedCouponViewModel by activityViewModel<SharedCouponViewModel>()
    /**
     * The adapter is created once, on first use, and is null if there is no context at that
     * moment; then no rows show.
     */
    private val listAdapter by lazy {
        context?.let {
            CouponsListAdapter(it, viewModel, this, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged once per fragment instance, not on each view rebuild.
        viewModel.logAnalyticsEvent(AnalyticsEvent.COUPONS_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCouponsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvCoupons.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }

        viewModel.digitalBasic.observe(viewLifecycleOwner) {
            listAdapter?.differ?.submitList(it)
            // A null or empty list shows the no-results image and text. The same text is used
            // whether no coupons exist at all or none match the filters.
            val empty = it.isNullOrEmpty()
            binding.ivNoResults.visibility = if (empty) View.VISIBLE else View.GONE
            binding.tvNoResults.visibility = if (empty) View.VISIBLE else View.GONE
            binding.tvNoResults.text = getString(R.string.nema_rezultata_pretrage)
        }

        // The pull-to-refresh spinner shows whenever the view model reports that it is loading.
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.srLayout.isRefreshing = isLoading
        }

        // The list is loaded anew below from the caches, which already hold a favourite changed on
        // the details screen: flipping that flag again would undo it when the new list comes first.
        sharedCouponViewModel.couponPackageElementId.value = -1
        sharedCouponViewModel.couponPackageElementId.observe(viewLifecycleOwner) { id ->
            if (id > 0) {
                viewModel.updateCouponFlag(id)
                sharedCouponViewModel.clearCouponPackageElementId()
            }
        }

        binding.srLayout.setOnRefreshListener {
            // The caches are invalidated before the reload, so the refreshed list does not come
            // from cached pages.
            viewModel.invalidateCaches()
            viewModel.getDigitalBasicList(DigitalOfferTypes.COUPONS)
        }

        binding.rvCoupons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val layoutManager = rv.layoutManager as LinearLayoutManager
                // More is requested when the last item becomes visible. With 10 items, position 9
                // gives 10 == 10. It can fire on several scroll events at the end of the list.
                if (listAdapter?.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                    viewModel.getMoreDigitalBasicList()
                }
            }
        })

        showFilters()
        // The filter chips are drawn before the load, so they match the request that follows.
        viewModel.getDigitalBasicList(DigitalOfferTypes.COUPONS)
    }

    /**
     * One closable chip per active filter; closing it drops that filter and reloads the list.
     */
    private fun showFilters() {
        binding.cgFilters.removeAllViews()
        // Only true counts here, matching the filter screen, which stores null for an unchecked
        // favourite.
        if (viewModel.isFavoriteFilterSelected == true) {
            addFilterChip(getString(R.string.favorites)) {
                viewModel.isFavoriteFilterSelected = null
            }
        }
        // Chips follow the order of packageElementFlowCategories, not the order the filters were
        // chosen in. A selected id with no matching category gets no chip.
        viewModel.packageElementFlowCategories
            ?.filter { viewModel.selectedPackageElementFlowCategoriesIDs.contains(it.first.packageElementCategoryId) }
            ?.forEach { category ->
                addFilterChip(category.first.name) {
                    // This removes the id from the view model's own list, so the filter screen
                    // sees the change too.
                    viewModel.selectedPackageElementFlowCategoriesIDs.remove(category.first.packageElementCategoryId)
                }
            }
        // The group is hidden when no filter is active, so it takes no space.
        binding.cgFilters.visibility = if (binding.cgFilters.childCount > 0) View.VISIBLE else View.GONE
    }

    private fun addFilterChip(text: String, onRemove: () -> Unit) {
        val chip = layoutInflater.inflate(R.layout.item_generic_chip, binding.cgFilters, false) as Chip
        chip.text = text
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener {
            // The order matters: the filter is dropped first, and only then are the chips redrawn
            // and the list reloaded with the reduced filters.
            onRemove()
            viewModel.logAnalyticsEvent(AnalyticsEvent.COUPONS_REMOVE_FILTER)
            showFilters()
            viewModel.getDigitalBasicList(DigitalOfferTypes.COUPONS)
        }
        binding.cgFilters.addView(chip)
    }

    override fun onItemClick(item: DigitalOfferItem, position: Int) {
        val bundle = Bundle()
        // The details screen receives both the element id and the cache key the item came from.
        bundle.putInt(ARG_COUPON_DETAILS_ELEMENT_ID, item.packageElementId)
        bundle.putString(ARG_COUPON_DETAILS_CACHE_ID, item.cacheKey)
        findNavController().navigate(R.id.action_couponsListFragment_to_couponDetailsFragment, bundle)
    }

    override fun onFavoriteClick(item: DigitalOfferItem, position: Int) {
        // A null isFavorite counts as not a favourite, so a tap on it adds the coupon.
        if (item.isFavorite == true) {
            viewModel.removeOfferFromFavorite(item.packageElementFlowId, item.packageElementId, item.cacheKey)
        } else {
            viewModel.putOfferAsFavorite(item.packageElementFlowId, item.packageElementId, item.cacheKey)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
