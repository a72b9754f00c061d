/*
 * Shows the member's communication channels as a checkable list and saves the channels they have
 * switched off. Topics and channels are requested when the view is created. Once channels load
 * successfully, the member's existing restrictions are fetched; matching channels are marked
 * disabled and added to a pending restriction list before the list goes to the adapter. Adapter
 * checkbox callbacks add to or remove from that pending list, and the complete button sends it as
 * one restriction request. Each pending entry carries the topic ids collected from successful
 * topic responses.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.communication_channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.data.api.request.ChannelRestrictionItem
import com.telrovik.multiplussuperkartica.data.api.request.RestrictionRequest
import com.telrovik.multiplussuperkartica.data.api.response.CodeItem
import com.telrovik.multiplussuperkartica.data.api.response.RestrictionResponse
import com.telrovik.multiplussuperkartica.databinding.FragmentCommunicationChannelBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.applyDisabled
import com.telrovik.multiplussuperkartica.util.applyEnabled
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.setLoading
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunicationChannelFragment : Fragment(R.layout.fragment_communication_channel),
    CommunicationChannelAdapter.CommunicationChannelCallback {
    private lateinit var binding: FragmentCommunicationChannelBinding
    private val communicationChannelViewModel: CommunicationChannelViewModel by viewModel()
    private lateinit var communicationChannelAdapter: CommunicationChannelAdapter
    /**
     * Pending restrictions, one entry per switched-off channel. It is filled both from the
     * server's existing restrictions and from checkbox callbacks, and it is sent unchanged when
     * the member saves.
     */
    private val disableCommunicationRequestIds = arrayListOf<ChannelRestrictionItem>()
    /**
     * Each successful topic response appends exactly one id here, or 0 when the response holds no
     * code list item.
     */
    private var topicId = ArrayList<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommunicationChannelBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        setupObservers()
        // Topics and channels load independently. The restriction fetch is not started here
        // because it is chained from the channel observer.
        communicationChannelViewModel.getTopics()
        communicationChannelViewModel.getChannels()
        communicationChannelViewModel.logAnalyticsEvent(AnalyticsEvent.COMMUNICATION_OPEN_PAGE);
    }

    /**
     * Unchecking appends a new entry without looking for an existing one. Checking removes every
     * entry with that channel id, so toggling a channel off twice and back on once leaves no entry
     * for it.
     */
    override fun handleOnCheckClick(id: Int, isChecked: Boolean) {
        if (!isChecked)
            disableCommunicationRequestIds.add(ChannelRestrictionItem(id, topicId))
        else
            disableCommunicationRequestIds.removeIf { it.channelId == id }
    }

    private fun initUI() {

        communicationChannelAdapter = CommunicationChannelAdapter(this)

        binding.rvCommunicationChannels.apply {
            adapter = communicationChannelAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The button stays in its loading state until the updateResult observer clears it on
        // success or error.
        binding.bComplete.setOnClickListener {
            communicationChannelViewModel.logAnalyticsEvent(AnalyticsEvent.COMMUNICATION_SAVE);
            binding.bComplete.setLoading(requireContext(), true)
            communicationChannelViewModel.createChannelRestriction(RestrictionRequest()
                .apply {
                    channelRestrictions = disableCommunicationRequestIds
                })

        }
    }

    private fun setupObservers() {
        // Restrictions are fetched only after channels succeed, because handlerSuccess reads the
        // channel list from this LiveData's current value to match restrictions against it.
        communicationChannelViewModel.channelResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    //Load
                    communicationChannelViewModel.getChannelRestrictionByMemberId()
                }

                is BaseResponse.Error -> {
                    //Channel fail
                    handlerError()
                    // Casts the host activity to MainActivity; the cast throws if the fragment is
                    // hosted anywhere else.
                    handleErrorResponse(response, binding.root, requireContext(), activity as MainActivity)

                }

                is BaseResponse.Loading -> {
                    handlerLoading()
                }
            }
        }
        communicationChannelViewModel.topicResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    // Saving is allowed only once topics have loaded, because each restriction
                    // entry needs the topic ids. A topic error disables the button again.
                    binding.bComplete.applyEnabled()
                    // Takes the first item of the first code list. For example, a response whose
                    // first list starts with item id 5 makes topicId [5]. If any link in the chain
                    // is null, 0 is added instead.
                    topicId.add(response.data?.codeLists?.firstOrNull()?.codeListItems?.firstOrNull()?.codeListItemId ?: 0)

                }

                is BaseResponse.Error -> {
                    //Topic fail
                    binding.bComplete.applyDisabled()
                    handleErrorResponse(response, binding.root, requireContext(), activity as MainActivity)

                }

                is BaseResponse.Loading -> {
                    handlerLoading()
                }
            }
        }
        communicationChannelViewModel.channelRestrictionResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    //Populate UI with the member's restrictions
                    handlerSuccess(response.data)
                }

                is BaseResponse.Error -> {
                    handlerError()
                    handleErrorResponse(response, binding.root, requireContext(), activity as MainActivity)

                }

                is BaseResponse.Loading -> {
                    handlerLoading()
                }
            }
        }
        communicationChannelViewModel.updateResult.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Success -> {
                    // Confirms the save. The empty OK action only gives the snackbar a button,
                    // which dismisses it when tapped.
                    Snackbar.make(binding.root, "Uspješno spremljeni podaci", Snackbar.LENGTH_LONG)
                        .setAction("OK") { }
                        .setActionTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        .show()
                    binding.bComplete.setLoading(requireContext(), false)
                }

                is BaseResponse.Error -> {
                    //Update fail
                    binding.bComplete.setLoading(requireContext(), false)
                    handlerError()
                    handleErrorResponse(response, binding.root, requireContext(), activity as MainActivity)

                }

                is BaseResponse.Loading -> {
                    handlerLoading()

                }
            }
        }
    }

    /**
     * With no data, the adapter gets an empty list. Otherwise, for example, with channels 1, 2 and
     * 3 and a restriction on 2, item 2 gets enabled = false, the pending list gains (2, topicId),
     * and the adapter receives all three items.
     */
    private fun handlerSuccess(data: RestrictionResponse?) {
        val codeListItems = arrayListOf<CodeItem>()
        if (data == null) {
            communicationChannelAdapter.submitList(codeListItems)
            return
        }

        data.channelRestrictions.filterNotNull().forEach {
            // A restriction whose channelId matches no channel in the first code list is skipped.
            // Because the match mutates an item inside the view model's cached response, the
            // disabled flag stays on that object.
            communicationChannelViewModel.channelResponse.value?.data?.codeLists?.firstOrNull()?.codeListItems?.firstOrNull { ex ->
                ex?.codeListItemId == it.channelId
            }?.apply {
                enabled = false
                disableCommunicationRequestIds.add(
                    ChannelRestrictionItem(
                        it.channelId, topicId
                    )
                )
            }
        }
        // Null items are dropped, and the rest are copied into a fresh list, so the adapter always
        // receives a new list instance.
        communicationChannelViewModel.channelResponse.value?.data?.codeLists?.firstOrNull()?.codeListItems?.let {
            codeListItems.addAll(
                it.filterNotNull()
            )
        }
        communicationChannelAdapter.submitList(codeListItems)
    }

    private fun handlerError() {}

    private fun handlerLoading() {}
}
