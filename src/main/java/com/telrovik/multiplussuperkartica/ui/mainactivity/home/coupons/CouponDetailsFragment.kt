/*
 * Shows one coupon's details from a LiveData held by an activity-scoped view model. onCreate logs
 * an open event; onViewCreated registers an observer on digitalBasicDetail, then asks the view
 * model to load by element id and cache id. Swipe-to-refresh invalidates caches and repeats the
 * same load. Each delivered detail is first matched against this screen's element id, and a null
 * or zero-flow detail closes the screen unless it is the value already held before observing
 * began. A usable detail fills the texts, images, category icons, barcode and favorite toggle.
 * Barcode taps open a BarcodeFragment dialog, and favorite taps go to both view models.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentCouponDetailsBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.barcode.BarcodeFragment
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatDate
import com.telrovik.multiplussuperkartica.util.generateBarcodeHorizontal
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import com.telrovik.multiplussuperkartica.util.setColorFromHex
import com.telrovik.multiplussuperkartica.util.setHtmlContentWithClick
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponDetailsFragment : Fragment() {

    private lateinit var binding: FragmentCouponDetailsBinding
    /**
     * Scoped to the activity, so its LiveData can still hold a detail left by another coupon
     * screen, which is why the observer filters by element id and by the held value.
     */
    val viewModel: CouponDetailsViewModel by activityViewModel<CouponDetailsViewModel>()
    private val sharedCouponViewModel by activityViewModel<SharedCouponViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments bundle, and getInt yields 0
        // when the key is absent.
        val packageElementId = requireArguments().getInt(ARG_COUPON_DETAILS_ELEMENT_ID)
        viewModel.logAnalyticsEventWithParam(
            AnalyticsEvent.COUPONS_OPEN_DETAILS,
            "packageElementId=$packageElementId")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCouponDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val packageElementId = requireArguments().getInt(ARG_COUPON_DETAILS_ELEMENT_ID)
        val couponPackageElementCacheId = requireArguments().getString(ARG_COUPON_DETAILS_CACHE_ID)
        // A value already held when this screen starts observing may belong to an earlier load.
        val heldDetail = viewModel.digitalBasicDetail.value
        // isInitialized is true once any value, null included, has been set. It marks that the
        // first callback will be the replay of heldDetail, which LiveData delivers as soon as the
        // view lifecycle becomes active.
        var firstDelivery = viewModel.digitalBasicDetail.isInitialized
        viewModel.digitalBasicDetail.observe(viewLifecycleOwner) { digitalBasicDetail ->
            val isHeldValue = firstDelivery && digitalBasicDetail === heldDetail
            firstDelivery = false
            // A detail for another element is skipped without closing the screen. For example, a
            // held detail for id 7 reaching the screen for id 12 is ignored, and the screen waits
            // for the load of 12.
            if (digitalBasicDetail != null && digitalBasicDetail.packageElementId != packageElementId) {
                return@observe
            }
            // A null detail or a flow id of 0 leaves nothing to show. The screen pops back, except
            // when this is the held replay, so a stale null from an earlier screen does not close
            // a newly opened one.
            if (digitalBasicDetail == null || digitalBasicDetail.packageElementFlowId == 0) {
                if (!isHeldValue) {
                    findNavController().popBackStack()
                }
                return@observe
            }
            // The refresh spinner stops only here, so it keeps spinning while deliveries are
            // skipped on the return paths above.
            binding.srLayout.isRefreshing = false
            // context is null once the fragment is detached, and then nothing is rendered.
            context?.let {ctx ->
                digitalBasicDetail.title?.let { title ->
                    binding.tvTitle.text = title
                    // The card fades in only when a title is present.
                    with(ScreenUtil) {
                        showLinearLayoutWithFadeThrough(binding.cvRoot)
                    }
                }
                // Views are only written when a value exists, so a field that becomes null keeps
                // the text from the previous delivery.
                if (digitalBasicDetail.pricing?.oldValue != null) {
                    binding.tvOldprice.text =
                        "${digitalBasicDetail.pricing?.oldValue} ${digitalBasicDetail.pricing.currency}"
                    binding.tvOldprice.paintFlags = binding.tvOldprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                if (digitalBasicDetail.pricing?.newValue != null) {
                    binding.tvNewprice.text =
                        "${digitalBasicDetail.pricing.newValue} ${digitalBasicDetail.pricing.currency}"
                }
                digitalBasicDetail.sticker?.let { sticker ->
                    sticker.title?.let { stickerTitle ->
                        binding.tvDiscountTitle.text = stickerTitle
                        binding.tvDiscountValue.text = "${sticker.content} ${sticker.currency}"
                        // Both sticker views take their color from a lookup by the sticker title.
                        binding.tvDiscountTitle.setColorFromHex(viewModel.getColorForSticker(stickerTitle))
                        binding.tvDiscountValue.setColorFromHex(viewModel.getColorForSticker(stickerTitle))
                    }
                }
                if (digitalBasicDetail.redeemValidTo != null) {
                    // Builds the valid-to label, then a space, then the formatted date.
                    binding.tvValidTo.text = requireContext().getString(R.string.valid_to) +
                            " " + digitalBasicDetail.redeemValidTo?.formatDate()
                }
                digitalBasicDetail.imageUrl?.let { imageUrl ->
                    Glide.with(ctx)
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_launcher_background)
                        .error(R.drawable.ic_image_placeholder)
                        .into(binding.ivCoupon)
                }
                // A null isFavorite is drawn as not favorite, matching the toggle below.
                if (digitalBasicDetail.isFavorite == true) {
                    binding.ivFavorite.setImageDrawable(
                        AppCompatResources.getDrawable(ctx, R.drawable.ic_heart_full))
                } else {
                    binding.ivFavorite.setImageDrawable(
                        AppCompatResources.getDrawable(ctx, R.drawable.ic_heart))
                }
                // Link taps inside the HTML log a click-through with this element id, then go to
                // handleDeepLink. The activity must be a MainActivity or the cast throws.
                digitalBasicDetail.content?.let { content ->
                    binding.tvContent.setHtmlContentWithClick( content, requireContext()) {
                        viewModel.logAnalyticsEventWithParam(
                            AnalyticsEvent.COUPONS_CLICK_THROUGH,
                            "packageElementId=$packageElementId")
                        handleDeepLink(
                            it, findNavController(),
                            requireContext(), activity as MainActivity)
                    }
                }
                digitalBasicDetail.disclaimer?.let { disclaimer ->
                    binding.tvDisclaimer.setHtmlContentWithClick(disclaimer, requireContext()) {
                        viewModel.logAnalyticsEventWithParam(
                            AnalyticsEvent.COUPONS_CLICK_THROUGH,
                            "packageElementId=$packageElementId")
                        handleDeepLink(
                            it, findNavController(),
                            requireContext(), activity as MainActivity)
                    }
                }
                // Clearing first keeps icons from piling up on redelivery: three categories
                // delivered twice still show three icons.
                binding.llPartners.removeAllViews()
                digitalBasicDetail.categories.orEmpty().forEach { id ->
                    val imageView = ImageView(ctx)
                    Glide.with(ctx)
                        .load(viewModel.getIconUrlForCategory(id))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(imageView)
                    // Each icon is a 24dp square aligned to the bottom, with an 8dp gap to its
                    // right.
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        ScreenUtil.convertDpToPx(ctx, 24),
                        ScreenUtil.convertDpToPx(ctx, 24)
                    ).apply {
                        gravity = Gravity.BOTTOM
                        rightMargin = ScreenUtil.convertDpToPx(ctx, 8)
                    }
                    binding.llPartners.addView(imageView)
                }
                binding.llPartners.requestLayout()
                // Only "QR" and "QR_CODE" map to QR_CODE; any other value, null included, draws
                // CODE_128.
                val barcodeFormat =
                    when (digitalBasicDetail.barcodeFormat){
                        "QR", "QR_CODE" -> BarcodeFormat.QR_CODE
                        else -> BarcodeFormat.CODE_128
                    }
                // The barcode appears only when the code and title are present and showBarcode is
                // exactly true.
                if (digitalBasicDetail.barcode != null &&
                    digitalBasicDetail.title != null &&
                    digitalBasicDetail.showBarcode == true) {
                    binding.tvBarcode.text =
                        "${ctx.getString(R.string.sifra_kupona)} ${digitalBasicDetail.barcode}"
                    val screenWidth =
                        ScreenUtil.getDisplayMetrics(requireActivity()).widthPixels
                    // Linear codes are 80dp tall, and QR codes use 140dp.
                    var barcodeHeight = ScreenUtil.convertDpToPx(ctx, 80)
                    if (digitalBasicDetail.barcodeFormat == "QR" ||
                        digitalBasicDetail.barcodeFormat == "QR_CODE") {
                        barcodeHeight = ScreenUtil.convertDpToPx(ctx, 140)
                    }
                    // A linear code spans the full screen width in pixels, e.g. 1080 x 80dp on a
                    // 1080px display. A QR code is a 140dp square, and the image view's height is
                    // set to match.
                    var barcodeWidth = screenWidth.toDouble().roundToInt()
                    if (digitalBasicDetail.barcodeFormat == "QR" ||
                        digitalBasicDetail.barcodeFormat == "QR_CODE") {
                        barcodeWidth = ScreenUtil.convertDpToPx(ctx, 140)
                        binding.ivBarcode.layoutParams.height = barcodeWidth
                    }
                    val barcode = generateBarcodeHorizontal(
                        digitalBasicDetail.barcode, barcodeWidth, barcodeHeight, barcodeFormat)
                    // A null bitmap leaves whatever image the view already had.
                    if (barcode != null) {
                        binding.ivBarcode.setImageBitmap(barcode)
                    }
                    // The barcode image and the expand icon open the same enlarged dialog.
                    binding.ivBarcode.setOnClickListener {
                        showBarcode(
                            digitalBasicDetail.barcode,
                            digitalBasicDetail.title,
                            digitalBasicDetail.barcodeFormat)
                    }
                    binding.ivExpandBarcode.setOnClickListener {
                        showBarcode(
                            digitalBasicDetail.barcode,
                            digitalBasicDetail.title,
                            digitalBasicDetail.barcodeFormat)
                    }
                    binding.ivBarcode.visibility = View.VISIBLE
                    binding.ivExpandBarcode.visibility = View.VISIBLE
                } else {
                    binding.ivBarcode.visibility = View.GONE
                    binding.ivExpandBarcode.visibility = View.GONE
                }
                // The listener is replaced on each delivery, so a tap uses the isFavorite of the
                // latest rendered detail to choose between removing and adding.
                binding.ivFavorite.setOnClickListener {
                    if (digitalBasicDetail.isFavorite == true) {
                        viewModel.removeOfferFromFavorite(
                            couponPackageElementCacheId, digitalBasicDetail.packageElementFlowId,
                            digitalBasicDetail.packageElementId
                        )
                    } else {
                        viewModel.putOfferAsFavorite(
                            couponPackageElementCacheId, digitalBasicDetail.packageElementFlowId,
                            digitalBasicDetail.packageElementId
                        )
                    }
                    // After either call, the shared view model receives this element id.
                    sharedCouponViewModel.updateCouponPackageElementId(digitalBasicDetail.packageElementId)
                }
            }
        }
        // The load is requested after the observer is registered.
        viewModel.getDigitalBasicDetail(packageElementId, couponPackageElementCacheId)
        binding.srLayout.setOnRefreshListener {
            // Caches for this element are invalidated before the same load is requested again.
            viewModel.invalidateCaches(packageElementId)
            viewModel.getDigitalBasicDetail(packageElementId, couponPackageElementCacheId)
        }
    }

    /**
     * A null barcode or title is passed to the dialog as an empty string.
     */
    private fun showBarcode(barcode: String?, title: String?, barcodeFormat: String?) {
        // A missing format is enlarged as CODE_128, as the card draws it.
        BarcodeFragment.newInstance(
            number = barcode ?: "",
            title = title ?: "",
            barcodeFormat = barcodeFormat ?: ""
        )
            .show(parentFragmentManager, BarcodeFragment.toString())
    }
}

/**
 * Argument keys: callers must put an Int under the first and a String under the second.
 */
const val ARG_COUPON_DETAILS_ELEMENT_ID = "couponPackageElementId"
const val ARG_COUPON_DETAILS_CACHE_ID = "couponPackageElementCacheId"
