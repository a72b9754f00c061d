/*
 * Shows the details of one offer, chosen by an integer element id and a string cache id passed in
 * as fragment arguments. onCreate logs an open-details analytics event. onViewCreated observes the
 * view model's digitalBasicDetail LiveData and then requests the detail. The pull-to-refresh
 * listener clears caches and requests it again, so each result comes back through the same
 * observer. Only emissions whose element id matches the argument fill the views, while a null item
 * or a flow id that is null or 0 pops the screen off the back stack.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.offers

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentOffersDetailsBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import com.telrovik.multiplussuperkartica.util.setColorFromHex
import com.telrovik.multiplussuperkartica.util.setHtmlContentWithClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Argument keys: the element id is read with getInt and the cache id with getString.
 */
const val ARG_OFFER_DETAILS_ELEMENT_ID = "offersPackageElementId"
const val ARG_OFFER_DETAILS_CACHE_ID = "offersPackageCacheId"

class OffersDetailsFragment : Fragment() {

    private lateinit var binding: FragmentOffersDetailsBinding
    private val viewModel by viewModel<OfferDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val paramKey = "packageElementId"
        // requireArguments throws if the fragment has no arguments, and getInt gives 0 for an
        // absent key; the parameter reads like "packageElementId=42".
        val paramValue = requireArguments().getInt(ARG_OFFER_DETAILS_ELEMENT_ID)
        viewModel.logAnalyticsEventWithParam(
            AnalyticsEvent.OFFERS_OPEN_DETAILS, "$paramKey=$paramValue"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Views are reached through this binding afterwards, so it must be set before
        // onViewCreated runs.
        binding = FragmentOffersDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once here and compared against every emission below.
        val elementIdArg = requireArguments().getInt(ARG_OFFER_DETAILS_ELEMENT_ID)
        val flowIdArg = requireArguments().getString(ARG_OFFER_DETAILS_CACHE_ID)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.digitalBasicDetail.observe(viewLifecycleOwner) { offerItem: DigitalOfferItem? ->
            if (offerItem?.packageElementFlowId != null && offerItem.packageElementFlowId != 0) {
                // Updates for other offers are ignored
                if (offerItem.packageElementId == elementIdArg) {
                    // The refresh spinner stops only when a matching result arrives; results for
                    // other ids leave it running.
                    binding.srLayout?.let {
                        binding.srLayout.isRefreshing = false
                    }
                    context?.let { safeContext ->
                        offerItem.title?.let { title ->
                            binding.tvTitle.text = title
                            // The card fades in only when a title exists.
                            binding.cvRoot?.let {
                                ScreenUtil.showLinearLayoutWithFadeThrough(it)
                            }
                        }
                        offerItem.pricing?.oldValue?.let {
                            // For example, an old value of 19.99 with currency EUR shows "19.99
                            // EUR", struck through.
                            binding.tvOldprice.text = "${offerItem.pricing?.oldValue} ${offerItem.pricing?.currency}"
                            // OR keeps any paint flags already set and adds the strike-through.
                            binding.tvOldprice.paintFlags =  binding.tvOldprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                        offerItem.pricing?.newValue?.let {
                            binding.tvNewprice.text = "${offerItem.pricing?.newValue} ${offerItem.pricing?.currency}"
                        }
                        offerItem.sticker?.title?.let {
                            binding.tvDiscountTitle.text = offerItem.sticker?.title
                        }
                        // The discount value is shown only when the sticker has a title, built
                        // from that sticker's content and currency.
                        offerItem.sticker?.title?.let {
                            binding.tvDiscountValue.text = "${offerItem.sticker?.content} ${offerItem.sticker?.currency}"
                        }
                        offerItem.sticker?.title?.let { stickerTitle ->
                            binding.tvDiscountTitle.setColorFromHex(viewModel.getColorForSticker(stickerTitle))
                            binding.tvDiscountValue.setColorFromHex(viewModel.getColorForSticker(stickerTitle))
                        }
                        // The range shows only when both dates exist, as "from - to" after
                        // formatDate.
                        if(offerItem.showValidFrom != null && offerItem.showValidTo != null) {
                            val fromDate = offerItem.showValidFrom.formatDate()
                            val toDate = offerItem.showValidTo.formatDate()
                            binding.tvValidTo.text = "$fromDate - $toDate"
                        }
                        offerItem.imageUrl?.let {
                            // The launcher background is shown while loading and on failure, with
                            // a 50 ms crossfade.
                            Glide.with(safeContext).load(offerItem.imageUrl)
                                .placeholder(R.drawable.ic_launcher_background)
                                .error(R.drawable.ic_launcher_background)
                                .transition(DrawableTransitionOptions.withCrossFade(50))
                                .into(binding.ivOffer)
                        }
                        offerItem.content?.let { html ->
                            binding.tvContent.setHtmlContentWithClick(html, requireContext()) { link ->
                                viewModel.logAnalyticsEventWithParam(
                                    AnalyticsEvent.OFFERS_CLICK_THROUGH, "packageElementId=${offerItem.packageElementId}"
                                )
                                // A link click logs a click-through for this element, then goes to
                                // handleDeepLink; the cast needs the host to be MainActivity.
                                handleDeepLink(link, findNavController(), requireContext(), activity as MainActivity)
                            }
                        }
                        // Disclaimer links are handled the same way as the content links.
                        offerItem.disclaimer?.let { html ->
                            binding.tvDisclaimer.setHtmlContentWithClick(html, requireContext()) { link ->
                                viewModel.logAnalyticsEventWithParam(
                                    AnalyticsEvent.OFFERS_CLICK_THROUGH, "packageElementId=${offerItem.packageElementId}"
                                )
                                handleDeepLink(link, findNavController(), requireContext(), activity as MainActivity)
                            }
                        }

                    }
                }
            } else {
                // Leaves the screen when no usable detail came back.
                findNavController().popBackStack()
            }

        }

        binding.srLayout.setOnRefreshListener {
            // Caches are cleared first so that the request after it fetches fresh data for the
            // same arguments.
            viewModel.invalidateCaches(requireArguments().getInt(ARG_OFFER_DETAILS_ELEMENT_ID))
            viewModel.getDigitalBasicDetail(
                requireArguments().getInt(ARG_OFFER_DETAILS_ELEMENT_ID),
                requireArguments().getString(ARG_OFFER_DETAILS_CACHE_ID),
            )
        }

        // The initial load; its result reaches the observer registered above.
        viewModel.getDigitalBasicDetail(elementIdArg, flowIdArg)
    }
}
