/*
 * A fragment that lists personal offers and shares its view model with the host activity. The
 * initial load and each swipe-to-refresh call getDigitalBasicList for the PERSONAL type. The
 * refresh first clears the cached personal offers. Results arrive through the digitalBasic
 * LiveData, go to the adapter's differ and stop the refresh spinner. Scrolling to the last row
 * asks for the next page.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.personal_offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.databinding.FragmentPersonalOfferBinding
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PersonalOfferFragment : Fragment() {
    private var _binding: FragmentPersonalOfferBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the loaded list survives recreating this fragment's view.
     */
    private val viewModel: PersonalOfferViewModel by activityViewModel()

    /**
     * Built on first use, in onViewCreated, while the fragment is attached. If there were no
     * context, it would stay null and the safe calls below would do nothing.
     */
    private val listAdapter by lazy {
        context?.let {
            PersonalOfferAdapter(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPersonalOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvOffers.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }

        viewModel.digitalBasic.observe(viewLifecycleOwner) { it ->
            listAdapter?.differ?.submitList(it)

            // Uses _binding safely, so a late update after the view is gone cannot throw.
            _binding?.srLayout?.isRefreshing = false
        }

        binding.srLayout.setOnRefreshListener {
            viewModel.clearPersonalOfferCache()
            viewModel.getDigitalBasicList(DigitalOfferTypes.PERSONAL)
        }

        binding.rvOffers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)

                val layoutManager = rv.layoutManager as LinearLayoutManager
                // For example, with 20 items and last visible index 19, it matches and more are
                // requested. It fires on every scroll event while the last row stays visible.
                if (listAdapter?.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                    viewModel.getMoreDigitalBasicList()
                }
            }
        })

        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.srLayout.isRefreshing = isLoading
        }

        // Runs each time the view is created, including after returning from the back stack.
        viewModel.getDigitalBasicList(DigitalOfferTypes.PERSONAL)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on the first open.
        viewModel.logAnalyticsEvent(AnalyticsEvent.PERSONAL_OFFERS_OPEN_PAGE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
