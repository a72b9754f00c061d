/*
 * Runs the favorites screen: a RecyclerView with FavoritesListAdapter, fed from
 * FavoritesViewModel. Each emission of digitalBasic replaces the adapter's list, stops the refresh
 * spinner and toggles the empty message. Loading starts when the view is created and on each pull
 * to refresh. Card taps open coupon details, and heart taps on favorites ask the view model to
 * remove them.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentFavoritesListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent

import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesListFragment : Fragment(), FavoritesListAdapter.OnItemClick,
    FavoritesListAdapter.OnFavoriteClick {

    private lateinit var binding: FragmentFavoritesListBinding
    private val viewModel by viewModel<FavoritesViewModel>()
    /**
     * Built on first access, in onViewCreated while the fragment is attached; it is null only if
     * read with no context.
     */
    private val listAdapter: FavoritesListAdapter? by lazy {
        context?.let {
            FavoritesListAdapter(it, viewModel, this, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires once per fragment instance, not on every view
        // recreation.
        viewModel.logAnalyticsEvent(AnalyticsEvent.COUPONS_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoritesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvCoupons.layoutManager = LinearLayoutManager(binding.rvCoupons.context)
        binding.rvCoupons.adapter = listAdapter
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; a null or empty
        // list shows the no-favorites text.
        viewModel.digitalBasic.observe(viewLifecycleOwner, Observer<List<DigitalOfferItem>?> {
            listAdapter?.differ?.submitList(it)
            binding.srLayout.isRefreshing = false
            if (it.isNullOrEmpty()) {
                binding.tvNoFavorites.visibility = View.VISIBLE
            } else {
                binding.tvNoFavorites.visibility = View.GONE
            }
        })
        binding.srLayout.setOnRefreshListener {
            viewModel.invalidateCaches()
            viewModel.getDigitalBasicList()
        }

        viewModel.getDigitalBasicList()
    }

    override fun onItemClick(item: DigitalOfferItem, position: Int) {
        val bundle = Bundle()
        // The details screen receives the element id and cache key under these bundle keys.
        bundle.putInt("couponPackageElementId", item.packageElementId)
        bundle.putString("couponPackageElementCacheId", item.cacheKey)
        findNavController().navigate(
            R.id.action_favoritesListFragment_to_couponDetailsFragment,
            bundle
        )
    }


    override fun onFavoriteClick(item: DigitalOfferItem, position: Int) {
        // Only an item marked true is removed; taps on a false or null heart do nothing, and the
        // icon is not changed here.
        if (item.isFavorite != null) {
            if (item.isFavorite == true) {
                viewModel.removeOfferFromFavorite(
                    item.cacheKey,
                    item.packageElementFlowId,
                    item.packageElementId
                )
            }
        }
    }
}
