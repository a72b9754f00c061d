/*
 * Shows the NOTIFICATIONS channel as a pull-to-refresh list with an empty-state label, fed by
 * NotificationsViewModel. onViewCreated attaches the adapter, pushes each digitalBasic list into
 * its differ, follows the loading flag and the new-notification count, and then asks for the first
 * page; reaching the last row asks for the next one. Pull-to-refresh drops caches, calls clearData
 * and reloads. Delete taps from the adapter go straight to the view model's deleteNotification.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.databinding.FragmentNotificationsBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The member's notifications, paged through briefs; a row opens NotificationDetailsFragment and
 * its delete area removes it on the server and in this list.
 */
class NotificationsFragment : Fragment(), NotificationsAdapter.NotificationCallback {

    private var _binding: FragmentNotificationsBinding? = null
    private val binding get() = _binding!!
    private val viewModel by viewModel<NotificationsViewModel>()
    /**
     * Created once per fragment instance, so after a view recreation the same adapter, still
     * holding its list, is reattached. It is null only without a context.
     */
    private val listAdapter by lazy {
        context?.let {
            NotificationsAdapter(it, this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.logAnalyticsEvent(AnalyticsEvent.NOTIFICATIONS_OPEN_PAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvNotifications.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }

        viewModel.digitalBasic.observe(viewLifecycleOwner) {
            listAdapter?.differ?.submitList(it)
            _binding?.refreshLayout?.isRefreshing = false
            // A null list and an empty list both show the empty label, e.g. after the last
            // notification is deleted.
            binding.tvEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            binding.refreshLayout.isRefreshing = isLoading
        }

        // The toolbar badge follows the count of new notifications.
        viewModel.notificationCount.observe(viewLifecycleOwner) { count ->
            (activity as? MainActivity)?.setNotificationCount(count)
        }

        // Unlike the news and offers lists, this refresh also calls clearData between dropping the
        // caches and reloading the first page.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.invalidateCaches()
            viewModel.clearData()
            viewModel.getDigitalBasicList(DigitalOfferTypes.NOTIFICATIONS)
        }

        binding.rvNotifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val layoutManager = rv.layoutManager as LinearLayoutManager
                // True once the last row is visible: 8 rows with last visible position 7 gives 7 +
                // 1 == 8. An empty list gives -1 + 1 == 0, so it also asks for more.
                if (listAdapter?.itemCount == layoutManager.findLastVisibleItemPosition() + 1) {
                    viewModel.getMoreDigitalBasicList()
                }
            }
        })

        viewModel.getDigitalBasicList(DigitalOfferTypes.NOTIFICATIONS)
    }

    override fun handleDeleteClick(packageElementId: Int, flowId: Int, cacheKey: String?) {
        // The row's cacheKey is passed along, and may be null.
        viewModel.deleteNotification(packageElementId, flowId, cacheKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
