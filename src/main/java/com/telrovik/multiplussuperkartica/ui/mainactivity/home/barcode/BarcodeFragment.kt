/*
 * Shows a card or coupon number as an enlarged barcode in a dialog. A caller builds it with
 * newInstance, which stores the number, title and format name in the arguments bundle.
 * onViewCreated reads them back and hands them to renderBarcode, which raises the activity
 * window's brightness, draws the bitmap and fills the text views. The dialog window is then
 * narrowed. onDestroyView resets the brightness value that renderBarcode raised, so the two run as
 * a pair over the view's lifetime.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.barcode

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentCardCouponBarcodeBinding
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.formatBarcode
import com.telrovik.multiplussuperkartica.util.generateBarcodeVertical
import com.google.zxing.BarcodeFormat

import kotlin.math.round

class BarcodeFragment : DialogFragment(R.layout.fragment_card_coupon_barcode) {

    private lateinit var binding: FragmentCardCouponBarcodeBinding

    companion object {
        const val ARG_NUMBER = "number"
        const val ARG_TITLE = "title"
        const val ARG_CODE_FORMAT = "format"

        /**
         * Values travel in the arguments bundle rather than in constructor parameters, so
         * onViewCreated can read them whenever the view is created.
         */
        fun newInstance(number: String, title: String, barcodeFormat: String): BarcodeFragment {
            val dialog = BarcodeFragment()
            val bundle = Bundle()
            bundle.putString(ARG_NUMBER, number)
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_CODE_FORMAT, barcodeFormat)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCardCouponBarcodeBinding.inflate(inflater, container, false)
        val view = binding.root
        setStyle(STYLE_NO_TITLE, R.style.BarcodeDialog)
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to an empty string. An empty format then selects CODE_128,
        // and an empty number is still passed to the generator.
        val accountNumber = requireArguments().getString(ARG_NUMBER, "")
        val title = requireArguments().getString(ARG_TITLE, "")
        val codeFormat = requireArguments().getString(ARG_CODE_FORMAT, "")
        renderBarcode(accountNumber, title, codeFormat)

        // Make the dialog narrower than the screen
        val displayMetrics = ScreenUtil.getDisplayMetrics(requireActivity())
        // The width is the screen width minus 64 dp converted to pixels, and the height follows
        // the content.
        dialog?.window?.setLayout(
            displayMetrics.widthPixels - ScreenUtil.convertDpToPx(requireContext(), 64),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.arrowBack.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Sets the brightness override back to none, undoing the full value set in renderBarcode. This
     * is tied to view teardown rather than to dismissal.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.apply {
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
    }

    private fun renderBarcode(accountNumber: String, title: String, codeFormat: String) {
        // Set screen brightness to max before generating barcode
        requireActivity().window.apply {
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
        // Only the exact strings "QR_CODE" or "QR" select a QR code. Any other string, including
        // an empty one, gives CODE_128.
        val barcodeFormat = when (codeFormat) {
            "QR_CODE", "QR" -> BarcodeFormat.QR_CODE
            else -> BarcodeFormat.CODE_128
        }
        // This is the share of screen width used for the bitmap, and a QR code gets a wider share
        // than a linear code.
        val ratio = when (codeFormat) {
            "QR_CODE", "QR" -> 0.5
            else -> 0.3
        }
        val displayMetrics = ScreenUtil.getDisplayMetrics(requireActivity())
        // On a 1080 x 2340 screen, a QR code gets width round(540.0) = 540 and height
        // round(1170.0) = 1170. CODE_128 gets width round(324.0) = 324 with the same height.
        val widthBarcode = round(displayMetrics.widthPixels * ratio).toInt()
        val heightBarcode = round(displayMetrics.heightPixels * 0.5).toInt()
        // Height is passed before width here, and the result may be null.
        val myBitmap =
            generateBarcodeVertical(accountNumber, heightBarcode, widthBarcode, barcodeFormat)

        // If generation returns null, the image view keeps whatever it showed before and only the
        // texts are updated.
        myBitmap?.let {

            binding.barcodeImageView.setImageBitmap(it)
        }
        binding.barcodeTextView.text = accountNumber.formatBarcode()
        binding.titleTextView.text = title
    }

}
