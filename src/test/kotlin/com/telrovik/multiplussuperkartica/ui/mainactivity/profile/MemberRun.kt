/*
 * Base class for profile tests that run MainActivity as Ana. openMain stores her session through
 * the app's IUserRepository, resolved from Koin, and launches the activity on an optional deep
 * link. The other helpers find the shown fragment, visible texts and questionnaire fields and act
 * on them. tap, back, type and until all run the main looper afterwards, so the next lookup sees
 * the result. openMain must come first, since activity is lateinit.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.telrovik.multiplussuperkartica.AppRun
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.domain.IUserRepository
import com.telrovik.multiplussuperkartica.domain.models.UserAuthInfo
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/** The main screen for Ana (seed member 1001), whose session is stored as login stores it. */
abstract class MemberRun : AppRun() {

    lateinit var activity: MainActivity

    /**
     * Read from Backend.state on every access, so it always shows the server's current record.
     */
    val ana get() = Backend.state.members.first { it.memberId == 1001 }

    /**
     * Resolved from Koin's global context at each call.
     */
    fun users(): IUserRepository = GlobalContext.get().get()

    /** Starts MainActivity, opened on [screenId] the way a push notification's deep link does. */
    fun openMain(screenId: String? = null) {
        // The card number is taken from Ana's server record, so the stored session matches the
        // seed.
        runBlocking { users().storeUserInfo(UserAuthInfo(token = "token-ana", cardNumber = ana.cardCode, memberId = 1001)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // A null screenId leaves the extra out, and the activity opens on its default screen.
        screenId?.let { intent.putExtra("screenId", it) }
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Like waitUntil, with the clock moving on, so animations and delayed posts run. */
    fun until(what: String, done: () -> Boolean) {
        // The limit is 15 s of wall-clock time, while each pass moves the looper clock by 100 ms.
        // For example, a condition that first holds on the third pass returns after 300 ms of
        // looper time.
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // The short sleep gives work on other threads time to finish between checks.
            Thread.sleep(20)
        }
    }

    /**
     * Unlike the donation tests' lookup, this takes the navigation host's primary fragment, which
     * is the current destination.
     */
    fun shown(): Fragment? = (activity.supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    inline fun <reified F : Fragment> waitFor(): F {
        // A fragment of the right type without a view is not yet usable, so both checks are
        // required.
        until("${F::class.simpleName} shown") { shown() is F && shown()!!.view != null }
        return shown() as F
    }

    fun texts() = visibleTexts(activity.window.decorView)

    fun waitForText(text: String) = until("\"$text\" shown, got ${texts()}") { text in texts() }

    /**
     * V is taken from the call site, so a wrong type fails with a cast error at the caller.
     */
    fun <V : View> Fragment.find(id: Int): V = requireView().findViewById(id)

    override fun tap(view: View) {
        super.tap(view)
        // Overrides AppRun's tap so that every tap in these tests is followed by 100 ms of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The text field of a questionnaire form whose question reads [label]. */
    fun field(root: View, label: String): EditText {
        // This finds the first question label with exactly this text; if there is none, first
        // throws.
        val question = views(root).first { it.id == R.id.dynamic_text_view && (it as TextView).text.toString() == label }
        // The search walks up from the label until it reaches an ancestor that contains a
        // dynamic_edit_text. If no ancestor has one, the sequence ends and first throws.
        val component = generateSequence(question.parent as ViewGroup) { it.parent as? ViewGroup }
            .first { it.findViewById<View>(R.id.dynamic_edit_text) != null }
        return component.findViewById<TextInputLayout>(R.id.dynamic_edit_text).editText!!
    }

    /**
     * Depth-first, with each parent listed before its children.
     */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    fun inputs(view: View): List<TextInputLayout> = views(view).filterIsInstance<TextInputLayout>()

    /** Types into [edit] as a user does: the field takes the focus, then the text. */
    fun type(edit: EditText, text: String) {
        // A tap focuses the field; where the host's window keeps the focus elsewhere, the field is
        // told of it as the tap would.
        if (!edit.requestFocus() || !edit.isFocused) edit.onFocusChangeListener?.onFocusChange(edit, true)
        edit.setText(text)
        // idle runs the posted work without moving the clock, so listeners fire but timed posts
        // wait.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs in on the server through the app's own login call; the server's message on failure. */
    fun login(password: String): String? = runBlocking {
        // last collects the login flow to its final emission. Success gives null, Error gives the
        // server's message, and any other final state gives "no reply".
        when (val r = users().login(ana.cardCode, password).last()) {
            is com.telrovik.multiplussuperkartica.data.api.BaseResponse.Success -> null
            is com.telrovik.multiplussuperkartica.data.api.BaseResponse.Error -> r.errorMessage
            else -> "no reply"
        }
    }
}
