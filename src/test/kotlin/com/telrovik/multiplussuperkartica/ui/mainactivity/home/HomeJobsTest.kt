/*
 * Drives MainActivity under Robolectric from a stored session and checks what the home screen
 * shows and where its taps lead, with the server's data held in Backend.state that a test may edit
 * before it calls start. Each test seeds the preferences through start, builds the activity, then
 * polls with wait. Each round of wait advances the main looper, makes the Lottie drawables visible
 * and replays the scroll dispatch that a real frame would do, then tests its condition.
 * lastActivity, set by start, nav and home, lets wait and finishEdits reach the screen under test.
 * signedOut clears the stored session before each test and finishEdits drains pending edits after
 * it, so no test inherits another's state within one JVM.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.telrovik.multiplussuperkartica.AppRun
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.circle.FillableRing
import com.telrovik.multiplussuperkartica.util.decryptAES256
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.Backend

/** The home screen's jobs, each from a stored session against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : AppRun() {
    /**
     * Read on each use, so it follows the application Robolectric sets up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = UserPreferences(app)

    @Before
    fun signedOut() {
        // DataStore keeps its state across the tests of one JVM.
        runBlocking {
            // The clearing is bounded at ten seconds, so a store still blocked by an earlier
            // test's edit fails this setup instead of hanging the run.
            withTimeout(10_000) {
                prefs.clearUserInfo(); prefs.clearPasswordSnooze(); prefs.clearProfileSnooze()
                // The sync date is removed through the raw store because the preference calls
                // above clear only the session and the two snooze counts; without this, a
                // syncedYesterday date would carry into the next test.
                store { it.remove(prefs.LAST_PROFILE_SYNC) }
            }
        }
    }

    // DataStore runs an edit's change in its caller's context: edits the screens started on the
    // main thread finish before the test ends, or every later edit waits for them.
    @After
    fun finishEdits() {
        // Twenty rounds of 100 ms of looper time, about two virtual seconds, with real 25 ms
        // sleeps between them, so that work finishing off the main thread can post back before the
        // next round.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) }
        // Finishing the last activity stops its screens; it is skipped when the test already
        // finished it, as the password test does with its first activity.
        lastActivity?.let { if (!it.isFinishing) it.finish() }
        // Plain idles then run the teardown work the finish posted.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    @Test
    fun balanceAndRewardRing() {
        val a = start()
        val ring = a.view<FillableRing>(R.id.reward_circle)
        // Both conditions are needed because text returns "" for a view outside the window, so an
        // empty threshold means it is not yet shown or not yet filled.
        wait("the ring") { ring.isShown && a.text(R.id.tv_sk_next_threshold).isNotEmpty() }
        // Balances show dot thousands and comma decimals: 1250.5 reads "1.250,50".
        assertEquals("1.250,50", a.text(R.id.tv_sk_redovni_bodovi_count))
        assertEquals("120,00", a.text(R.id.tv_sk_super_bodovi_count))
        assertEquals("750 / 2000", a.text(R.id.tv_sk_next_threshold))
        assertEquals("Sakupi bodove", a.text(R.id.tv_points_title))
        // The ring's private fields are read through field, since its drawing is not inspected.
        assertEquals(listOf(25f, 50f, 100f), ring.field("thresholds"))
        assertEquals("#E30613", ring.field("primaryColor"))
        assertEquals("#1D1D1B", ring.field("backgroundColor"))
        // The points card opens transactions. After popping back, the wait also requires the ring
        // to be shown again, because home's view is built anew.
        tap(a.view(R.id.cvSkBodovi))
        wait("transactions") { a.nav().currentDestination?.id == R.id.transactionsFragment }
        a.nav().popBackStack()
        wait("home again") { a.nav().currentDestination?.id == R.id.homeFragment && a.view<View>(R.id.reward_circle).isShown }
        tap(a.view(R.id.reward_circle))
        wait("reward point details") { a.nav().currentDestination?.id == R.id.rewardPointDetailsFragment }
    }

    @Test
    fun carouselsShowTheServersElements() {
        // The server marks one of the three news not visible.
        Backend.state.sections.first { it.channelSectionId == 3 }.flows[0].isVisible = false
        val a = start()
        // News pages are images: the two visible news, no "show all" page (preview count 3).
        wait("news") { a.view<ViewPager>(R.id.vp_news).adapter?.count == 2 }
        // One dot per news page, so two dots match the two visible news.
        assertEquals(2, a.view<ViewGroup>(R.id.ll_dots_news).childCount)
        // The bonus card fills in after the others; bonusTexts scrolls to it on every round.
        wait("the bonus card") { "200,00" in a.bonusTexts() }
        // A pass to the bottom first, so each section below has gone through the window before its
        // title is checked.
        a.scrollHome()
        for ((section, title) in listOf(R.id.ll_coupons to "Kafa 20% jeftinije", R.id.ll_catalogs to "Katalog decembar",
                R.id.ll_offers to "Vikend akcija")) {
            // Each section is scrolled to the top of the window, then its title is awaited.
            a.scrollTo(section)
            wait(title) { title in a.texts() }
        }
        // An empty list hides its section; a refresh clears the caches and asks again, the bonus card too.
        Backend.state.sections.first { it.channelSectionId == 2 }.flows.clear()
        // The member's type 3 account drops to 95.0, which the card should show as "95,00".
        Backend.state.members.first { it.memberId == 1001 }.accounts.first { it.typeId == 3 }.amount = 95.0
        a.view<View>(R.id.sv_child).scrollTo(0, 0)
        (a.view<SwipeRefreshLayout>(R.id.sr_layout).field("mListener") as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The wait also requires the old amount to be gone, so a card still showing the cached
        // 200,00 beside the new value does not pass.
        wait("the new bonus") { a.bonusTexts().let { "95,00" in it && "200,00" !in it } }
        a.scrollHome()
        a.scrollTo(R.id.ll_coupons)
        // Coupons must still show while offers are hidden, so that a screen which simply has not
        // loaded is not taken for a hidden section.
        wait("offers hidden") { !a.view<View>(R.id.ll_offers).isShown && a.texts().contains("Kafa 20% jeftinije") }
        // Three catalogs, two a page (preview count 4): the carousel links to the catalogs list.
        a.scrollTo(R.id.ll_catalogs)
        tap(a.view(R.id.tv_catalogs_all))
        wait("the catalogs list") { a.nav().currentDestination?.id == R.id.catalogsListFragment }
    }

    @Test
    fun fabShowsTheCardBarcode() {
        val a = start()
        tap(a.view(R.id.fab))
        val dialog = a.waitFor<com.telrovik.multiplussuperkartica.ui.mainactivity.home.barcode.HomeBarcodeFragment>()
        val v = dialog.requireView()
        // The card number is shown in 6-5-5 groups: 6377000000000017 becomes "637700 00000 00017".
        assertTrue(visibleTexts(v).toString(), "637700 00000 00017" in visibleTexts(v))
        // The barcode is drawn turned a quarter, so it is read transposed; decoding must give back
        // the card number.
        assertEquals(ANA, decode(v.findViewById(R.id.barcode_image_view), rotate = true))
        tap(v.findViewById(R.id.b_copy_account_number))
        assertEquals(ANA, clipboard())
    }

    @Test
    fun qrCodeConfigShowsTheServersOtp() {
        // The server's config switches the card code from barcode to QR.
        Backend.state.config["cardCodeType"] = "QR_CODE"
        // Every device has one; Robolectric leaves it unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a1c0ffee0ddba11")
        val a = start()
        // Waits for home's private codeType to take the config; tapping the fab sooner would open
        // the barcode dialog.
        wait("config") { a.home()!!.field("codeType") == "QR_CODE" }
        tap(a.view(R.id.fab))
        val v = a.waitFor<com.telrovik.multiplussuperkartica.ui.mainactivity.home.qrcode.QrCodeFragment>().requireView()
        // The image gets its bitmap only after the dialog's view exists, so the wait runs until a
        // BitmapDrawable is set.
        wait("the code") { (v.findViewById<ImageView>(R.id.barcode_image_view).drawable as? BitmapDrawable) != null }
        val parts = decode(v.findViewById(R.id.barcode_image_view)).split(";")
        // The payload has three ';' fields: "mBA", "1", then an encrypted part.
        assertEquals(listOf("mBA", "1"), parts.take(2))
        // The decrypted part is split on ';' again: index 1 is the card number, index 2 is "1" and
        // index 3 is a six-digit code; index 0 is not checked.
        val inner = decryptAES256(parts[2]).split(";")
        assertEquals(ANA, inner[1])
        assertEquals("1", inner[2])
        assertTrue(inner[3], inner[3].matches(Regex("\\d{6}")))
        tap(v.findViewById(R.id.b_copy_account_number))
        assertEquals(ANA, clipboard())
    }

    @Test
    fun userGuideRunsOnceAndIsStored() {
        // guide = false leaves the guide version unstored, so the guide runs.
        val a = start(guide = false)
        val steps = mutableListOf<String>()
        wait("the guide") { a.findViewById<View>(R.id.cv_user_guide) != null }
        // At most six rounds, so a guide that never closes fails the step assertions instead of
        // looping forever.
        while (a.findViewById<View>(R.id.cv_user_guide) != null && steps.size < 6) {
            // The step's card lies in the window: its title and text are read there.
            val seen = visibleTexts(a.findViewById(R.id.cv_user_guide))
            // The title and explanation, as read from home's views, must both be among the texts
            // visible inside the guide card.
            assertTrue("step ${steps.size + 1}: $seen", seen.containsAll(listOf(R.id.tv_title, R.id.tv_explanation).map { a.view<TextView>(it).text.toString() }))
            steps += a.text(R.id.tv_step_count)
            tap(a.findViewById(R.id.b_next_step))
            // Half a second of looper time lets the move to the next step finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        assertEquals("1/5", steps.first())
        assertEquals("5/5", steps.last())
        // The blurred backdrop is gone once the last step is passed.
        assertEquals(View.GONE, a.view<View>(R.id.blur_image).visibility)
        // Finishing must both store "7.2.4" locally and record member 1001 in
        // Backend.state.versions.
        wait("version stored and sent") { runBlocking { prefs.getUserInformation() }.lastUserGuideVersion == "7.2.4" && 1001 in Backend.state.versions }
    }

    @Test
    fun passwordPromptSnoozesThenForcesTheChange() {
        // Registers Ivana's token for member 1003, so the session below is accepted.
        Backend.state.tokens["token-ivana"] = 1003
        val a = start(IVANA, "token-ivana", 1003, syncedYesterday = true)
        wait("password prompt") { a.nav().currentDestination?.id == R.id.changePasswordDialog }
        // The snooze button lies in the dialog fragment's view, not in home's.
        tap(a.dialogView(R.id.b_snooze))
        wait("snoozed") { a.nav().currentDestination?.id == R.id.homeFragment }
        a.finish()
        // Two more prompts on later days: the third no longer lets the member snooze.
        runBlocking { prefs.increasePasswordSnooze() }
        val b = start(IVANA, "token-ivana", 1003, syncedYesterday = true)
        wait("change password screen") { b.nav().currentDestination?.id == R.id.changePasswordFragment }
    }

    @Test
    fun incompleteProfilePromptsToComplete() {
        // An empty answer to question "3" leaves the profile incomplete.
        Backend.state.members.first { it.memberId == 1001 }.answers["3"] = ""
        val a = start(syncedYesterday = true)
        wait("profile prompt") { a.nav().currentDestination?.id == R.id.completeProfileDialog }
    }

    @Test
    fun startSyncsOtpAndWarnsWithoutConnection() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no default or active network the device reads as offline.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        // Frames only as the clock moves: else home's running animations carry the message's
        // whole life (LENGTH_LONG) past within one idle.
        ShadowChoreographer.setPaused(true)
        val a = start()
        // Both read in one wait: each round moves the clock, so a slow sync would carry the
        // message's whole life past before a second wait began.
        var warned = false
        wait("offline OTP and the no-connection message") {
            // warned latches once the message is seen, because the message may be gone by the
            // round in which the OTP arrives.
            warned = warned || a.texts().contains(a.getString(R.string.nema_interneta))
            // The OTP the server issued for offline use must match the one stored locally.
            val otp = Backend.state.members.first { it.memberId == 1001 }.offlineOtp
            warned && otp != null && runBlocking { prefs.getUserInformation() }.otp == otp
        }
    }

    // ---- helpers ----

    private fun start(card: String = ANA, token: String = "token-ana", id: Int = 1001, guide: Boolean = true,
                      syncedYesterday: Boolean = false): MainActivity {
        runBlocking {
            // The session is stored before the activity is built, so MainActivity starts signed
            // in.
            prefs.storeUserInfo(card, token, id)
            if (guide) prefs.setUserGuideVersion()
            // Two days back is 2 × 86_400_000 ms, stored in Date.toString form.
            if (syncedYesterday) store { it[prefs.LAST_PROFILE_SYNC] = Date(System.currentTimeMillis() - 86_400_000L * 2).toString() }
        }
        // setup takes the activity through create, start and resume.
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lastActivity = a
        // Also returns when navigation has left home, since some tests expect a dialog or another
        // screen to come first.
        wait("home") { a.home()?.view != null || a.nav().currentDestination?.id != R.id.homeFragment }
        return a
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun store(change: (androidx.datastore.preferences.core.MutablePreferences) -> Unit) {
        // getDataStore is a private top-level extension in UserPreferencesKt, reached by
        // reflection. edit applies the change to the same store the app uses.
        val get = Class.forName("com.telrovik.multiplussuperkartica.data.prefs.UserPreferencesKt")
            .getDeclaredMethod("getDataStore", Context::class.java).apply { isAccessible = true }
        (get.invoke(null, app) as DataStore<Preferences>).edit { change(it) }
    }

    /**
     * Wraps AppRun's waitUntil. On failure it prints the current destination's label and the
     * visible texts, then rethrows.
     */
    private fun wait(what: String, done: () -> Boolean) = try {
        waitUntil(what) {
            // The Lottie overlay plays only once its drawables are visible; the clock runs it to its end.
            for (id in listOf(R.id.lav_animation, R.id.lav_animation2, R.id.lav_animation3)) {
                lastActivity?.findViewById<LottieAnimationView>(id)?.drawable?.setVisible(true, false)
            }
            // Each round moves the looper clock by 200 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            lastActivity?.drawFrame()
            done()
        }
    } catch (e: AssertionError) {
        println("HOME-DIAG $what: " + lastActivity?.let { it.nav().currentDestination?.label.toString() + " " + it.texts() })
        throw e
    }

    /**
     * What ViewRootImpl.draw does on a device's every frame: a view that scrolled (lists report one
     * after each layout) is passed on to the tree's scroll listeners. Robolectric's window has no
     * surface, so its draw stops before that.
     */
    private fun MainActivity.drawFrame() {
        // mAttachInfo is null while the decor view is detached; no frame is replayed then.
        val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(window.decorView) ?: return
        val changed = info.javaClass.getDeclaredField("mViewScrollChanged").apply { isAccessible = true }
        // The flag is set only when a view scrolled since the last dispatch; it is cleared before
        // dispatching, so each scroll reaches the listeners once.
        if (!changed.getBoolean(info)) return
        changed.setBoolean(info, false)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
            .invoke(window.decorView.viewTreeObserver)
    }

    /** Scrolls home so that the section [id] starts at the top of the window, a frame after. */
    private fun MainActivity.scrollTo(id: Int) {
        view<View>(R.id.sv_child).scrollTo(0, view<View>(id).top)
        // A condition already true still runs one round: 200 ms of looper time and one frame.
        wait("a frame") { true }
    }

    /** The bonus card's texts, scrolled to as a user does once the cards above it have filled in. */
    private fun MainActivity.bonusTexts(): List<String> {
        view<View>(R.id.sv_child).scrollTo(0, view<View>(R.id.ll_dodatni_bodovi).top)
        return visibleTexts(view(R.id.ll_dodatni_bodovi))
    }

    /** Scrolls the home screen to its end a screen at a time, as a finger does, a frame after each. */
    private fun MainActivity.scrollHome() {
        val sv = view<View>(R.id.sv_child)
        // Twelve steps of one window height each, with a frame after every step.
        repeat(12) { sv.scrollBy(0, sv.height); wait("a frame") { true } }
    }

    private var lastActivity: MainActivity? = null
    /**
     * nav and home record the activity, so the steps in wait follow whichever activity was last
     * used, such as b in the password test.
     */
    private fun MainActivity.nav(): NavController = also { lastActivity = it }
        .let { (supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment).navController }
    private fun MainActivity.home(): HomeFragment? = also { lastActivity = it }
        .let { (supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
    private fun <T : View> MainActivity.view(id: Int): T = home()!!.requireView().findViewById(id)
    /**
     * Text outside the window reads as "", so assertions check what a user could see, not only
     * what was set.
     */
    private fun MainActivity.text(id: Int) = view<TextView>(id).let { if (inWindow(it)) it.text.toString() else "" }
    /**
     * Dialog fragments draw in their own windows, so their decor views are read alongside the
     * activity's.
     */
    private fun MainActivity.texts(): List<String> = visibleTexts(window.decorView) +
        (supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment).childFragmentManager.fragments
            .mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }.flatMap { visibleTexts(it) }
    private fun MainActivity.dialogView(id: Int): View =
        (supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment).childFragmentManager.fragments
            .firstNotNullOf { (it as? androidx.fragment.app.DialogFragment)?.view?.findViewById<View>(id) }
    private inline fun <reified T : Fragment> MainActivity.waitFor(): T {
        var f: T? = null
        wait(T::class.java.simpleName) {
            f = (supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment).childFragmentManager.fragments
                .filterIsInstance<T>().firstOrNull { it.view != null }
            f != null
        }
        return f!!
    }

    /**
     * Reads a field declared on the object's runtime class itself; inherited fields are not found.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    private fun decode(image: ImageView, rotate: Boolean = false): String {
        val b: Bitmap = (image.drawable as BitmapDrawable).bitmap
        val w = b.width; val h = b.height
        val px = IntArray(w * h).also { b.getPixels(it, 0, w, 0, 0, w, h) }
        // The transposed source swaps width and height. For index i it takes px[(i % h) * w + i /
        // h], that is, original row i % h and column i / h. With w = 3 and h = 2, i = 1 takes
        // px[3], so the bars that run down the image are read across.
        val src = if (!rotate) RGBLuminanceSource(w, h, px)
        else RGBLuminanceSource(h, w, IntArray(w * h) { i -> px[(i % h) * w + (i / h)] })
        // MultiFormatReader throws when it finds no code, which fails the test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(src))).text
    }

    private companion object {
        /**
         * Card of member 1001, used with "token-ana".
         */
        const val ANA = "6377000000000017"
        /**
         * Card of member 1003, used with "token-ivana".
         */
        const val IVANA = "6377000000000033"
    }
}
