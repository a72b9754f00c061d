/*
 * Shows the CATALOG channel's offers in a RecyclerView built in code and loads further pages as
 * the user reaches the bottom. The view model's digitalBasic LiveData drives the rows through the
 * adapter's differ. Taps go through the deep-link handler with MainActivity as the web-view host,
 * and bad links end in a snackbar.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.catalogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentCatalogsListBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import com.telrovik.multiplussuperkartica.util.isValidUri
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All catalogs of the CATALOG channel. fragment_catalogs_list is a bare FrameLayout, so the list
 * is added to it here.
 */
class CatalogsListFragment : Fragment(), CatalogsListAdapter.OnItemClick {

    private var _binding: FragmentCatalogsListBinding? = null
    /**
     * binding is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * This view model is scoped to this fragment rather than to the activity, unlike the coupon
     * screens.
     */
    private val viewModel by viewModel<CatalogsViewModel>()
    /**
     * The adapter is created once, on first use. It is null if the fragment has no context at that
     * moment, and then no rows show and no paging happens.
     */
    private val listAdapter by lazy {
        context?.let {
            CatalogsListAdapter(it, viewModel, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged in onCreate, so returning from the back stack, which only rebuilds
        // the view, does not log again.
        viewModel.logAnalyticsEvent(AnalyticsEvent.CATALOGS_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCatalogsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new RecyclerView is built each time the view is created, but it reuses the same lazily
        // created adapter.
        val rvCatalogs = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        binding.root.addView(
            rvCatalogs,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        viewModel.digitalBasic.observe(viewLifecycleOwner) {
            // The differ compares the new list with the old one and updates only the rows that
            // changed.
            listAdapter?.differ?.submitList(it)
        }

        rvCatalogs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val layoutManager = rv.layoutManager as LinearLayoutManager
                // The next page is requested when the last item becomes visible. With 10 items,
                // showing position 9 gives 10 == 10. This can fire on several scroll events at the
                // end of the list, and a null adapter never matches.
                if (listAdapter?.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                    viewModel.getMoreDigitalBasicList()
                }
            }
        })

        // This runs on every view creation, so coming back to the screen requests the first page
        // again.
        viewModel.getDigitalBasicList(DigitalOfferTypes.CATALOG)
    }

    /**
     * As on the home carousel: a valid actionUrl goes through the deep-link handler, an invalid
     * one shows its message.
     */
    override fun onItemClick(item: DigitalOfferItem, position: Int) {
        // A blank or missing actionUrl does nothing.
        if (!item.actionUrl.isNullOrBlank()) {
            if (item.actionUrl?.isValidUri() == true) {
                // Any exception from the handler shows the same message as an invalid URI.
                try {
                    item.actionUrl?.let {
                        it.handleDeepLink(findNavController(), requireContext(), activity as MainActivity)
                    }
                } catch (e: Exception) {
                    showInvalidAddress()
                }
            } else {
                showInvalidAddress()
            }
        }
    }

    private fun showInvalidAddress() {
        // The snackbar is anchored to the fragment's root view.
        Snackbar
            .make(binding.root, requireContext().getString(R.string.adresa_nije_validna), Snackbar.LENGTH_LONG)
            .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view be collected while the fragment stays on the back
        // stack.
        _binding = null
    }
}
