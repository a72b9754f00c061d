/*
 * Gives app-level Robolectric tests a shared setup and user-like helpers. Each test starts with
 * Backend running, no leftover Snackbar, Firebase initialized and an online network, and ends with
 * Koin stopped. The helpers drive the main looper by hand. waitUntil polls while replies arrive on
 * other threads, and tap and scrollTo act only as a user could. visibleTexts reads the screen, and
 * frame builds a camera preview frame carrying a barcode.
 */
package com.telrovik.multiplussuperkartica

import android.graphics.Rect
import android.hardware.Camera
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.Backend
import java.time.Duration

/**
 * Base of the tests that run the app as Android starts it (the manifest's Application, then its
 * activities) against the backend stand-in, started with a fresh seed before each test.
 */
abstract class AppRun {

    @Before
    fun startBackend() {
        Backend.start()
        // Material's SnackbarManager is a static singleton that Robolectric does not reset: a
        // message left on screen by the last test stays "current" (its timeout went with the old
        // looper), so this test's first message would wait behind it as "next", held only weakly,
        // and a garbage collection under load dropped it unshown. Each test starts with none, as a
        // new process does.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // What the manifest's FirebaseInitProvider does at a device's start; Robolectric does not run it.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // A device online: Robolectric's default network lacks the internet capability.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * The Application starts Koin globally in every test, and Koin refuses a second start while
     * one is running, so each test stops it.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    /** Runs the main looper until [done] holds; replies from the server arrive on other threads. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        // The deadline uses wall-clock time, because idle() runs what is due without moving the
        // looper's own clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs everything already posted to the main thread, including callbacks posted by the
            // server's replies, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Whether [view] is shown and lies, at least in part, inside its window. */
    fun inWindow(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())

    /** Taps [view] as a user can: only when it is shown, enabled, sized above zero and inside the window. */
    open fun tap(view: View) {
        // A view with no id has no entry name and getResourceEntryName throws, so the message
        // falls back to toString.
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
        assertTrue("a user can tap $name: shown ${view.isShown}, enabled ${view.isEnabled}, " +
            "${view.width}x${view.height}, inside the window ${inWindow(view)}",
            view.isShown && view.isEnabled && view.width > 0 && view.height > 0 && inWindow(view))
        // Calls the click listener directly; no touch events are sent.
        view.performClick()
    }

    /** Scrolls [view] into the window, as a user's swipe does, and lets layout run. */
    fun <V : View> scrollTo(view: V): V {
        // With immediate true, the parents, such as a scroll view, scroll at once instead of
        // animating.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return view
    }

    /** The texts of the text views under [view] that lie inside the window, in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && inWindow(view) }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** An NV21 preview frame of [camera]'s size, white, with [code] as a CODE_128 barcode across it. */
    fun frame(camera: Camera, code: String): ByteArray {
        val size = camera.parameters.previewSize
        // Example: for a 640x480 preview the bars are 600 by 160 pixels, and the frame is
        // 640*480*3/2 = 460800 bytes, the NV21 size, whose first 307200 bytes are the luma plane.
        val bars = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, size.width - 40, size.height / 3)
        val frame = ByteArray(size.width * size.height * 3 / 2) { if (it < size.width * size.height) -1 else -128 }
        for (y in 0 until bars.height) for (x in 0 until bars.width) {
            // The bars start at row height/3 and column 20, leaving 20 pixels on each side; in the
            // example that is rows 160 to 319 and columns 20 to 619, all inside the luma plane.
            if (bars[x, y]) frame[(y + size.height / 3) * size.width + x + 20] = 16
        }
        return frame
    }
}
