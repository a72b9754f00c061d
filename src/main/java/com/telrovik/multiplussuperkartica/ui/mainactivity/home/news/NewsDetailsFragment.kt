/*
 * Shows one news item, picked by the element id and cache id passed as fragment arguments.
 * onCreate logs the open event. onViewCreated asks the view model for the item and observes its
 * LiveData. Each emission fills in the title, the HTML body with tracked link clicks, the
 * disclaimer, the date, the category icons and the header image, or leaves the screen when there
 * is no usable item. Pull-to-refresh clears the caches for the element id and asks again, so the
 * result comes back through the same observer.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.news

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentNewsDetailsBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import com.telrovik.multiplussuperkartica.util.setHtmlContentWithClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bundle keys that callers must fill: an Int under the element id and a String under the cache id.
 * A missing Int reads as 0 and a missing String as null.
 */
const val ARG_NEWS_DETAILS_ELEMENT_ID = "newsPackageElementId"
const val ARG_NEWS_DETAILS_CACHE_ID = "newsPackageCacheId"
class NewsDetailsFragment : Fragment() {
    private lateinit var binding: FragmentNewsDetailsBinding
    /**
     * Scoped to this fragment, so the LiveData never holds the item from a previous visit.
     */
    private val viewModel: NewsDetailsViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it runs once per fragment instance and not again when the view is
        // rebuilt from the back stack.
        val newsPackageElementId = requireArguments().getInt(ARG_NEWS_DETAILS_ELEMENT_ID)
        viewModel.logAnalyticsEventWithParam(AnalyticsEvent.NEWS_OPEN_DETAILS, "packageElementId=$newsPackageElementId")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is replaced each time the view is created. Reading it before onCreateView
        // throws, because it is lateinit.
        binding = FragmentNewsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val newsPackageElementId = requireArguments().getInt(ARG_NEWS_DETAILS_ELEMENT_ID)
        val newsPackageCacheId = requireArguments().getString(ARG_NEWS_DETAILS_CACHE_ID)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // rebuilt view does not stack up observers.
        viewModel.getDigitalBasicDetail(newsPackageElementId, newsPackageCacheId)
        viewModel.digitalBasicDetail.observe(viewLifecycleOwner) {
            // The spinner stops on every emission, including one that then pops back.
            binding.srLayout.isRefreshing = false
            // Leave the screen when there is no item or it has no flow id
            if (it == null || it.packageElementFlowId == 0) {
                findNavController().popBackStack()
            } else {
                if (it.title != null) {
                    binding.textViewTitle.text = it.title
                    // The card appears only when the item has a title.
                    ScreenUtil.showLinearLayoutWithFadeThrough(binding.cvRoot)
                }
                it.content.let { content ->
                    if (content != null) {
                        // A tapped link logs a click-through with this item's packageElementId,
                        // then goes to deep-link handling. This assumes the host activity is
                        // MainActivity.
                        binding.textViewNewsText.setHtmlContentWithClick(content, requireContext()) { url ->
                            viewModel.logAnalyticsEventWithParam(AnalyticsEvent.NEWS_CLICK_THROUGH, "packageElementId=${it.packageElementId}")
                            url.handleDeepLink(findNavController(), requireContext(), activity as MainActivity)
                        }
                    }
                }
                // A null disclaimer becomes empty text, which also clears text left from an
                // earlier emission.
                binding.textViewSubtitle.text = Html.fromHtml(it.disclaimer ?: "", Html.FROM_HTML_MODE_COMPACT)

                binding.textViewSubtitle.setLinkTextColor(requireContext().getColor(R.color.hyper_link))
                // Without LinkMovementMethod, links in the spanned disclaimer would show but not
                // respond to taps.
                binding.textViewSubtitle.movementMethod = LinkMovementMethod.getInstance()
                binding.tvDate.text = it.showValidTo?.formatDate()
                // Clearing first keeps icons from piling up when a refresh emits the item again.
                binding.llPartners.removeAllViews()
                if (!it.categories.isNullOrEmpty()) {
                    (it.categories ?: ArrayList()).forEach { category ->
                        val imageView = ImageView(context)
                        context?.let { context ->
                            Glide.with(context)
                                .load(viewModel.getIconUrlForCategory(category))
                                .placeholder(R.drawable.ic_image_placeholder)
                                .error(R.drawable.ic_image_placeholder)
                                .into(imageView)
                        }
                        // Each icon is 24dp square, aligned to the bottom, with an 8dp right
                        // margin between icons.
                        imageView.layoutParams = LinearLayout.LayoutParams(
                            ScreenUtil.convertDpToPx(context, 24),
                            ScreenUtil.convertDpToPx(context, 24)
                        ).apply {
                            gravity = Gravity.BOTTOM
                            rightMargin = ScreenUtil.convertDpToPx(context, 8)
                        }
                        binding.llPartners.addView(imageView)
                    }
                }
                binding.llPartners.requestLayout()
                // Glide.with(this) ties the load to the fragment's lifecycle, and the image fades
                // in over 50 ms.
                Glide.with(this)
                    .load(it.imageUrl)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .error(R.drawable.ic_image_placeholder)
                    .transition(
                        DrawableTransitionOptions.withCrossFade(50)
                    ).into(binding.imageNewsDetails)
            }
        }
        // A refresh uses the same arguments as the first load.
        binding.srLayout.setOnRefreshListener {
            viewModel.invalidateCaches(requireArguments().getInt(ARG_NEWS_DETAILS_ELEMENT_ID))
            viewModel.getDigitalBasicDetail(
                requireArguments().getInt(ARG_NEWS_DETAILS_ELEMENT_ID),
                requireArguments().getString(ARG_NEWS_DETAILS_CACHE_ID)
            )
        }
    }
}
