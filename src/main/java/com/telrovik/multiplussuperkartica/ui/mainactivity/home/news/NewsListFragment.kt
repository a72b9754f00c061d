/*
 * Shows the NEWS channel as a pull-to-refresh list fed by NewsViewModel. onViewCreated attaches a
 * NewsListAdapter and sends each digitalBasic list to the adapter's differ. It mirrors the loading
 * flag on the refresh spinner, then asks for the first page; scrolling to the last row asks for
 * the next one. Pull-to-refresh drops the NEWS caches and reloads the first page. A tapped row
 * opens the details screen with its element id and cache key.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentNewsListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All news of the NEWS channel; the next page of briefs is requested when the last row shows.
 */
class NewsListFragment : Fragment(), NewsListAdapter.OnItemClick {

    private var _binding: FragmentNewsListBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModel<NewsViewModel>()
    /**
     * Built once per fragment instance on first use in onViewCreated, when a context is set. If
     * the view is recreated, the same adapter and its current list are attached again. It is null
     * only without a context, and then every listAdapter?. call does nothing.
     */
    private val listAdapter by lazy {
        context?.let {
            NewsListAdapter(it, viewModel, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.logAnalyticsEvent(AnalyticsEvent.NEWS_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvNews.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }

        viewModel.digitalBasic.observe(viewLifecycleOwner) {
            listAdapter?.differ?.submitList(it)
            // Any list that arrives also stops the refresh spinner, whether or not the loading
            // flag has cleared yet.
            _binding?.srLayout?.isRefreshing = false
        }

        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.srLayout.isRefreshing = isLoading
        }

        binding.srLayout.setOnRefreshListener {
            // invalidateCaches only launches its work, so the reload below is requested right
            // after the cache drop starts, not after it ends.
            viewModel.invalidateCaches()
            viewModel.getDigitalBasicList(DigitalOfferTypes.NEWS)
        }

        binding.rvNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val layoutManager = rv.layoutManager as LinearLayoutManager
                // Fires when the row at the end of the list is visible. With 20 rows the last
                // visible position is 19, and 19 + 1 == 20. On an empty list
                // findLastVisibleItemPosition returns -1, so 0 == 0 also asks for more. A null
                // adapter gives null, which never equals an Int.
                if (listAdapter?.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                    viewModel.getMoreDigitalBasicList()
                }
            }
        })

        // Requested on every view creation, even when the reattached adapter already holds a list.
        viewModel.getDigitalBasicList(DigitalOfferTypes.NEWS)
    }

    override fun onItemClick(item: DigitalOfferItem, position: Int) {
        val bundle = Bundle()
        // The details screen reads these two arguments to load the item from the same cache entry
        // the list came from.
        bundle.putInt(ARG_NEWS_DETAILS_ELEMENT_ID, item.packageElementId)
        bundle.putString(ARG_NEWS_DETAILS_CACHE_ID, item.cacheKey)
        findNavController().navigate(R.id.action_newsListFragment_to_newsDetailsFragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding getter throws after this, which is why the list observer goes through
        // _binding.
        _binding = null
    }
}
