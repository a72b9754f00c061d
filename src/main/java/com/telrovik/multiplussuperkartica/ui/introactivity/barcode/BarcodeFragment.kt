/*
 * Drives an android.hardware.Camera preview on a SurfaceView and runs ZXing over each frame until
 * one decodes. The surface callbacks own the camera: surfaceCreated opens it, asking for
 * permission first if needed, and surfaceDestroyed or onDestroyView releases it. A decoded frame
 * sets the scanned flag, stops the camera, passes the text to onCardRead, which subclasses may
 * override, and then navigates up.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.barcode

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.databinding.FragmentBarcodeBinding
import com.telrovik.multiplussuperkartica.ui.introactivity.SharedIntroViewModel
import com.telrovik.multiplussuperkartica.util.AnalyticsEvent
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Camera scanner of the intro (barcodeFragment destination): the first card barcode read from the
 * preview goes to SharedIntroViewModel, whose card number fills the calling screen's card field,
 * and the screen goes back. The family screen's scanner reads the same way: see [onCardRead].
 */
@Suppress("DEPRECATION")
open class BarcodeFragment : Fragment(R.layout.fragment_barcode), SurfaceHolder.Callback,
    Camera.PreviewCallback {

    private lateinit var binding: FragmentBarcodeBinding
    private val sharedIntroViewModel: SharedIntroViewModel by activityViewModel()
    private var camera: Camera? = null
    /**
     * Set on the first successful read, so frames still queued before the camera stops are
     * ignored.
     */
    private var scanned = false
    /**
     * One reader serves every frame. The TRY_HARDER hint makes it search each frame more
     * thoroughly at some cost in speed.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.TRY_HARDER to true))
    }

    /**
     * Registered at construction, as the Activity Result API requires before the fragment starts.
     * A denied permission closes the scanner.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startCamera() else findNavController().navigateUp()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBarcodeBinding.inflate(inflater, container, false)
        binding.cameraSurfaceView.holder.addCallback(this)
        return binding.root
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        stopCamera()
    }

    private fun startCamera() {
        // Stops a second open when both surfaceCreated and the permission result call this, and
        // stops a result that arrives after the view is gone.
        if (camera != null || view == null) return
        try {
            // Camera.open() returns null on a device without a back-facing camera, and
            // camera?.apply then does nothing.
            camera = Camera.open()
            camera?.apply {
                val params = parameters
                if (params.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                    params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    parameters = params
                }
                // Only the on-screen preview turns. The frame bytes keep the sensor orientation,
                // which is why onPreviewFrame also tries a rotated copy.
                setDisplayOrientation(90)
                setPreviewDisplay(binding.cameraSurfaceView.holder)
                // Frames arrive on the looper of the thread that called Camera.open, which here is
                // the main thread, so onPreviewFrame can navigate.
                setPreviewCallback(this@BarcodeFragment)
                startPreview()
            }
        } catch (e: Exception) {
            stopCamera()
        }
    }

    private fun stopCamera() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    /**
     * Preview frames (NV21, luminance first) come in the sensor's landscape orientation while the
     * screen is portrait, so each frame is tried as it is and turned a quarter.
     */
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        if (scanned || data == null || camera == null) return
        val size = camera.parameters.previewSize
        val text = decode(data, size.width, size.height)
            ?: decode(rotate(data, size.width, size.height), size.height, size.width)
            ?: return
        // The flag and stopCamera come before navigation, so no later frame reports a second card.
        scanned = true
        stopCamera()
        onCardRead(text)
        findNavController().navigateUp()
    }

    /** Hands the card number read to the screen that opened the scanner. */
    protected open fun onCardRead(text: String) {
        sharedIntroViewModel.logAnalyticsEvent(AnalyticsEvent.LOGIN_SCAN_BARCODE)
        sharedIntroViewModel.updateCardNumber(text)
    }

    private fun decode(data: ByteArray, width: Int, height: Int): String? {
        // Only the luminance plane is read: the first width*height bytes, with no crop.
        val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
        return try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        } finally {
            // reset in finally clears the reader's per-decode state whether or not a code was
            // found.
            reader.reset()
        }
    }

    private fun rotate(data: ByteArray, width: Int, height: Int): ByteArray {
        // Example: with width 4 and height 2, pixel (x 3, y 1) lands at 3*2+2-1-1 = 6, which is
        // row 3, column 0 of the 2-wide result. That is a clockwise quarter turn. Chroma bytes are
        // dropped.
        val rotated = ByteArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                rotated[x * height + height - y - 1] = data[y * width + x]
            }
        }
        return rotated
    }

    override fun onDestroyView() {
        // Releases the camera even when the surface outlives the view. stopCamera does nothing
        // once camera is null.
        stopCamera()
        super.onDestroyView()
    }
}
