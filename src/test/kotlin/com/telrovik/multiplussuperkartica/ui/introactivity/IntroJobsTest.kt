/*
 * Runs the intro flows under Robolectric, each from the launch of IntroActivity: a stored session,
 * logging in, picking or scanning a card, registering, resetting a password and being logged out.
 * Tests act only through extension helpers on IntroActivity. These scroll a view into the window,
 * tap it or type into it, and then wait, moving the main looper's clock, until the next screen or
 * fragment shows. Steps must therefore follow the order in which a user meets the screens. Results
 * are checked on screen and also in Backend.state and UserPreferences, which the tests read after
 * the UI has acted.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.AppRun
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.ui.introactivity.barcode.BarcodeFragment
import com.telrovik.multiplussuperkartica.ui.introactivity.login.InvalidLoginDialog
import com.telrovik.multiplussuperkartica.ui.introactivity.logindialog.LoginHistoryDialog
import com.telrovik.multiplussuperkartica.ui.introactivity.registration.RegistrationSuccessfulFragment
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

/** The intro jobs, each driven from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class IntroJobsTest : AppRun() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = UserPreferences(app)

    // DataStore keeps its state across the tests of one JVM: each test starts signed out.
    @Before
    fun signedOut() = runBlocking { prefs.clearUserInfo() }

    @Test
    fun storedSessionGoesToMainWithTheExtras() {
        // With a stored session, the intro screen starts MainActivity without showing its buttons.
        // The screenId extra given to the intro intent must arrive unchanged on that intent.
        runBlocking { prefs.storeUserInfo(ANA, "token-ana", 1001) }
        val a = start(Intent(app, IntroActivity::class.java).putExtra("screenId", "7"))
        val main = a.startedMain()
        assertEquals("7", main.getStringExtra("screenId"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun logInWithCardAndPassword() {
        // The first attempt uses a wrong password, so the backend's refusal must show
        // InvalidLoginDialog before the right password is tried.
        val a = start().openLogin()
        a.type(R.id.card_number_input_edit_text, ANA)
        a.type(R.id.password_input_edit_text, "Pogresna1")
        a.click(R.id.login_button)
        // The dialog fragment exists before its view is created, so the wait also needs the view.
        val dialog = a.waitFor<InvalidLoginDialog> { it.view != null }
        assertEquals("Pogrešan broj kartice ili lozinka.", dialog.requireView().findViewById<TextView>(R.id.tv_body).text.toString())
        tap(dialog.requireView().findViewById(R.id.btn_ok))
        a.type(R.id.password_input_edit_text, "Lozinka1")
        a.click(R.id.login_button)
        a.startedMain()
        assertTrue(a.isFinishing)
        val user = runBlocking { prefs.getUserInformation() }
        // The stored token must be one the backend issued for member 1001, not just any stored
        // string.
        assertEquals(1001, Backend.state.tokens[user.token])
        assertEquals(ANA, user.cardNumber)
        assertEquals(1001, user.memberId)
        // The card just used must head the stored login history.
        assertEquals(ANA, runBlocking { prefs.getLoginHistory().first() }.first().cardCode)
    }

    @Test
    fun pickAnAccountFromLoginHistory() {
        // MARKO is stored first and ANA second. The row is later picked by its text, so the order
        // in which the list shows them doesn't matter.
        runBlocking { prefs.addLoginHistory(MARKO); prefs.addLoginHistory(ANA) }
        val a = start().openLogin()
        a.click(R.id.history_button)
        val sheet = a.waitFor<LoginHistoryDialog> { it.view != null }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.login_history_recycler_view)
        // RecyclerView binds its rows only during layout, which runs when wait moves the clock.
        wait("history rows") { list.childCount >= 2 }
        tap(list.children.first { it.findViewById<TextView>(R.id.card_number_text_view).text.contains(MARKO) })
        wait("card from history") { a.text(R.id.card_number_input_edit_text) == MARKO }
    }

    @Test
    fun scanTheCardsBarcode() {
        // Granting CAMERA lets the barcode screen open the camera that scan later reads by
        // reflection.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val a = start().openLogin()
        a.click(R.id.barcode_button)
        a.scan(MARKO)
        wait("card from the scan") { a.text(R.id.card_number_input_edit_text) == MARKO }
    }

    @Test
    fun registerWithACardScannedIntoTheForm() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val a = start().openRegistration()
        a.click(R.id.b_with_card)
        // The card row's end icon opens the scanner. As with any tap, it is scrolled into view
        // first.
        tap(a.onScreen(a.row("Broj kartice").findViewById<View>(com.google.android.material.R.id.text_input_end_icon)))
        a.scan(NEW_CARD)
        wait("the scanned card in the form") { a.row("Broj kartice").findViewById<EditText>(R.id.dynamic_input_edit_text).let { it.isShown && it.text.toString() == NEW_CARD } }
        a.fillIn("Nina", "nina@mail.example")
        a.click(R.id.register_button)
        a.waitFor<RegistrationSuccessfulFragment> { it.view?.isShown == true }
        // The new member is found by the e-mail that fillIn put under answer key "5", and its card
        // must be the scanned one.
        assertEquals(NEW_CARD, Backend.state.members.single { it.answers["5"] == "nina@mail.example" }.cardCode)
    }

    @Test
    fun registrationRulesBlockABadForm() {
        val a = start().openRegistration()
        // A one-letter name and a three-digit postal code break their rules. Every other field is
        // left empty, and each gives its own message.
        a.field("Ime").setText("A")
        a.field("Poštanski broj").setText("123")
        // The count is taken before the click. If it is unchanged once the messages show, the form
        // never created a member on the backend.
        val members = Backend.state.members.size
        a.click(R.id.register_button)
        wait("rule messages") {
            listOf("Ime ima od 2 do 40 znakova.", "Prezime je obavezno.", "Datum rođenja je obavezan.",
                "Unesite e-mail ili broj telefona.", "Poštanski broj je od 10000 do 99999.", "Lozinka je obavezna.",
                "Morate prihvatiti pravila programa.").all { a.seen(it) }
        }
        assertEquals(members, Backend.state.members.size)
    }

    @Test
    fun registerWithoutACard() {
        val a = start().openRegistration()
        // This e-mail already belongs to a member, so the server rejects it and the app shows the
        // message on the e-mail field. Only then is the address changed and the form sent again.
        a.fillIn("Nina", "ana@mail.example")
        a.click(R.id.register_button)
        wait("the server's error on its field") { a.seen("E-mail adresa je već registrovana.") }
        a.field("E-mail").setText("nina@mail.example")
        a.click(R.id.register_button)
        a.waitFor<RegistrationSuccessfulFragment> { it.view?.isShown == true }
        val nina = Backend.state.members.single { it.answers["5"] == "nina@mail.example" }
        assertEquals("Nina", nina.answers["1"])
        // fillIn's pickDate(1992, 4, 10) gives "10.05.1992" because the picker counts months from
        // zero, so 4 is May.
        assertEquals("10.05.1992", nina.answers["3"])
        assertEquals("Lozinka9", nina.password)
    }

    @Test
    fun resetAForgottenPassword() {
        val a = start().openLogin()
        a.type(R.id.card_number_input_edit_text, ANA)
        a.click(R.id.forgot_password_text_view)
        // The card number typed on the login form must carry over to the reset form.
        wait("reset form") { a.findViewById<View>(R.id.btnConfirm)?.isShown == true }
        assertEquals(ANA, a.text(R.id.card_number_input_edit_text))
        a.type(R.id.name_input_edit_text, "Ana")
        a.type(R.id.surname_input_edit_text, "Ivić")
        a.click(R.id.birth_date_input_edit_text)
        // The month 2 here stands for March, since the picker counts months from zero.
        a.pickDate(1990, 2, 15)
        // A password against the rules, repeated, keeps Confirm off when its field takes the focus.
        a.type(R.id.new_password_input_edit_text, "nova1234")
        a.type(R.id.new_repeat_input_edit_text, "nova1234")
        a.findViewById<View>(R.id.new_password_input_edit_text).requestFocus()
        assertFalse(a.findViewById<View>(R.id.btnConfirm).isEnabled)
        // The repeat is cleared before the password changes. Confirm therefore stays off until a
        // password that keeps the rules is matched by its repeat.
        a.type(R.id.new_repeat_input_edit_text, "")
        a.type(R.id.new_password_input_edit_text, "Nova1234")
        assertFalse(a.findViewById<View>(R.id.btnConfirm).isEnabled)
        a.type(R.id.new_repeat_input_edit_text, "Nova1234")
        assertTrue(a.findViewById<View>(R.id.btnConfirm).isEnabled)
        // Frames only as the clock moves, so the refusal's snackbar lives long enough to read.
        ShadowChoreographer.setPaused(true)
        a.click(R.id.btnConfirm)
        // The refusal's error branch: the server's message, logged, and Confirm usable again.
        wait("the refusal") {
            a.shows("Podaci ne odgovaraju podacima sa kartice.") &&
                Backend.state.analytics.any { it["action"] == "reset_error" } && a.findViewById<View>(R.id.btnConfirm).isClickable
        }
        // After the refusal the backend still holds the old password. The surname is then
        // corrected, and the same request succeeds.
        assertEquals("Lozinka1", Backend.state.members.first { it.memberId == 1001 }.password)
        a.type(R.id.surname_input_edit_text, "Anić")
        a.click(R.id.btnConfirm)
        a.startedMain()
        assertEquals("Nova1234", Backend.state.members.first { it.memberId == 1001 }.password)
        // The access token stored after the reset must map to member 1001 on the backend.
        assertEquals(1001, Backend.state.tokens[runBlocking { prefs.getAccessToken() }])
    }

    @Test
    fun unauthorizedReplyLogsOut() {
        runBlocking { prefs.storeUserInfo(ANA, "token-ana", 1001) }
        val a = start()
        // With a stored session, the activity's onUnauthorized must drop the token on the backend
        // and also leave the stored token empty.
        a.onUnauthorized()
        wait("logout") { "token-ana" !in Backend.state.tokens && runBlocking { prefs.getAccessToken() }.isEmpty() }
    }

    /**
     * setup takes the activity through create, start and resume and makes it visible. A null
     * intent lets the controller use its default one.
     */
    private fun start(intent: Intent? = null): IntroActivity =
        Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()

    /** waitUntil, with the main looper's clock moving on, so frames (layout) run too. */
    private fun wait(what: String, done: () -> Boolean) =
        waitUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * apply returns the activity itself, so a test can chain its next step. Each step waits for
     * the screen that the previous step leads to.
     */
    private fun IntroActivity.openLogin() = apply {
        wait("intro buttons") { findViewById<View>(R.id.login_button)?.isShown == true }
        click(R.id.login_button)
        wait("login form") { findViewById<View>(R.id.login_layout)?.isShown == true }
    }

    private fun IntroActivity.openRegistration() = apply {
        wait("intro buttons") { findViewById<View>(R.id.registration_button)?.isShown == true }
        click(R.id.registration_button)
        // The elvis operator binds tighter than the comparison, so a missing layout counts as zero
        // rows. The form's rows are added after the layout appears, which is why the wait needs a
        // child.
        wait("registration form") { findViewById<LinearLayout>(R.id.registration_layout)?.childCount ?: 0 > 0 }
    }

    private inline fun <reified T> IntroActivity.waitFor(crossinline ready: (T) -> Boolean): T {
        // Fragments that the navigation host shows, dialogs included, live in its child fragment
        // manager, not in the activity's.
        val host = supportFragmentManager.findFragmentById(R.id.intro_fragment) as NavHostFragment
        var found: T? = null
        wait(T::class.java.simpleName) {
            // The fragment is looked up again on every poll, because it may be replaced while
            // waiting. ready is always tried on the latest one.
            found = host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            found?.let(ready) == true
        }
        return found!!
    }

    private fun IntroActivity.startedMain(): Intent {
        // peekNextStartedActivity looks without consuming, so the wait can poll with it.
        // nextStartedActivity then takes the intent off the queue.
        wait("MainActivity started") { shadowOf(this).peekNextStartedActivity() != null }
        val intent = shadowOf(this).nextStartedActivity
        // The started class is compared by its name.
        assertEquals("com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity", intent.component?.className)
        return intent
    }

    /** The registration field whose label is [label], and its input. */
    private fun IntroActivity.row(label: String): View = findViewById<LinearLayout>(R.id.registration_layout).children
        .first { it.findViewById<TextView>(R.id.dynamic_text_view)?.text?.toString() == label && it.findViewById<View>(R.id.dynamic_input_edit_text) != null }
    /**
     * Returns the row's input after scrolling it into the window, ready to be typed into.
     */
    private fun IntroActivity.field(label: String): EditText = onScreen(row(label).findViewById(R.id.dynamic_input_edit_text))

    /** The scanner's device: the preview surface comes up, and the camera delivers a frame of [card]'s barcode. */
    private fun IntroActivity.scan(card: String) {
        val scanner = waitFor<BarcodeFragment> { it.view != null }
        val holder = shadowOf(scanner.requireView().findViewById<SurfaceView>(R.id.cameraSurfaceView)).fakeSurfaceHolder
        // Every surface callback is told that the surface now exists. The list is copied first, so
        // a callback that adds or removes callbacks can't break the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The fragment keeps its camera in a private field, which is read here by reflection. If
        // the field is still null, the cast fails.
        val camera = BarcodeFragment::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scanner) as Camera
        // The preview callback receives the frame that frame builds for the card, the way a device
        // camera hands over a picture.
        shadowOf(camera).invokePreviewCallback(frame(camera, card))
    }

    /** Fills the registration form for [name] Nikolić, born 10.05.1992, with [email], a password and the terms. */
    private fun IntroActivity.fillIn(name: String, email: String) {
        field("Ime").setText(name)
        field("Prezime").setText("Nikolić")
        // The date row opens a DatePickerDialog, and pickDate finds it as the latest dialog, so
        // this tap must come right before pickDate.
        tap(onScreen(row("Datum rođenja").findViewById(R.id.cl_dynamic_date_picker_click)))
        pickDate(1992, 4, 10)
        field("E-mail").setText(email)
        type(R.id.dynamic_password_input_edit_text, "Lozinka9")
        type(R.id.dynamic_repeat_input_edit_text, "Lozinka9")
        // The first row that holds a checkbox is taken as the terms row. Its checkbox is scrolled
        // into view and ticked.
        tap(onScreen(findViewById<LinearLayout>(R.id.registration_layout).children
            .first { it.findViewById<View>(R.id.dynamic_checkbox) != null }.findViewById(R.id.dynamic_checkbox)))
    }

    private fun IntroActivity.pickDate(year: Int, month: Int, day: Int) {
        // Only the newest dialog is read, so an older picker still showing would be ignored.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        val ok = picker.getButton(DialogInterface.BUTTON_POSITIVE)
        // The OK button is tapped only once it is laid out and inside the window, which a user's
        // touch needs.
        wait("the date picker") { ok.width > 0 && inWindow(ok) }
        tap(ok)
        // Idling runs the date callback and the dialog's dismissal before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls [view] into the window, as a user does before touching it. */
    private fun <V : View> IntroActivity.onScreen(view: V): V = view.also {
        // Each poll scrolls again, since layout may still move the view. The view must have an id,
        // because getResourceEntryName throws for a view without one.
        wait("${resources.getResourceEntryName(it.id)} on screen") { inWindow(scrollTo(it)) }
    }

    /**
     * type and click scroll their view into the window first. text returns null when the id isn't
     * in the current layout.
     */
    private fun IntroActivity.type(id: Int, text: String) = onScreen(findViewById<EditText>(id)).setText(text)
    private fun IntroActivity.click(id: Int) = tap(onScreen(findViewById(id)))
    private fun IntroActivity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    private fun IntroActivity.shows(text: String) = visibleTexts(window.decorView).any { text in it }

    /** Whether [text] shows once the form is scrolled to where it stands. */
    private fun IntroActivity.seen(text: String): Boolean {
        // Searches depth first over shown views only, so a hidden group's whole subtree is
        // skipped. The first TextView whose text contains the wanted text wins.
        fun find(v: View): TextView? = when {
            !v.isShown -> null
            v is TextView -> v.takeIf { text in it.text.toString() }
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Scrolling to the match brings it into the window, where shows can find it. If nothing
        // matches, shows is checked anyway.
        find(window.decorView)?.let { scrollTo(it) }
        return shows(text)
    }

    private companion object {
        /**
         * These card numbers are shared with the backend's data. ANA logs in as member 1001, and
         * NEW_CARD is the card registered from a scan.
         */
        const val ANA = "6377000000000017"
        const val MARKO = "6377000000000025"
        const val NEW_CARD = "6377000000000058"
    }
}
