/*
 * Shows a dialog that displays a QR code built from a one-time code, along with the account number
 * and a title. Each time the fragment resumes it asks the view model for a fresh OTP. The observer
 * registered in onCreateView receives the result. On success it builds the QR text and hands it to
 * renderBarcode, which sets the window to full brightness and draws the bitmap. onDestroyView puts
 * brightness back to the system default. An optional onDismissListener runs whenever the dialog
 * closes.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home.qrcode

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import kotlin.math.round

import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.databinding.FragmentQrCodeBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.util.ScreenUtil
import com.telrovik.multiplussuperkartica.util.generateQrCode
import com.telrovik.multiplussuperkartica.util.copyToClipboard
import com.telrovik.multiplussuperkartica.util.handleErrorResponse
import com.telrovik.multiplussuperkartica.util.calculateCRC16CCITT
import com.telrovik.multiplussuperkartica.util.encryptAES256
import com.telrovik.multiplussuperkartica.util.getBuildSerialNumber
import com.telrovik.multiplussuperkartica.util.formatBarcode
import com.telrovik.multiplussuperkartica.util.mergeStrings

class QrCodeFragment : DialogFragment(R.layout.fragment_qr_code) {

    companion object {
        const val ARG_TITLE = "title"

        /**
         * The title is stored in the arguments bundle, so it is still there when the fragment is
         * recreated. setObservers reads it back and falls back to an empty string if it is
         * missing.
         */
        fun newInstance(title: String): QrCodeFragment {
            return QrCodeFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(ARG_TITLE, title)
                    }
                }
        }
    }

    private val viewModel: QrCodeViewModel by viewModel()

    private lateinit var binding: FragmentQrCodeBinding

    /**
     * Callers may leave this unassigned, so onDismiss checks isInitialized before invoking it.
     */
    lateinit var onDismissListener: () -> Any

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentQrCodeBinding.inflate(inflater, container, false)
        val view = binding.root
        setObservers()

        setStyle(STYLE_NO_TITLE, R.style.BarcodeDialog)
        // A transparent window background lets the layout's own background set how the dialog
        // looks.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }

    override fun onResume() {
        super.onResume()
        // Requesting the OTP in onResume rather than once means a new code and QR image are
        // produced each time the dialog returns to the foreground.
        viewModel.getOtp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics = ScreenUtil.getDisplayMetrics(requireActivity())
        dialog?.window?.apply {
            // Example: on a 1080 px wide, 2400 px tall screen at density 3, the 64 dp padding
            // becomes 192 px. The dialog is then 888 px wide and 1920 px (80%) tall.
            val padding = ScreenUtil.convertDpToPx(requireContext(), 64)
            val width = displayMetrics.widthPixels - padding
            val height = (displayMetrics.heightPixels * 0.8).toInt()
            setLayout(width, height)
        }

        binding.arrowBack.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(requireActivity().window) {
            // Undoes the full-brightness override applied in renderBarcode once the view is gone.
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Calling an unassigned lateinit would throw UninitializedPropertyAccessException, hence
        // the guard.
        if (::onDismissListener.isInitialized) {
            onDismissListener.invoke()
        }
        super.onDismiss(dialog)
    }

    private fun setObservers() {
        with(viewModel) {
            userOtpResponse.observe(viewLifecycleOwner) {
                when (it) {
                    is BaseResponse.Success -> {
                        // Stops if the fragment is already detached, because the requireContext
                        // calls below would throw.
                        context ?: return@observe

                        // Control checksum over the full payload, embedded in the encrypted part
                        val dynamicQrCode = mergeStrings(
                            arrayOf(
                                it.data!!.prefix,
                                it.data.buildVersion.toString(),
                                requireContext().getBuildSerialNumber(),
                                it.data.accountNumber,
                                it.data.otpType,
                                it.data.otp,
                            ), ";", withControlNumber = true
                        ).calculateCRC16CCITT()

                        // The encrypted block holds the serial number, account, OTP type, OTP and
                        // the checksum computed above, all joined with ';'.
                        val encryptedString = mergeStrings(
                            arrayOf(
                                requireContext().getBuildSerialNumber(),
                                it.data.accountNumber,
                                it.data.otpType,
                                it.data.otp,
                                dynamicQrCode,
                            ), ";"
                        ).encryptAES256()

                        // The prefix and build version stay as clear text in front of the
                        // ciphertext. For example, the result looks like
                        // prefix;buildVersion;ciphertext.
                        val qrCode = mergeStrings(
                            arrayOf(
                                it.data!!.prefix,
                                it.data.buildVersion.toString(),
                                encryptedString,
                            ), ";"
                        )

                        // The account number is passed as text so it can be shown formatted and
                        // copied. The title comes from the arguments, or an empty string if none
                        // was given.
                        renderBarcode(
                            it.data.accountNumber.toString(),
                            qrCode,
                            requireArguments().getString(ARG_TITLE, "")
                        )
                    }
                    is BaseResponse.Error -> handleErrorResponse(it, binding.root, requireContext(), activity as MainActivity)
                    is BaseResponse.Loading -> {
                    }
                }
            }
        }
    }

    private fun renderBarcode(accountNumber: String, qrCodeValue: String, title: String) {
        // Full brightness so scanners can read the code
        with(requireActivity().window) {
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
        val displayMetrics = ScreenUtil.getDisplayMetrics(requireActivity())
        val qrCodeMultiplier = 2
        // Rounding an Int that was widened to Double leaves it unchanged. A 1080 px wide screen
        // gives a size of 2160. The screen height, e.g. 2400, is passed as the other argument.
        val qrCodeSize = round(displayMetrics.widthPixels.toDouble()).toInt() * qrCodeMultiplier
        val qrCodeBitmap = qrCodeValue.generateQrCode(
            round(displayMetrics.heightPixels.toDouble()).toInt(),
            qrCodeSize
        )

        // If generateQrCode returns null, the image view keeps whatever it showed before.
        qrCodeBitmap?.let { binding.barcodeImageView.setImageBitmap(it) }
        binding.barcodeTextView.text = accountNumber.formatBarcode()
        binding.titleTextView.text = title
        // Copies the raw account number, not the formatted text shown in barcodeTextView.
        binding.bCopyAccountNumber.setOnClickListener {
            requireContext().copyToClipboard(accountNumber)
            Toast.makeText(context, getString(R.string.uspesno_kopiran_broj), Toast.LENGTH_SHORT).show()
        }
    }

}
