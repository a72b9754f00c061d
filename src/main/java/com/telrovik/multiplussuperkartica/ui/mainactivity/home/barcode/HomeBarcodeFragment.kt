/*
 * Shows an account number as a CODE_128 barcode in a dialog, with a button that copies the number
 * to the clipboard. newInstance packs the number and title into the arguments. onViewCreated reads
 * them, calls renderBarcode to raise window brightness and draw the bitmap, narrows the dialog and
 * wires the back and copy buttons. onDestroyView resets the brightness override. onDismiss runs
 * the caller-supplied onDismissListener, if one was assigned, before the base dismissal handling.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.barcode

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentHomeBarcodeBinding
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.copyToClipboard
import com.telrovik.multiplussuperkartica.util.formatBarcode
import com.telrovik.multiplussuperkartica.util.generateBarcodeVertical
import com.google.zxing.BarcodeFormat

import kotlin.math.round

class HomeBarcodeFragment : DialogFragment() {

    private lateinit var binding: FragmentHomeBarcodeBinding

    /**
     * The caller assigns this after construction; it is not carried in the arguments. If it is
     * never assigned, onDismiss skips it, and its return value is ignored.
     */
    lateinit var onDismissListener: () -> Any

    companion object {
        const val ARG_NUMBER = "number"
        const val ARG_TITLE = "title"

        fun newInstance(number: String, title: String): HomeBarcodeFragment {
            val dialog = HomeBarcodeFragment()
            val bundle = Bundle()
            bundle.putString(ARG_NUMBER, number)
            bundle.putString(ARG_TITLE, title)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentHomeBarcodeBinding.inflate(inflater, container, false)
        val view = binding.root
        setStyle(STYLE_NO_TITLE, R.style.BarcodeDialog)
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to an empty string, which is still rendered and shown.
        val accountNumber = requireArguments().getString(ARG_NUMBER, "")
        val title = requireArguments().getString(ARG_TITLE, "")
        renderBarcode(accountNumber, title)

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

        binding.bCopyAccountNumber.setOnClickListener {
            val context = requireContext()
            // The number is read from the arguments again at click time, so an absent argument
            // copies an empty string.
            val accountNumber = requireArguments().getString(ARG_NUMBER, "")
            context.copyToClipboard(accountNumber)

            Toast.makeText(
                this@HomeBarcodeFragment.context,
                getString(R.string.uspesno_kopiran_broj),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sets the brightness override back to none, undoing the full value set in renderBarcode when
     * the view was created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.apply {
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The isInitialized check keeps an unassigned lateinit property from throwing when the
        // dialog closes.
        if (::onDismissListener.isInitialized) {
            // The listener runs before the superclass handles the dismissal.
            onDismissListener.invoke()
        }
        super.onDismiss(dialog)
    }

    private fun renderBarcode(accountNumber: String, title: String) {
        // Set screen brightness to max before generating barcode
        requireActivity().window.apply {
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
        val displayMetrics = ScreenUtil.getDisplayMetrics(requireActivity())
        // A fixed 0.3 share of screen width is used because the format is always CODE_128. On a
        // 1080 x 2340 screen the bitmap gets width 324 and height 1170.
        val widthBarcode = round(displayMetrics.widthPixels * 0.3).toInt()
        val heightBarcode = round(displayMetrics.heightPixels * 0.5).toInt()
        val myBitmap =
            generateBarcodeVertical(accountNumber, heightBarcode, widthBarcode, BarcodeFormat.CODE_128)

        // If generation returns null, the image view keeps its previous content and only the texts
        // are updated.
        myBitmap?.let {

            binding.barcodeImageView.setImageBitmap(it)
        }
        binding.barcodeTextView.text = accountNumber.formatBarcode()
        binding.titleTextView.text = title
    }

}
