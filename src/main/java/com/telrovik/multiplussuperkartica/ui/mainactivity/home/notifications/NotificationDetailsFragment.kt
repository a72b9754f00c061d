/*
 * Shows one notification's details, built from fragment arguments, and lets the user delete it.
 * LiveData from getDetails drives the screen: an item whose packageElementId is 0 closes it. Any
 * other item is marked, its HTML body is shown with link taps sent to deep-link handling, and both
 * delete controls are wired up. A delete keeps the controls disabled until
 * deleteNotificationResponse brings success (pop back) or an error (re-enable and show it).
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.databinding.FragmentNotificationDetailsBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setHtmlContentWithClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationDetailsFragment : Fragment() {
    lateinit var binding: FragmentNotificationDetailsBinding
    /**
     * Set only in onViewCreated. onCreate reads the same argument into a local of the same name,
     * so this field stays 0 until the view exists.
     */
    private var packageElementId = 0
    private val viewModel: NotificationDetailsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were given. getInt yields 0 for a missing key.
        // Logging here runs once per fragment instance, not each time its view is rebuilt.
        val packageElementId = requireArguments()
            .getInt("packageElementId")
        viewModel.logAnalyticsEventWithParam(AnalyticsEvent.NOTIFICATIONS_OPEN_DETAILS, "packageElementId=${packageElementId}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentNotificationDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With null arguments nothing is set up: no title, no observers, no listeners.
        arguments?.let {
            packageElementId = it.getInt("packageElementId")
            val flowId = it.getInt("flowId")
            val notificationTitle = it.getString("notificationTitle") ?: ""
            // May be null. It is passed unchanged to getDetails, markNotification and
            // deleteNotification.
            val cacheKey = it.getString("cacheKey")

            (requireActivity() as MainActivity).setToolbarTitle(notificationTitle)

            val flowData = viewModel.getDetails(packageElementId, flowId, cacheKey)

            flowData.observe(viewLifecycleOwner) { flow ->
                if (flow?.packageElementId == 0) {
                    findNavController().popBackStack()
                } else {
                    binding.ivDelete.setOnClickListener {
                        // Uses the packageElementId from the arguments but the flowId from the
                        // emitted item, not the flowId argument.
                        deleteNotification(packageElementId, flow.flowId, cacheKey)
                    }
                    // Runs on every emission that reaches this branch, so each new emission sends
                    // another mark request.
                    viewModel.markNotification(packageElementId, flow.flowId, cacheKey)

                    binding.tvDelete.setOnClickListener {
                        deleteNotification(packageElementId, flow.flowId, cacheKey)
                    }

                    flow.content?.let { content ->
                        (requireActivity() as MainActivity).setToolbarTitle(content.title)
                        content.content?.let {
                            // Only link taps inside the body are logged and routed; the HTML
                            // itself is rendered by setHtmlContentWithClick.
                            binding.tvBody.setHtmlContentWithClick(it, requireContext()) { url ->
                                viewModel.logAnalyticsEventWithParam(AnalyticsEvent.NOTIFICATIONS_OPEN_DETAILS_CLICK_THROUGH, "packageElementId=${packageElementId}")
                                handleDeepLink(url, findNavController(), requireContext(), activity as MainActivity)
                            }
                        }
                    }
                }
            }

            // Added once per view, outside the flowData observer, so a second emission adds no
            // second observer to repeat the same handling.
            viewModel.deleteNotificationResponse.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is BaseResponse.Success -> Navigation.findNavController(requireView())
                        .popBackStack()

                    is BaseResponse.Error -> {
                        // Reverses the disabling done in deleteNotification so the user can try
                        // the delete again.
                        binding.tvDelete.isClickable = true
                        binding.ivDelete.isClickable = true
                        binding.tvDelete.isEnabled = true
                        binding.ivDelete.isEnabled = true
                        response.handleErrorResponse(binding.root, requireContext(), activity as MainActivity)
                    }

                    is BaseResponse.Loading -> {}
                }
            }

            // Success needs no visible change; only failures to mark the notification are shown.
            viewModel.markNotificationResponse.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is BaseResponse.Success -> {

                    }

                    is BaseResponse.Error -> {
                        response.handleErrorResponse(binding.root, requireContext(), activity as MainActivity)
                    }

                    is BaseResponse.Loading -> {}
                }

            }
        }
    }

    /**
     * Both controls are disabled before the request so repeated taps cannot send duplicate
     * deletes. They stay disabled until an Error response re-enables them or a Success response
     * leaves the screen.
     */
    private fun deleteNotification(packageElementId: Int, flowId: Int, cacheKey: String?) {
        binding.tvDelete.isClickable = false
        binding.ivDelete.isClickable = false
        binding.tvDelete.isEnabled = false
        binding.ivDelete.isEnabled = false
        viewModel.deleteNotification(packageElementId, flowId, cacheKey)
    }
}
