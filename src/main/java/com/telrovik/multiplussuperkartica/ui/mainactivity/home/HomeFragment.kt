/*
 * Builds the home screen: a card-code FAB, the points and reward-circle area, and carousels for
 * news, personal offers, challenges, coupons, catalogs and offers, each fed by a LiveData of the
 * activity-scoped HomeViewModel. Sections load lazily: checkLazyLoadScroll walks the scroll view
 * and, when a section's bounds meet the visible window and its key is absent from lazyLoadingMap,
 * calls that section's setup method, which registers an observer and asks the view model to fetch.
 * Key 10 covers news and rewards together, and keys 0 to 4 cover the lower sections. Each carousel
 * builder fills an adapter list and makes one dot per page through createDots. An empty list hides
 * its section and re-runs the visibility check after the next layout, because sections below move
 * up. onStart clears the map; pull-to-refresh clears it and loads news and rewards directly.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.databinding.CarouselDotBinding
import com.telrovik.multiplussuperkartica.databinding.FragmentHomeBinding
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.domain.models.LineChallengeItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElementFlow
import com.telrovik.multiplussuperkartica.domain.models.RewardsCircleData
import com.telrovik.multiplussuperkartica.domain.models.TertiaryBonusPoints
import com.telrovik.multiplussuperkartica.domain.models.UserSyncInfo
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.barcode.HomeBarcodeFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.DiscountView
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.qrcode.QrCodeFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.user_guide.IUserGuideClickListener
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.user_guide.UserGuideFlow
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.AppUUID
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.formatMoney
import com.telrovik.multiplussuperkartica.util.formatPoints
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.isFragmentInBackStack
import com.telrovik.multiplussuperkartica.util.isNetworkAvailable
import com.telrovik.multiplussuperkartica.util.isValidUri
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Date
import kotlin.math.ceil
import kotlin.math.min

/**
 * Host of the home screen; it is also the click target for NewsCarouselAdapter items and for the
 * user guide, and it expects to run inside MainActivity.
 */
class HomeFragment : Fragment(R.layout.fragment_home), NewsCarouselAdapter.OnNewsItemClickListener, IUserGuideClickListener {

    /**
     * Scoped to the activity through Koin, so its LiveData and cached results outlive this
     * fragment's view and are shared with anything else that asks the same activity for
     * HomeViewModel.
     */
    internal val viewModel by activityViewModel<HomeViewModel>()
    /**
     * Replaced on every onCreateView, so any listener or observer that captures it must be tied to
     * the current view's lifetime; it is internal so other classes in the module can reach the
     * views.
     */
    internal lateinit var binding : FragmentHomeBinding

    /**
     * Assigned in onAttach by casting the host activity; readConfig uses it to switch the
     * activity's testing mode.
     */
    private lateinit var clickListener: IHomeFragmentClickListener

    /**
     * One dot list per carousel; each entry is an ImageView made by createDots, and the matching
     * update*Dots method treats a page position as an index into it.
     */
    private val listOfNewsDots : ArrayList<ImageView> = ArrayList()
    private val listOfChallengesDots : ArrayList<ImageView> = ArrayList()
    private val listOfCouponDots : ArrayList<ImageView> = ArrayList()
    private val listOfCatalogDots : ArrayList<ImageView> = ArrayList()
    /**
     * A var, unlike its siblings, because setupPersonalOffer swaps in a fresh list before
     * observing.
     */
    private var listOfPersonalOfferDots : ArrayList<ImageView> = ArrayList()
    private val listOfOfferDots : ArrayList<ImageView> = ArrayList()

    /**
     * Each adapter field holds the adapter built for the last list delivered to that carousel and
     * is replaced on every delivery.
     */
    private var newsCarouselAdapter : NewsCarouselAdapter? = null
    private var challengesCarouselAdapter : ChallengesCarouselAdapter? = null
    private var challengesCarouselOldAdapter : ChallengesCarouselOldAdapter? = null
    private var couponsCarouselAdapter : CouponsCarouselAdapter? = null
    private var catalogsCarouselAdapter : CatalogsCarouselAdapter? = null
    private var personalOffersCarouselAdapter: PersonalOffersCarouselAdapter? = null
    private var offersCarouselAdapter: OffersCarouselAdapter? = null

    private var barcode: String = ""
    /**
     * Starts true to match a scroll position at the top; the scroll listener changes it only when
     * the state flips, and onStart reads it to put the FAB back in the same shape after the view
     * is recreated.
     */
    private var barcodeFabExtended: Boolean = true
    /**
     * Tells the first onStart apart from later ones: the first logs the page opening, while later
     * ones restore the FAB shape and re-run the lazy-load check.
     */
    private var isFragmentLoaded : Boolean = false


    /**
     * Saved from onCreateView so createDots and UserGuideFlow can inflate later; calling
     * createDots before the first onCreateView would throw UninitializedPropertyAccessException.
     */
    private lateinit var inflater : LayoutInflater
    private var container : ViewGroup? = null

    /**
     * Presence of a key means that section has been set up for this pass: 10 for news and rewards,
     * 0 personal offers, 1 challenges, 2 coupons, 3 catalogs, 4 offers. The stored value is always
     * 1; only containsKey is read.
     */
    internal var lazyLoadingMap : HashMap<Int, Int> = HashMap()

    /**
     * Chosen by the "cardCodeType" config parameter; only the exact value "QR_CODE" opens the QR
     * dialog, and any other value opens the barcode dialog.
     */
    private var codeType : String = "CODE_128"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not MainActivity makes this cast throw ClassCastException at attach time.
        clickListener = activity as MainActivity
    }

    /**
     * The observer field is declared further down, but Kotlin runs property initializers in the
     * constructor, so it already exists here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered on the process lifecycle and is removed in onDestroy.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the process-wide lifecycle keeps no reference to a
        // destroyed fragment.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleEventObserver)
        super.onDestroy()
    }

    /**
     * Process ON_RESUME fires when the whole app comes back to the foreground, not when this
     * fragment resumes; the visibility checks skip logging when another screen is on top or this
     * fragment is hidden.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && isVisible && !isHidden) {
            viewModel.logAnalyticsEvent(AnalyticsEvent.HOMEPAGE_OPEN_PAGE)
        }
    }

    /**
     * Every observer here uses viewLifecycleOwner, so each is dropped with the view and registered
     * again when the view is rebuilt.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        this.inflater = inflater
        this.container = container

        //observe unread notification count
        viewModel.notificationCount.observe(viewLifecycleOwner) {
            (requireActivity() as MainActivity).setNotificationCount(it)
        }

        binding.ivSmileyGreen.isVisible = false
        // Manual entry to the tutorial; unlike the automatic start below, it runs whatever guide
        // version is stored.
        binding.flUpoznajteApp.setOnClickListener {
            viewModel.logAnalyticsEvent(AnalyticsEvent.HOMEPAGE_TUTORIAL)
            val userGuideFlow = UserGuideFlow(requireContext(), this, inflater, container)
            userGuideFlow.startUserGuide(binding)
        }

        //show tutorial, once the stored user has been read
        viewModel.loggedUserInfo.observe(viewLifecycleOwner) {
            // Only the first delivery decides: later ones follow every stored change, which can
            // come before the version stored below and would start the guide again.
            viewModel.loggedUserInfo.removeObservers(viewLifecycleOwner)
            // Blank or null also differs from "7.2.4", so the outer test is just "stored version
            // is not 7.2.4". A null loggedUser counts as blank. Stored null: the guide starts,
            // then the version is updated. Stored "7.1.0": no guide, only the version calls.
            // Stored "7.2.4": nothing happens.
            if (viewModel.loggedUser?.lastUserGuideVersion.isNullOrBlank() || viewModel.loggedUser?.lastUserGuideVersion != "7.2.4") {
                if (viewModel.loggedUser?.lastUserGuideVersion.isNullOrBlank()) {
                    val userGuideFlow = UserGuideFlow(requireContext(), this, inflater, container)
                    userGuideFlow.startUserGuide(binding)
                }
                if (viewModel.loggedUser?.lastUserGuideVersion != "7.2.4") {
                    // versionUpdate runs before setUserGuideVersion; both run only while the
                    // stored version is not yet "7.2.4".
                    viewModel.versionUpdate()
                    viewModel.setUserGuideVersion()
                }
            }
        }

        // Errors go to the shared handler; Loading shows nothing.
        viewModel.profileInfo.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Loading -> {
                    // This state is ignored
                }

                is BaseResponse.Success -> {
                    // A successful profile is checked only when the stored guide version already
                    // equals "7.2.4"; for any other stored version this delivery is ignored, so no
                    // password or profile dialog opens from it.
                    if (viewModel.loggedUser?.lastUserGuideVersion == "7.2.4") {
                        validateProfileInfo(response.data)
                    }
                }

                is BaseResponse.Error -> response.handleErrorResponse(binding.root, requireContext(), activity as MainActivity)
            }
        }

        //observe when fcm token is being send back to server
        viewModel.sendToken.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Loading -> {
                    // This state is ignored
                }

                is BaseResponse.Success -> {
                    // A null or blank token is dropped; any other value is handed to sendFcmToken.
                    response.data?.let {
                        if (it.isNotBlank()) {
                            viewModel.sendFcmToken(it)
                        }
                    }
                }

                is BaseResponse.Error -> {
                    // This state is ignored
                }
            }
        }
        // A new view starts with no sections loaded, so each section is set up again against the
        // new binding when it comes into view.
        lazyLoadingMap = HashMap()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //setup barcode view and fab
        viewModel.getAccountNumber().observe(viewLifecycleOwner){
                response ->
            barcode = response.data.toString()
        }

        //rewards circle view
        observeRewards()

        //lazy load sections on scroll; each new view gets its own listener
        binding.svChild.viewTreeObserver.addOnScrollChangedListener { checkLazyLoadScroll() }

        //setup click listener open barcode screen
        binding.fab.setOnClickListener {
            if (codeType == "QR_CODE") {
                val qrCodeFragment = QrCodeFragment.newInstance(getString(R.string.super_card_barcode))
                qrCodeFragment.show(parentFragmentManager, QrCodeFragment.toString())
                // After the dialog closes, the FAB animation and the visibility re-check run only
                // once the top section (key 10) has loaded; before that, dismissing does nothing
                // extra.
                qrCodeFragment.onDismissListener = {
                    if (lazyLoadingMap.containsKey(10)) {
                        HomeAnimationUtil.animateFabScreenReturn(binding.fab, true)
                        checkLazyLoadScrollWithLayout()
                    }
                }
            } else {
                // With no stored user, the barcode dialog gets an empty card number.
                val homeBarcodeFragment = HomeBarcodeFragment.newInstance(viewModel.loggedUser?.cardNumber ?: "", getString(R.string.super_card_barcode))
                homeBarcodeFragment.show(parentFragmentManager, HomeBarcodeFragment.toString())
                homeBarcodeFragment.onDismissListener = {
                    if (lazyLoadingMap.containsKey(10)) {
                        HomeAnimationUtil.animateFabScreenReturn(binding.fab, true)
                        checkLazyLoadScrollWithLayout()
                    }
                }
            }
            // Logged after either dialog is shown, so both code types count as a barcode open.
            viewModel.logAnalyticsEvent(AnalyticsEvent.BARCODE_OPEN)
        }

        //fab animation

        val displayMetrics = ScreenUtil.getDisplayMetrics(requireActivity())

        // The FAB stays extended while the scroll offset is at most a tenth of the screen height;
        // with heightPixels 2000 it is extended up to scrollY 200 and shrinks from 201.
        binding.svChild.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val shouldBeExtended = (scrollY * 1f / displayMetrics.heightPixels) <= 0.1
            // Only update if state is changing and fragment still valid.
            if (shouldBeExtended != barcodeFabExtended && isFragmentSafe()) {
                // Update FAB state
                if (shouldBeExtended) {
                    // If at the top => expand the FAB
                    binding.fab.extend()
                } else {
                    // If scrolled => shrink the FAB
                    binding.fab.shrink()
                }
                // Store the new state
                barcodeFabExtended = shouldBeExtended
            }
        }

        //refresh screen
        binding.srLayout.setOnRefreshListener {
            // Caches are invalidated before the new fetches. Key 10 is marked first so the scroll
            // check does not set up news and rewards a second time while this handler calls them
            // directly. The lower sections lose their keys and load again the next time they come
            // into view.
            viewModel.invalidateCaches()
            lazyLoadingMap = HashMap()
            lazyLoadingMap[10] = 1
            setupNews()
            setupRewards()
            // The refreshing spinner is cleared by the news observer, not here.
            setupCommonServices()
        }
    }

    override fun onStart() {
        super.onStart()

        // Clearing on every start lets sections that are still on screen be set up again after
        // returning to this fragment.
        lazyLoadingMap = HashMap()

        // Only the first start logs the page opening. isFragmentLoaded is never reset.
        if (!isFragmentLoaded) {
            isFragmentLoaded = true
            viewModel.logAnalyticsEvent(AnalyticsEvent.HOMEPAGE_OPEN_PAGE)
        } else if (barcodeFabExtended) {
            // If at the top => expand the FAB
            binding.fab.extend()
            // 500 is the minimum scroll offset at which the lower LinearLayout sections are
            // checked; the top rewards section is checked whatever the offset. The first start
            // skips this check entirely.
            checkLazyLoadScroll(500)
        } else {
            // If scrolled => shrink the FAB
            binding.fab.shrink()
            checkLazyLoadScroll(500)
        }

        // Runs on every start and on every refresh, so connectivity, notification count, config,
        // offline OTP and profile are all requested again each time.
        setupCommonServices()
    }

    /**
     * The calls run in this order: connectivity check, unread count, remote config, offline OTP,
     * profile. readConfig registers a new observer on the LiveData that getConfig returns each
     * time.
     */
    private fun setupCommonServices() {
        //check internet connection
        checkInternet()

        //observe new notifications
        checkUnreadNotifications()

        //read remote config
        readConfig()

        //update offline otp
        viewModel.updateOfflineOtp()

        //check user profile
        viewModel.getProfile()
    }

    /**
     * Starts a new dot list, keeps the dots row hidden until data arrives, then fetches; results
     * reach setupPersonalOffersCarousel through the observer.
     */
    private fun setupPersonalOffer(){
        listOfPersonalOfferDots = ArrayList()

        binding.llDotsPersonalOffer.isVisible = false

        // Observe the data from the API
        viewModel.digitalBasicPersonalOffers.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Loading -> {
                    // This state is ignored
                }

                is BaseResponse.Success -> {
                    // A Success with null data leaves the section as it is.
                    response.data?.let { setupPersonalOffersCarousel(it) }
                }

                is BaseResponse.Error -> {
                    // This state is ignored
                }
            }
        }

        viewModel.getDigitalBasicPersonalOffers()

    }

    /**
     * Rebuilds the personal-offer carousel from scratch on each delivery: it clears the old dots,
     * then either hides the section or fills the adapter and makes one dot per page of two offers.
     */
    private fun setupPersonalOffersCarousel(list: List<DigitalOfferItem>) {
        //clear dots and list
        binding.llDotsPersonalOffer.removeAllViews()
        listOfPersonalOfferDots.clear()

        //handle empty list
        if(list.isEmpty()) {
            // Only this empty path hides ivKonzum; a later non-empty list does not make it visible
            // again here.
            binding.ivKonzum.isVisible = false
            hidePersonalOffers()
        }else{

            val carouselList = ArrayList<DigitalOfferItem>()
            showPersonalOffers()
            hideAllPersonallOfferDots()

            // One dot per pair of offers, while carouselList gets every offer in its original
            // order. With 5 offers, ceil(5/2) = 3 dots; i=1 adds offers 0 and 1, i=2 adds 2 and 3,
            // i=3 adds only 4 because 5 > 5 is false.
            for(i in 1..ceil(list.size / 2.0f).toInt()) {
                createDots(listOfPersonalOfferDots, binding.llDotsPersonalOffer)
                carouselList.add(list[(i-1)*2])
                if(list.size > (i-1)*2+1){
                    carouselList.add(list[(i-1)*2+1])
                }
            }

            // The non-empty branch always creates at least one dot, so index 0 exists.
            updatePersonalOfferDots(0)

            personalOffersCarouselAdapter = PersonalOffersCarouselAdapter(requireContext(), carouselList, viewModel)

            binding.vpPersonalOffer.adapter = personalOffersCarouselAdapter

            // Gap between pages is 16 dp, converted to pixels for the current screen density.
            binding.vpPersonalOffer.pageMargin = ScreenUtil.convertDpToPx(context,  16)

            binding.vpPersonalOffer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                // The page position is used as a dot index, so it must stay below the number of
                // dots made above.
                override fun onPageSelected(position: Int) {
                    updatePersonalOfferDots(position)
                }

                override fun onPageScrollStateChanged(p0: Int) {
                }

            })


            binding.btnViewPersonalOffers.setOnClickListener {
                viewModel.logAnalyticsEvent(AnalyticsEvent.HOMEPAGE_CLICK_PERSONAL_OFFER)

                // Opens the fixed personal-offer address with the system ACTION_VIEW handler
                // rather than inside the app.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.PERSONALL_OFFER_URL)))
            }
        }

    }

    private fun hideAllPersonallOfferDots(){
        for(dot in listOfPersonalOfferDots){
            dot.isVisible = false
        }
    }

    /**
     * Hiding collapses the section, which moves later sections up, so visibility is checked again
     * after the next layout.
     */
    private fun hidePersonalOffers() {
        binding.llDotsPersonalOffer.isVisible = false
        binding.llPersonalOffer.isVisible = false
        checkLazyLoadScrollWithLayout()
    }

    private fun showPersonalOffers() {
        // Fades the section in, then shows its dots row.
        ScreenUtil.fadeInLinearLayout(binding.llPersonalOffer)
        binding.llDotsPersonalOffer.isVisible = true
    }


    /**
     * Hides the dots row until data arrives, registers the observer, then requests the news.
     */
    private fun setupNews() {
        binding.llDotsNews.isVisible = false

        // Observe the data from the API
        viewModel.digitalBasicNews.observe(viewLifecycleOwner) { response ->
            binding.srLayout.isRefreshing = false
            when (response) {
                is BaseResponse.Loading -> {
                    // This state is ignored
                }

                is BaseResponse.Success -> {
                    response.data?.let { setupNewsCarousel(it) }
                }

                is BaseResponse.Error -> {
                    // This state is ignored
                }
            }
        }

        viewModel.getDigitalBasicNews()
    }

    /**
     * An empty list hides the section and leaves the old dots in place; otherwise the dots are
     * rebuilt and up to carouselPreviewCount.news - 1 items are shown.
     */
    private fun setupNewsCarousel(news: List<PackageElementFlow>) {
        if (news.isEmpty()) {
            hideNews()
        }else{
            val carouselList = ArrayList<PackageElementFlow>()
            binding.llDotsNews.removeAllViews()
            listOfNewsDots.clear()
            showNews()
            hideAllNewsDots()

            // With carouselPreviewCount.news = 5, at most 4 items get a page and a dot; a list of
            // 3 gives 3 dots.
            for(i in 1..min(news.size, viewModel.carouselPreviewCount.news-1)) {
                createDots(listOfNewsDots, binding.llDotsNews)
                carouselList.add(news[i-1])
            }

            // An extra dot is added for the "show all" page when more items exist than were shown.
            // With a preview count of 5, a list of 10 gets a fifth dot and the adapter's flag is
            // true, while a list of 4 gets neither.
            if(news.size > viewModel.carouselPreviewCount.news-1) {
                createDots(listOfNewsDots, binding.llDotsNews)
            }

            updateNewsDots(0)
            newsCarouselAdapter = NewsCarouselAdapter(requireContext(), carouselList, news.size > viewModel.carouselPreviewCount.news-1, this)

            binding.vpNews.adapter = newsCarouselAdapter

            binding.vpNews.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    updateNewsDots(position)

                }

                override fun onPageScrollStateChanged(p0: Int) {
                }

            })



     }

    }

    /**
     * A non-blank actionUrl opens externally when isValidUri accepts it. It shows the "invalid
     * address" snackbar when isValidUri rejects it or when no activity can open it. A blank URL
     * opens the in-app news details instead.
     */
    override fun onNewsItemClick(newsItem: PackageElementFlow) {
        if (!newsItem.previewContent?.actionUrl.isNullOrBlank()) {
            if (newsItem.previewContent?.actionUrl?.isValidUri() == true) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newsItem.previewContent?.actionUrl)))
                } catch (e: Exception) {
                    Snackbar
                        .make(binding.root, requireContext().getString(R.string.adresa_nije_validna), Snackbar.LENGTH_LONG)
                        .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        .show()
                }
            } else {
                Snackbar
                    .make(binding.root, requireContext().getString(R.string.adresa_nije_validna), Snackbar.LENGTH_LONG)
                    .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .show()
            }
        } else {
            // Details receive both the element id and its cache key under these exact argument
            // names.
            val bundle = bundleOf(
                "newsPackageElementId" to newsItem.packageElementId,
                "newsPackageCacheId" to newsItem.cacheKey,
            )
            try {
                // navigate throws IllegalArgumentException when the current destination has no
                // such action, for example after another navigation has already left this screen;
                // that case is silently skipped.
                findNavController().navigate(R.id.action_homeFragment_to_newsDetailsFragment, bundle)
            } catch (_: IllegalArgumentException) {
            }
        }
    }


    override fun onShowAllItemClick() {
        findNavController().navigate(R.id.action_homeFragment_to_newsListFragment)
    }

    /**
     * Hides each dot in the current list; callers run it right after clearing the list.
     */
    private fun hideAllNewsDots(){
        for(dot in listOfNewsDots){
            dot.isVisible = false
        }
    }

    /**
     * The position equal to carouselPreviewCount.news + 1 is skipped. Any other position resets
     * every dot and selects that index, so it must be within listOfNewsDots or an
     * IndexOutOfBoundsException follows.
     */
    private fun updateNewsDots(position: Int){
        if(position != viewModel.carouselPreviewCount.news+1) {
            for (dot in listOfNewsDots) {
                dot.setImageResource(R.drawable.default_dot)
            }
            listOfNewsDots[position].setImageResource(R.drawable.selected_dot)
        }
    }

    private fun hideNews() {
        binding.llDotsNews.isVisible = false
        binding.llNews.isVisible = false
        checkLazyLoadScrollWithLayout()
    }

    private fun showNews() {
        binding.llDotsNews.isVisible = true
        binding.llNews.isVisible = true
    }

    /**
     * Every reward delivery redraws the points cards, the reward circle (or hides its section),
     * the tertiary bonus list and the circle's click target.
     */
    private fun observeRewards() {
        viewModel.rewardLiveData.observe(viewLifecycleOwner) { response ->
            response?.rewardsPointsBalance?.primaryPointsAmount.let {
                setupPrimaryPoints(it, response?.rewardsPointsBalance?.primaryCurrency)
            }
            response?.rewardsPointsBalance?.secondaryPointsAmount.let {
                setupSecondaryPoints(it, response?.rewardsPointsBalance?.secondaryCurrency)
            }
            // Without circle data the whole reward-circle area and its texts are hidden; the
            // section shrinks, so lower sections are re-checked after layout.
            if (response?.circleData == null) {
                binding.llAnimationSection.isVisible = false
                binding.rewardCircle.isVisible = false
                binding.rewardCircle.isVisible = false
                binding.tvSkNextThreshold.isVisible = false
                binding.tvSkUkupniBodovi.isVisible = false
                binding.tvSkUkupniBodoviCount.isVisible = false
                binding.tvMpNextThreshold.isVisible = false
                binding.ivMpCompleteRewardLogo.isVisible = false
                binding.ivMpRewardLogo.isVisible = false
                binding.tvCampaignEnding.isVisible = false
                binding.tvPointsTitle.isVisible = false
                checkLazyLoadScrollWithLayout()

            } else {
                // Use Glide to load the drawable from the URL
                Glide.with(requireContext())
                    .load(response.circleData.circleIconUrl)
                    .into(RewardCircleTarget(this, response))

            }
            // Called on every delivery, so a null or empty list clears the bonus views from an
            // earlier delivery.
            response?.rewardsPointsBalance?.tertiaryBonusPoints.let {
                setupTertiaryPoints(it)
            }
            // Replaced on each delivery so the tap uses the latest challengeId, or 0 when there is
            // none. It opens nothing if the details screen is already in the back stack, and
            // navigation errors are swallowed.
            binding.rewardCircle.setOnClickListener {
                try {
                    if (!findNavController().isFragmentInBackStack(R.id.rewardPointDetailsFragment)) {
                        findNavController().navigate(
                            R.id.action_homeFragment_to_rewardPointsDetailsFragment,
                            bundleOf("challengeId" to (response?.circleData?.challengeId ?: 0))
                        )
                    }
                } catch (e: Exception) {}
            }
        }
    }

    /**
     * Only starts the fetch and sets click targets; the data arrives through the observer set up
     * in observeRewards. Every caller in this class uses the default skipCache = false.
     */
    private fun setupRewards(skipCache: Boolean = false) {

        viewModel.fetchRewards(skipCache)

        // All five points views open the transactions screen. The back-stack check stops a second
        // copy from being pushed, and navigation errors are swallowed.
        binding.cvSkSuperBodovi.setOnClickListener {
            try {
                if (!findNavController().isFragmentInBackStack(R.id.transactionsFragment)) {
                    findNavController().navigate(R.id.action_homeFragment_to_transactionsFragment)
                }
            } catch (e: Exception) {}
        }

        binding.cvSkBodovi.setOnClickListener {
            try {
                if (!findNavController().isFragmentInBackStack(R.id.transactionsFragment)) {
                    findNavController().navigate(R.id.action_homeFragment_to_transactionsFragment)
                }
            } catch (e: Exception) {}
        }

        binding.cvMpBodovi.setOnClickListener {
            try {
                if (!findNavController().isFragmentInBackStack(R.id.transactionsFragment)) {
                    findNavController().navigate(R.id.action_homeFragment_to_transactionsFragment)
                }
            } catch (e: Exception) {}
        }

        binding.cvMpBonusPlusBodovi.setOnClickListener {
            try {
                if (!findNavController().isFragmentInBackStack(R.id.transactionsFragment)) {
                    findNavController().navigate(R.id.action_homeFragment_to_transactionsFragment)
                }
            } catch (e: Exception) {}
        }

        binding.llDodatniBodovi.setOnClickListener {
            try {
                if (!findNavController().isFragmentInBackStack(R.id.transactionsFragment)) {
                    findNavController().navigate(R.id.action_homeFragment_to_transactionsFragment)
                }
            } catch (e: Exception) {}
        }

    }


    /**
     * The primary card is always shown and the alternative card always hidden, whatever the
     * amount.
     */
    private fun setupPrimaryPoints(primaryPointsAmount : Double?, primaryCurrency : String?) {
        binding.cvSkBodovi.isVisible = true
        binding.cvMpBodovi.isVisible = false
        binding.tvSkRedovniBodoviCount.text = primaryPointsAmount.formatMoney()
        binding.tvSkBodoviCurrency.text = primaryCurrency
    }

    /**
     * A null secondary amount hides both secondary cards; the alternative card stays hidden in
     * either case.
     */
    private fun setupSecondaryPoints(secondaryPointsAmount : Double?, secondaryCurrency : String?) {
        if(secondaryPointsAmount != null) {
            binding.cvSkSuperBodovi.isVisible = true
            binding.cvMpBonusPlusBodovi.isVisible = false
            binding.tvSkSuperBodoviCount.text = secondaryPointsAmount.formatMoney()
            binding.tvSkSuperBodoviCurrency.text = secondaryCurrency
        }else {
            binding.cvSkSuperBodovi.isVisible = false
            binding.cvMpBonusPlusBodovi.isVisible = false
        }
    }

    private fun setupTertiaryPoints(tertiaryBonusPoints: List<TertiaryBonusPoints>?) {
        // Each reward update (e.g. a pull-to-refresh) replaces the views an earlier one added.
        binding.llDodatniBodovi.removeAllViews()
        if (tertiaryBonusPoints.isNullOrEmpty()) return

        // 5 dp converted to pixels; at a density of 3.0 this gives 15 px.
        val topMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics
        ).toInt()

        // One LayoutParams instance is shared by every bonus view added in this call.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = topMarginPx
        }

        // One DiscountView per bonus, in list order. A missing validUntil shows an empty expiry
        // and a missing percentage shows 0. displayText.toString() turns a null text into the
        // string "null".
        for (bonus in tertiaryBonusPoints) {
            DiscountView(requireContext()).apply {
                setExpiration(bonus.validUntil?.formatDate() ?: "")
                setDiscount(bonus.discountPercentage ?: 0)
                setDisplayText(bonus.displayText.toString())
                setBackgroundResource(R.drawable.dialog_rounded_bg)
                setPrimaryColor(ContextCompat.getColor(requireContext(), R.color.b1))
                setSecondaryTextColor(ContextCompat.getColor(requireContext(), R.color.b3))
                setCountText(bonus.bonusPointsAmount.formatPoints().orEmpty())
                layoutParams = params

                binding.llDodatniBodovi.addView(this)
            }
        }
    }


    /**
     * Sets up the circle's colours, icons, thresholds and labels. It then picks which centre texts
     * and images to show from percentage and challengeTemplateId, and finally animates to the
     * percentage, playing the overlay animation when asked.
     */
    internal fun setupRewardCircle(circleData: RewardsCircleData, resource: Drawable, shouldPlayAnimation: Boolean) {
        binding.rewardCircle.apply {
            isVisible = true
            // Set custom colors
            setColors(
                primary = "#${circleData.primaryColor}",
                secondary = "#${circleData.secondaryColor}",
                tertiary = "#${circleData.tertiaryColor}"
            )
            setEndDrawable(resource)
            ContextCompat.getDrawable(context, R.drawable.ic_trophy)?.let {
                setAchievedDrawable(it) // Drawable for passed thresholds
            }
            ContextCompat.getDrawable(context, R.drawable.ic_gift)?.let {
                setUnachievedDrawable(it) // Drawable for future thresholds
            }
            setThresholdsAndLabels(
                thresholds = circleData.thresholdPercentages,
                labels = circleData.thresholdLabels
            )

            // Exact float equality: 100.0 counts as complete and 99.99 does not. Complete with any
            // template other than 1 shows only ivMpCompleteRewardLogo with the cycle image.
            if (circleData.percentage.toFloat() == 100f && circleData.challengeTemplateId != 1) {
                binding.tvSkUkupniBodovi.isVisible = false
                binding.tvSkUkupniBodoviCount.isVisible = false
                binding.tvSkNextThreshold.isVisible = false
                binding.ivMpRewardLogo.isVisible = false
                binding.tvMpNextThreshold.isVisible = false
                Glide.with(context)
                    .load(circleData.cycleImageUrl)
                    .placeholder(R.drawable.ic_image_placeholder) // Set a placeholder
                    .error(R.drawable.ic_image_placeholder)
                    .into(binding.ivMpCompleteRewardLogo)
                binding.ivMpCompleteRewardLogo.isVisible = true
            } else if (circleData.percentage.toFloat() == 100f) {
                binding.tvSkUkupniBodovi.isVisible = true
                binding.tvSkUkupniBodoviCount.isVisible = true
                binding.tvSkNextThreshold.isVisible = false
                binding.tvMpNextThreshold.isVisible = false
                binding.tvMpNextThreshold.isVisible = false
                binding.ivMpRewardLogo.isVisible = false
                Glide.with(context)
                    .load(circleData.cycleImageUrl)
                    .placeholder(R.drawable.ic_image_placeholder) // Set a placeholder
                    .error(R.drawable.ic_image_placeholder)
                    .into(binding.ivCompleteRewardLogo)
                binding.ivCompleteRewardLogo.isVisible = true
                binding.tvSkUkupniBodoviCount.text = circleData.total.formatPoints()
            } else {
                // Not complete. Template 1 shows the total and the next-threshold text. Template 2
                // shows the centre icon and its own threshold text. Every other template shows
                // only the threshold text.
                when(circleData.challengeTemplateId) {
                    1 -> {
                        binding.tvSkUkupniBodovi.isVisible = true
                        binding.tvSkUkupniBodoviCount.isVisible = true
                        binding.tvSkNextThreshold.isVisible = true
                        binding.tvMpNextThreshold.isVisible = false
                        binding.ivMpRewardLogo.isVisible = false
                        binding.tvSkUkupniBodoviCount.text = circleData.total.formatPoints()
                        binding.tvSkNextThreshold.text = circleData.nextThresholdText
                    }
                    2 -> {
                        binding.tvSkUkupniBodovi.isVisible = false
                        binding.tvSkUkupniBodoviCount.isVisible = false
                        binding.tvSkNextThreshold.isVisible = false
                        binding.tvMpNextThreshold.isVisible = true
                        binding.ivMpRewardLogo.isVisible = true
                        Glide.with(context)
                            .load(circleData.centerIconUrl)
                            .placeholder(R.drawable.ic_image_placeholder) // Set a placeholder
                            .error(R.drawable.ic_image_placeholder)
                            .into(binding.ivMpRewardLogo)
                        binding.tvMpNextThreshold.text = circleData.nextThresholdText
                    }
                    else -> {
                        binding.tvSkUkupniBodovi.isVisible = false
                        binding.tvSkUkupniBodoviCount.isVisible = false
                        binding.ivMpRewardLogo.isVisible = false
                        binding.tvSkNextThreshold.isVisible = true
                        binding.tvSkNextThreshold.text = circleData.nextThresholdText
                    }
                }
            }
            // Campaign ending text and title are set in every branch; the title is made visible
            // because a missing-circle delivery hides it.
            binding.tvCampaignEnding.text = circleData.campaignEnding
            binding.tvPointsTitle.isVisible = true
            binding.tvPointsTitle.text = circleData.name
            // The circle passes in a function; playAnimation runs it once the overlay animation
            // finishes.
            setPercentage(circleData.percentage.toFloat(), shouldPlayAnimation) {
                playAnimation(it)
            }

        }
    }

    /**
     * Wires the "all challenges" link and observes the challenge list. That LiveData carries a
     * plain list with no loading or error states, so each emission rebuilds the carousel.
     */
    private fun setupChallenges() {
        binding.llDotsChallenge.isVisible = false

        //click listener for all challenges
        binding.tvChallengesAll.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_challengesListFragment)
        }

        // Observe the data from the API
        viewModel.getLineChallengesList().observe(viewLifecycleOwner) { challenges ->
            setupChallengeCarousel(challenges)
        }

    }

    /**
     * Dots are cleared before the empty check, so an empty list leaves no stale dots; otherwise up
     * to carouselPreviewCount.challenges items get a page and a dot each.
     */
    private fun setupChallengeCarousel(list: List<LineChallengeItem>){
        val carouselList = ArrayList<LineChallengeItem>()

        binding.llDotsChallenge.removeAllViews()
        listOfChallengesDots.clear()

        if (list.isEmpty()) {
            hideChallenges()
        }else {
            showChallenges()
            hideAllChallengeDots()
            for(i in 1..min(list.size, viewModel.carouselPreviewCount.challenges)) {
                createDots(listOfChallengesDots, binding.llDotsChallenge)
                carouselList.add(list[i-1])
            }

            updateChallengeDots(0)

            // With no context the adapter stays null and the pager is left empty.
            challengesCarouselAdapter = context?.let { mcontext ->
                ChallengesCarouselAdapter(mcontext, carouselList,object : ChallengesCarouselAdapter.OnCarouselItemClick {
                    override fun onDetailsClick(lineItem: LineChallengeItem, position: Int) {
                        val bundle = Bundle()
                        // Add arguments to the bundle
                        val challengeId = lineItem.challengeId ?: return
                        bundle.putInt("challengeId", challengeId)
                        findNavController().navigate(R.id.action_homeFragment_to_challengeDetailsFragment, bundle)
                    }

                    override fun onStartClick(lineItem: LineChallengeItem, position: Int) {
                        lineItem.challengeId?.let {
                            // Starts the challenge with its cache key, then logs the acceptance
                            // with the id as a parameter.
                            viewModel.startChallenge(it, lineItem.cacheKey)
                            viewModel.logAnalyticsEventWithParam(AnalyticsEvent.CHALLENGES_ACCEPT, "challengeId=$it")
                        }
                    }
                })
            }

            binding.vpChallenge.adapter = challengesCarouselAdapter

            binding.vpChallenge.pageMargin = (ScreenUtil.convertDpToPx(context,  16))

            binding.tvChallengesAll.isVisible = true

            // Right padding of 20% of the screen width leaves part of the next page visible; on a
            // 1080 px wide screen that is 216 px.
            binding.vpChallenge.setPadding(0,0,(getScreenWidthInPx()*0.2).toInt(),0)

            // With a single challenge the "all" link is hidden.
            if (carouselList.size < 2) {
                binding.tvChallengesAll.isVisible = false
            }

            binding.vpChallenge.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    updateChallengeDots(position)
                }

                override fun onPageScrollStateChanged(p0: Int) {
                }

            })
        }
    }

    /**
     * Resets every dot, then selects the one at position, which must be a valid index.
     */
    private fun updateChallengeDots(position: Int){
        for(dot in listOfChallengesDots){
            dot.setImageResource(R.drawable.default_dot)
        }
        listOfChallengesDots[position].setImageResource(R.drawable.selected_dot)
    }

    private fun hideAllChallengeDots(){
        for(dot in listOfChallengesDots){
            dot.isVisible = false
        }
    }

    private fun hideChallenges() {
        binding.llDotsChallenge.isVisible = false
        binding.llChallenges.isVisible = false
        checkLazyLoadScrollWithLayout()
    }

    private fun showChallenges() {
        ScreenUtil.fadeInLinearLayout(binding.llChallenges)
        binding.llDotsChallenge.isVisible = true
    }

    /**
     * Wires the "all coupons" link, observes coupon results and then requests them; Loading and
     * Error deliveries change nothing.
     */
    private fun setupCoupons() {

        binding.llDotsCoupons.isVisible = false

        //click listener for all coupons
        binding.tvCouponsAll.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_couponsListFragment)
        }

        viewModel.digitalBasicCoupons.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Loading -> {
                    // This state is ignored
                }

                is BaseResponse.Success -> {
                    response.data?.let {
                        setupCouponCarousel(it)
                    }
                }

                is BaseResponse.Error -> {
                    // This state is ignored
                }
            }
        }

        viewModel.getDigitalBasicCoupons()
    }

    /**
     * Same shape as the challenge carousel, with up to carouselPreviewCount.coupons items; coupons
     * also have a favourite toggle and a favourites check.
     */
    private fun setupCouponCarousel(list: List<DigitalOfferItem>){
        val carouselList = ArrayList<DigitalOfferItem>()

        binding.llDotsCoupons.removeAllViews()
        listOfCouponDots.clear()

        if(list.isEmpty()) {
            hideCoupons()
        }else{
            showCoupons()
            hideAllCouponDots()

            for(i in 1..min(list.size, viewModel.carouselPreviewCount.coupons)) {
                createDots(listOfCouponDots, binding.llDotsCoupons)
                carouselList.add(list[i-1])
            }

            updateCouponDots(0)

            couponsCarouselAdapter = context?.let { mContext ->
                CouponsCarouselAdapter(mContext, carouselList, viewModel, object : CouponsCarouselAdapter.OnItemClick {
                    override fun onItemClick(item: DigitalOfferItem, position: Int) {
                        val bundle = Bundle()
                        bundle.putInt("couponPackageElementId", item.packageElementId)
                        bundle.putString("couponPackageElementCacheId", item.cacheKey)
                        try {
                            // The coupon id and its cache key go to the details screen; navigation
                            // errors are swallowed.
                            this@HomeFragment.findNavController().navigate(R.id.action_homeFragment_to_couponDetailsFragment, bundle)
                        } catch (e: Exception) { }
                    }
                }, object : CouponsCarouselAdapter.OnFavoriteClick {
                    override fun onFavoriteClick(item: DigitalOfferItem, position: Int) {
                        // Only isFavorite == true removes the favourite; false or null adds it.
                        if(item.isFavorite == true) {
                            viewModel.removeCouponFromFavorite(
                                cacheKey = item.cacheKey,
                                packageElementFlowId = item.packageElementFlowId,
                                packageElementId = item.packageElementId)
                        } else {
                            viewModel.putCouponAsFavorite(
                                cacheKey = item.cacheKey,
                                packageElementFlowId = item.packageElementFlowId,
                                packageElementId = item.packageElementId)
                        }
                    }

                }
                )
            }

            // Runs after the adapter has been built and before it is attached, with the same list
            // the adapter shows.
            viewModel.checkFavoritesCoupons(carouselList)

            binding.vpCoupons.adapter = couponsCarouselAdapter

            binding.vpCoupons.pageMargin = (ScreenUtil.convertDpToPx(context, 16))

            binding.tvCouponsAll.isVisible = true

            // A single coupon gets 16 dp of right padding; two or more get 20% of the screen width
            // so the next card peeks in.
            binding.vpCoupons.setPadding(0,0, if(carouselList.size == 1) ScreenUtil.convertDpToPx(context, 16) else (getScreenWidthInPx()*0.2).toInt(),0)

            // With zero or one coupon the "all" link is hidden.
            if (carouselList.size <= 1) {
                binding.tvCouponsAll.isVisible = false
            }

            binding.vpCoupons.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    updateCouponDots(position)
                }

                override fun onPageScrollStateChanged(p0: Int) {
                }

            })
        }
    }

    private fun updateCouponDots(position: Int){
        for(dot in listOfCouponDots){
            dot.setImageResource(R.drawable.default_dot)
        }
        listOfCouponDots[position].setImageResource(R.drawable.selected_dot)
    }

    private fun hideAllCouponDots(){
        for(dot in listOfCouponDots){
            dot.isVisible = false
        }
    }

    private fun hideCoupons() {
        binding.llDotsCoupons.isVisible = false
        binding.llCoupons.isVisible = false
        checkLazyLoadScrollWithLayout()
    }

    private fun showCoupons() {
        binding.llDotsCoupons.isVisible = true
        ScreenUtil.fadeInLinearLayout(binding.llCoupons)
    }

    /**
     * Wires the "all catalogs" link, observes catalog results and requests them; only Success with
     * data reaches the carousel.
     */
    private fun setupCatalogs() {

        binding.llDotsCatalogs.isVisible = false

        //click listener for all catalogs
        binding.tvCatalogsAll.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_catalogsListFragment)
        }

        viewModel.digitalBasicCatalogs.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Loading -> {
                    // This state is ignored
                }

                is BaseResponse.Success -> {
                    response.data?.let {
                        setupCatalogsCarousel(it)
                    }
                }

                is BaseResponse.Error -> {
                    // This state is ignored
                }
            }
        }

        viewModel.getDigitalBasicCatalogs()
    }

    /**
     * Catalogs are paged two per dot, like personal offers, but capped by the preview count.
     */
    private fun setupCatalogsCarousel(list: List<DigitalOfferItem>){
        val carouselList = ArrayList<DigitalOfferItem>()

        binding.llDotsCatalogs.removeAllViews()
        listOfCatalogDots.clear()

        if (list.isEmpty()) {
            hideCatalogs()
        }else {
            ScreenUtil.fadeInLinearLayout(binding.llCatalogs)
            showCatalogs()
            hideAllCatalogsDots()
            // Pages are limited to carouselPreviewCount.catalogs / 2. With a count of 6 and 7
            // catalogs, min(4, 3) = 3 pages hold items 0 to 5 and item 6 is left out; with 3
            // catalogs, min(2, 3) = 2 pages hold items 0, 1 and 2.
            for(i in 1..min(ceil(list.size / 2.0f).toInt(), viewModel.carouselPreviewCount.catalogs/2)) {
                createDots(listOfCatalogDots, binding.llDotsCatalogs)
                carouselList.add(list[(i-1)*2])
                if(list.size > (i-1)*2+1){
                    carouselList.add(list[(i-1)*2+1])
                }
            }

            updateCatalogsDots(0)

            catalogsCarouselAdapter = context?.let { mContext ->
                CatalogsCarouselAdapter(mContext, carouselList, viewModel, object : CatalogsCarouselAdapter.OnItemClick {
                    override fun onItemClick(item: DigitalOfferItem, position: Int) {
                        // A catalog with a blank actionUrl does nothing on tap. A valid one is
                        // logged and passed to handleDeepLink, and failures show the "invalid
                        // address" snackbar.
                        if (!item.actionUrl.isNullOrBlank()) {
                            if (item.actionUrl?.isValidUri() == true) {
                                try {
                                    viewModel.logAnalyticsEventWithParam(AnalyticsEvent.CATALOGS_CLICK_THROUGH, "packageElementId=${item.packageElementId}")
                                    item.actionUrl?.let {
                                        it.handleDeepLink(findNavController(), requireContext(), activity as MainActivity)
                                    }
                                } catch (e: Exception) {
                                    Snackbar
                                        .make(binding.root, requireContext().getString(R.string.adresa_nije_validna), Snackbar.LENGTH_LONG)
                                        .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                        .show()
                                }
                            } else {
                                Snackbar
                                    .make(binding.root, requireContext().getString(R.string.adresa_nije_validna), Snackbar.LENGTH_LONG)
                                    .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                                    .show()
                            }
                        }
                    }

                })
            }

            binding.vpCatalogs.adapter = catalogsCarouselAdapter

            binding.vpCatalogs.pageMargin = (ScreenUtil.convertDpToPx(context,  16))

            binding.tvCatalogsAll.isVisible = true

            binding.vpCatalogs.setPadding(0,0,(getScreenWidthInPx()*0.2).toInt(),0)

            // The "all" link is hidden when at most two catalogs, one page, are shown.
            if (carouselList.size <= 2) {
                binding.tvCatalogsAll.isVisible = false
            }

            binding.vpCatalogs.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    updateCatalogsDots(position)

                }

                override fun onPageScrollStateChanged(p0: Int) {
                }

            })

       }
    }

    private fun updateCatalogsDots(position: Int){
        for(dot in listOfCatalogDots){
            dot.setImageResource(R.drawable.default_dot)
        }
        listOfCatalogDots[position].setImageResource(R.drawable.selected_dot)
    }

    private fun updatePersonalOfferDots(position: Int){
        for(dot in listOfPersonalOfferDots){
            dot.setImageResource(R.drawable.default_dot)
        }
        listOfPersonalOfferDots[position].setImageResource(R.drawable.selected_dot)
    }

    private fun hideAllCatalogsDots(){
        for(dot in listOfCatalogDots){
            dot.isVisible = false
        }
    }

    private fun hideCatalogs() {
        binding.llDotsCatalogs.isVisible = false
        binding.llCatalogs.isVisible = false
        checkLazyLoadScrollWithLayout()
    }

    private fun showCatalogs() {
        binding.llDotsCatalogs.isVisible = true
        binding.llCatalogs.isVisible = true
    }

    /**
     * Wires the "all offers" link, observes offer results and requests them.
     */
    private fun setupOffers() {

        binding.llDotsOffers.isVisible = false


        //click listener for all offers
        binding.tvOffersAll.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_offersListFragment)
        }

        viewModel.digitalBasicOffers.observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Loading -> {
                    // This state is ignored
                }

                is BaseResponse.Success -> {
                    response.data?.let {
                        setupOffersCarousel(it)
                    }
                }

                is BaseResponse.Error -> {
                    // This state is ignored
                }
            }
        }

        viewModel.getDigitalBasicOffers()
    }

    /**
     * Up to carouselPreviewCount.offers items, one dot each; an empty list hides the section.
     */
    private fun setupOffersCarousel(list: List<DigitalOfferItem>){
        val carouselList = ArrayList<DigitalOfferItem>()

        binding.llDotsOffers.removeAllViews()
        listOfOfferDots.clear()

        if (list.isEmpty()) {
            hideOffers()
        }else {
            ScreenUtil.fadeInLinearLayout(binding.llOffers)
            showOffers()
            hideAllOffersDots()
            for(i in 1..min(list.size, viewModel.carouselPreviewCount.offers)) {
                createDots(listOfOfferDots, binding.llDotsOffers)
                carouselList.add(list[i-1])
            }

            updateOffersDots(0)

            offersCarouselAdapter = context?.let { mcontext ->
                OffersCarouselAdapter(mcontext, carouselList, viewModel, object : OffersCarouselAdapter.OnItemClick {
                    override fun onItemClick(item: DigitalOfferItem, position: Int) {
                        val bundle = Bundle()
                        // Only the element id is passed to the offer details screen, with no cache
                        // key.
                        bundle.putInt("offersPackageElementId", item.packageElementId)
                        try {
                            this@HomeFragment.findNavController().navigate(R.id.action_homeFragment_to_offersDetailsFragment, bundle)
                        } catch (e: Exception) { }
                    }

                })
            }

            binding.vpOffers.adapter = offersCarouselAdapter

            binding.vpOffers.pageMargin = (ScreenUtil.convertDpToPx(context,  16))

            binding.tvOffersAll.isVisible = true

            // Always 20% of the screen width, even for a single offer.
            binding.vpOffers.setPadding(0,0,(getScreenWidthInPx()*0.2).toInt(),0)

            // With zero or one offer the "all" link is hidden.
            if (carouselList.size <= 1) {
                binding.tvOffersAll.isVisible = false
            }

            binding.vpOffers.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(position: Int) {
                    updateOffersDots(position)
                }

                override fun onPageScrollStateChanged(p0: Int) {
                }

            })
        }
    }

    private fun updateOffersDots(position: Int){
        for(dot in listOfOfferDots){
            dot.setImageResource(R.drawable.default_dot)
        }
        listOfOfferDots[position].setImageResource(R.drawable.selected_dot)
    }

    private fun hideAllOffersDots(){
        for(dot in listOfOfferDots){
            dot.isVisible = false
        }
    }

    private fun hideOffers() {
        binding.llDotsOffers.isVisible = false
        binding.llOffers.isVisible = false
        checkLazyLoadScrollWithLayout()
    }

    private fun showOffers() {
        binding.llDotsOffers.isVisible = true
        binding.llOffers.isVisible = true
    }

    /**
     * Reads config parameters by key. A missing cardCodeType resets codeType to CODE_128. Testing
     * mode is on only when eligibleForTest is exactly "true". refreshToken "true" deletes the
     * current FCM token before fetching one.
     */
    private fun readConfig() {
        viewModel.getConfig(AppUUID(requireContext()).deviceUUID).observe(viewLifecycleOwner) { response ->
            when (response) {
                is BaseResponse.Loading -> {
                    // This state is ignored
                }

                is BaseResponse.Success -> {
                    // Re-read on every config delivery, so a later config without the key reverts
                    // the FAB to the barcode dialog.
                    codeType = response.data?.configParams?.firstOrNull { it.key == "cardCodeType" }?.value ?: "CODE_128"
                    clickListener.changeTestingMode(response.data?.configParams?.firstOrNull { it.key == "eligibleForTest" }?.value == "true")
                    val refreshToken = response.data?.configParams?.firstOrNull { it.key == "refreshToken" }?.value
                    if (refreshToken == "true") {
                        // Config caches are invalidated and the old token deleted first, so the
                        // token fetched in the success listener is a newly issued one; if deleting
                        // fails, no token is saved this time.
                        viewModel.invalidateConfigCaches()
                        FirebaseMessaging
                            .getInstance()
                            .deleteToken()
                            .addOnSuccessListener { // task result
                                // Get the FCM token
                                FirebaseMessaging.getInstance().token.addOnCompleteListener(
                                    OnCompleteListener { task ->
                                        if (!task.isSuccessful) {
                                            // A failed token task is dropped without retry or
                                            // message.
                                            return@OnCompleteListener
                                        }
                                        // Get token
                                        val token = task.result
                                        viewModel.saveFirebaseToken(token)
                                    }
                                )
                            }

                    } else {
                        // Get the FCM token
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            OnCompleteListener { task ->
                                if (!task.isSuccessful) {
                                    return@OnCompleteListener
                                }
                                // Get token
                                val token = task.result
                                viewModel.saveFirebaseToken(token)
                            }
                        )

                    }
                }

                is BaseResponse.Error -> response.handleErrorResponse(binding.root, requireContext(), activity as MainActivity)
            }
        }
    }


    /**
     * Completing the user guide needs no action on this screen.
     */
    override fun onCompleteClick() {}

    /**
     * Dialogs are considered only when the profile has a lastSyncDate.
     */
    private fun validateProfileInfo(profileResponse: UserSyncInfo?) {
        //Pokazi dijalog za bezsigurnu lozinku, ako je signalizirano u profilu
        profileResponse?.lastSyncDate?.let { syncDate ->
            try {
                // Date.date is the day of the month, so only that field is compared; now on the
                // 15th and a sync on the 3rd differ, so the checks run.
                if (Date().date != Date(syncDate).date) {
                    // The password dialog wins over the profile dialog. The profile dialog needs
                    // isProfileCompleteRequired to be exactly false, so null skips it. Neither
                    // opens when it is already in the back stack.
                    if (profileResponse.isPasswordChangeRequired == true && !findNavController().isFragmentInBackStack(R.id.changePasswordDialog)) {
                        findNavController().navigate(R.id.action_homeFragment_to_changePasswordDialog)
                    } else if (profileResponse.isProfileCompleteRequired == false && !findNavController().isFragmentInBackStack(R.id.completeProfileDialog)) {
                        //Pokazi dijalog za nedovrseni profil
                        findNavController().navigate(R.id.action_homeFragment_to_completeProfileDialog)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Full display width in pixels, used to size the peeking right padding of the carousels.
     */
    private fun getScreenWidthInPx(): Int {
        val displayMetrics: DisplayMetrics = ScreenUtil.getDisplayMetrics(requireActivity())
        return displayMetrics.widthPixels
    }

    /**
     * Warns only; the fetches that follow in setupCommonServices still run. The "Ok" action only
     * dismisses the snackbar.
     */
    private fun checkInternet() {
        if (!isNetworkAvailable(requireContext())) {
            Snackbar
                .make(binding.root, getString(R.string.nema_interneta), Snackbar.LENGTH_LONG)
                .setAction("Ok") {

                }
                .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .show()
        }
    }


    private fun checkUnreadNotifications() {
        viewModel.getUnreadNotificationsCount()
    }

    /**
     * Returns early while lavAnimation2 is still playing, so repeated calls do not overlap. The
     * overlay frame is shown and hidden again when lavAnimation2 ends, after which call runs. The
     * other two views play alongside and do not drive the callback.
     */
    private fun playAnimation(call: () -> Unit) {
        if(binding.lavAnimation2.isAnimating) return
        binding.flAnim.isVisible = true
        binding.lavAnimation2.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.flAnim.isVisible = false
                call()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // These views play even when system animations are turned off on the device.
        binding.lavAnimation2.setIgnoreDisabledSystemAnimations(true)
        binding.lavAnimation2.playAnimation()

        binding.lavAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding.lavAnimation.setIgnoreDisabledSystemAnimations(true)
        binding.lavAnimation3.setIgnoreDisabledSystemAnimations(true)
        binding.lavAnimation.playAnimation()
        binding.lavAnimation3.playAnimation()
    }

    /**
     * Every condition must hold before the binding is touched from a scroll, layout or dialog
     * callback that may arrive after the view is gone.
     */
    internal fun isFragmentSafe(): Boolean {
        return !isRemoving && activity != null
                && !isDetached && isAdded && view != null
    }

    /**
     * Inclusive overlap test between a section and the window from scrollY to scrollY +
     * layoutHeight. With scrollY 400 and height 1000 the window is 400 to 1400: a section from
     * 1300 to 1800 counts, one from 1401 to 1600 does not, and one ending exactly at 400 counts.
     */
    private fun checkIfInVisibleArea(topCoord: Int, scrollY: Int, layoutHeight: Int, bottomCoord: Int): Boolean {
        val topVisibleY = scrollY
        val bottomVisibleY = scrollY + layoutHeight
        if (topCoord <= bottomVisibleY && bottomCoord >= topVisibleY) {
            return true
        }

        return false
    }

    /**
     * Returns at once when the view is gone; otherwise it waits for one layout pass so hidden or
     * shown sections have their final positions before the check.
     */
    internal fun checkLazyLoadScrollWithLayout(){
        if (!isFragmentSafe()) {
            return
        }
        binding.svChild.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Stop listening for further changes, as we only want to trigger this once per layout pass
                binding.svChild.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Check which sections are visible now
                checkLazyLoadScroll(0)
            }
        })
    }

    /**
     * Looks only at ConstraintLayout children of the scroll view and at their direct children,
     * matched by id. top and bottom are relative to that ConstraintLayout, so they match scroll
     * offsets when it starts at the top of the scrolled content.
     */
    private fun checkLazyLoadScroll(y: Int = 0) {
        if (!isFragmentSafe()) {
            return
        }
        val scrollY = binding.svChild.scrollY

        // loop through the views
        for (i in 0 until binding.svChild.childCount) {
            val view = binding.svChild.getChildAt(i)
            if (view is ConstraintLayout) {
                for (j in 0 until view.childCount) {
                    val innerChild = view.getChildAt(j)
                    // The rewards section ignores y and is checked at every scroll offset; once
                    // visible it sets up news and rewards together under key 10.
                    if (innerChild is ConstraintLayout && innerChild.id == R.id.ll_animation_section) {
                        val topCoord = innerChild.top
                        val bottomCoord = innerChild.bottom

                        if (checkIfInVisibleArea(topCoord, scrollY, binding.svChild.height, bottomCoord) && !lazyLoadingMap.containsKey(10)) {
                            lazyLoadingMap[10] = 1
                            setupNews()
                            setupRewards()
                        }
                    }
                    // Lower sections are checked only when scrollY is at least y. The default 0
                    // always passes, while onStart's 500 skips them until the user has scrolled
                    // that far.
                    if (scrollY >=  y && innerChild is LinearLayout) {
                        if (innerChild.id == R.id.ll_personal_offer) {
                            val topCoord = innerChild.top
                            val bottomCoord = innerChild.bottom

                            if (checkIfInVisibleArea(topCoord, scrollY, binding.svChild.height, bottomCoord) &&  !lazyLoadingMap.containsKey(0)) {
                                lazyLoadingMap[0] = 1
                                setupPersonalOffer()
                            }
                        }
                        if (innerChild.id == R.id.ll_challenges) {
                            val topCoord = innerChild.top
                            val bottomCoord = innerChild.bottom
                            if (checkIfInVisibleArea(topCoord, scrollY, binding.svChild.height, bottomCoord) && !lazyLoadingMap.containsKey(1)) {
                                lazyLoadingMap[1] = 1
                                setupChallenges()
                            }
                        }
                        if (innerChild.id == R.id.ll_coupons) {
                            val topCoord = innerChild.top
                            val bottomCoord = innerChild.bottom
                            if (checkIfInVisibleArea(topCoord, scrollY, binding.svChild.height, bottomCoord) && !lazyLoadingMap.containsKey(2)) {
                                lazyLoadingMap[2] = 1
                                setupCoupons()
                            }
                        }
                        if (innerChild.id == R.id.ll_catalogs) {
                            val topCoord = innerChild.top
                            val bottomCoord = innerChild.bottom
                            if (checkIfInVisibleArea(topCoord, scrollY, binding.svChild.height, bottomCoord) && !lazyLoadingMap.containsKey(3)) {
                                lazyLoadingMap[3] = 1
                                setupCatalogs()
                            }
                        }
                        if (innerChild.id == R.id.ll_offers) {
                            val topCoord = innerChild.top
                            val bottomCoord = innerChild.bottom
                            if (checkIfInVisibleArea(topCoord, scrollY, binding.svChild.height, bottomCoord) && !lazyLoadingMap.containsKey(4)) {
                                lazyLoadingMap[4] = 1
                                setupOffers()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates one dot with the saved inflater and container without attaching it, then adds it to
     * the given row. Dots are stored in creation order, so index n is the dot for page n; every
     * carousel uses the same ivPersonalOfferDot view type.
     */
    private fun createDots(listOfDots : ArrayList<ImageView>, dotsLayout : LinearLayout){
        val binding1 = CarouselDotBinding.inflate(inflater, container, false)
        listOfDots.add(binding1.ivPersonalOfferDot)
        dotsLayout.addView(binding1.root)
    }

}
