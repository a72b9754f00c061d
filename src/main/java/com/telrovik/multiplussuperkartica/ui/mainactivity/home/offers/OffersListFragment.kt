/*
 * Shows the OFFERS channel as a pull-to-refresh list fed by OffersViewModel, built like the news
 * list. onViewCreated attaches an OffersListAdapter and pushes each digitalBasic list into its
 * differ. It ties the spinner to the loading flag and the end of each list, then requests the
 * first page. Reaching the last row asks for the next page, and pull-to-refresh drops the OFFERS
 * caches first. A tapped row navigates to the offer details with its element id and cache key.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentOffersListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All offers of the OFFERS channel; the next page of briefs is requested when the last row shows.
 */
class OffersListFragment : Fragment(), OffersListAdapter.OnItemClick {

    private var _binding: FragmentOffersListBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModel<OffersViewModel>()
    /**
     * Lazily built once per fragment instance; the adapter and its list outlive view recreation.
     * It is null only without a context, and then the list, paging and click paths all do nothing.
     */
    private val listAdapter by lazy {
        context?.let {
            OffersListAdapter(it, viewModel, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.logAnalyticsEvent(AnalyticsEvent.OFFERS_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOffersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvOffers.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }

        viewModel.digitalBasic.observe(viewLifecycleOwner) {
            listAdapter?.differ?.submitList(it)
            // Uses _binding so a late delivery after the view is gone does not throw.
            _binding?.srLayout?.isRefreshing = false
        }

        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.srLayout.isRefreshing = isLoading
        }

        binding.srLayout.setOnRefreshListener {
            // Starts the cache drop without waiting for it; the first-page request follows
            // immediately.
            viewModel.invalidateCaches()
            viewModel.getDigitalBasicList(DigitalOfferTypes.OFFERS)
        }

        binding.rvOffers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val layoutManager = rv.layoutManager as LinearLayoutManager
                // With 12 rows, a last visible position of 11 gives 11 + 1 == 12 and asks for
                // more. Scroll events keep arriving while that row stays visible, so the call can
                // repeat.
                if (listAdapter?.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                    viewModel.getMoreDigitalBasicList()
                }
            }
        })

        // Requested again each time the view is created.
        viewModel.getDigitalBasicList(DigitalOfferTypes.OFFERS)
    }

    override fun onItemClick(item: DigitalOfferItem, position: Int) {
        val bundle = Bundle()
        bundle.putInt(ARG_OFFER_DETAILS_ELEMENT_ID, item.packageElementId)
        bundle.putString(ARG_OFFER_DETAILS_CACHE_ID, item.cacheKey)
        // The details screen reads ARG_OFFER_DETAILS_ELEMENT_ID and ARG_OFFER_DETAILS_CACHE_ID to
        // load this offer through OfferDetailsViewModel.
        findNavController().navigate(R.id.action_OffersListFragment_to_offersDetailsFragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
