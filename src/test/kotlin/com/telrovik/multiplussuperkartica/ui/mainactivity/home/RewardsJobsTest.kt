package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.AppRun
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.progressiverewards.views.TransactionFilterItem
import com.telrovik.multiplussuperkartica.util.DeepLinkHandler
import com.telrovik.multiplussuperkartica.util.formatMoney
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import java.time.Duration

/** Issue 11's jobs: challenges, reward point details, transactions with their PDF, savings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class RewardsJobsTest : AppRun() {

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    private val ana get() = Backend.state.members.first { it.memberId == 1001 }

    /** Ana's session stored as login stores it, then MainActivity on the home screen. */
    private fun openMain() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { UserPreferences(app).storeUserInfo("6377000000000017", "token-ana", 1001) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment).navController
        settle("home") { nav.currentDestination?.id == R.id.homeFragment }
    }

    /** Like waitUntil, but lets frames (layout of lists) run too. */
    private fun settle(what: String, done: () -> Boolean) = waitUntil(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done()
    }

    private fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun texts(v: View = screen().requireView()) = visibleTexts(v)

    private fun list(id: Int) = screen().requireView().findViewById<RecyclerView>(id)

    @Test
    fun challengeDetailsShowsHeaderThresholdsRulesAndStartActivatesIt() {
        openMain()
        DeepLinkHandler(nav, activity).navigateTo("6")
        settle("challenges list") { nav.currentDestination?.id == R.id.challengesListFragment && (list(R.id.rv_challenges)?.childCount ?: 0) >= 2 }
        val rv = list(R.id.rv_challenges)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Svaka šesta kafa gratis" in visibleTexts(it) }
        row.performClick()
        settle("challenge details") { nav.currentDestination?.id == R.id.challengeDetailsFragment && "Pravila" in texts() }
        val shown = texts()
        listOf("Svaka šesta kafa gratis", "Gratis kafa", "Dve gratis kafe", "Pravila").forEach {
            assertTrue("$it in $shown", it in shown)
        }
        val start = screen().requireView().findViewById<View>(R.id.btn_start)
        assertTrue(start.isShown)
        start.performClick()
        settle("activation on the server") { ana.activated.containsKey("201") }
        settle("started header") { !start.isShown && screen().requireView().findViewById<View>(R.id.tv_activated_on).isShown }
    }

    @Test
    fun rewardPointDetailsShowCircleChallengePoints() {
        openMain()
        DeepLinkHandler(nav, activity).navigateTo("12")
        settle("reward point details") { nav.currentDestination?.id == R.id.rewardPointDetailsFragment && "Sakupi bodove" in texts() }
        val shown = texts()
        println("REWARD DETAILS: $shown")
        listOf("5%", "10%", "20%", "Pravila izazova").forEach { assertTrue("$it in $shown", it in shown) }
        assertTrue("750 points in $shown", shown.any { "750" in it })
    }

    @Test
    fun transactionsPageFilterAndShareThePdf() {
        openMain()
        DeepLinkHandler(nav, activity).navigateTo("1")
        settle("transactions") { nav.currentDestination?.id == R.id.transactionsFragment }
        screen().requireView().findViewById<View>(R.id.btn_transactions).performClick()
        val rv = { list(R.id.rv_transactions) }
        settle("first page") { rv().adapter?.itemCount == 15 }
        rv().scrollToPosition(14)
        settle("second page") { rv().adapter?.itemCount == ana.transactions.size }

        // Filter: from 1.1.2026 to today, one partner.
        screen().requireView().findViewById<View>(R.id.iv_filter).performClick()
        settle("filter screen") { nav.currentDestination?.id == R.id.transactionsFilterFragment }
        screen().requireView().findViewById<View>(R.id.view_from_bg).performClick()
        settle("date picker") { activity.supportFragmentManager.findFragmentByTag("datePicker") != null }
        val picker = (activity.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment).dialog as DatePickerDialog
        picker.updateDate(2026, 0, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val chips = screen().requireView().findViewById<android.view.ViewGroup>(R.id.fl_partners)
        val chip = (0 until chips.childCount).map { chips.getChildAt(it) as TransactionFilterItem }.first { it.category?.partnerId != null }
        val partnerId = chip.category!!.partnerId!!.toInt()
        chip.performClick()
        screen().requireView().findViewById<View>(R.id.btn_filter).performClick()
        val expected = ana.transactions.filter { it.partnerId == partnerId && it.date.substring(6, 10) == "2026" }
            .sortedByDescending { it.date.substring(6, 10) + it.date.substring(3, 5) + it.date.substring(0, 2) + it.date.substring(11) }
        assertTrue(expected.isNotEmpty() && expected.size < ana.transactions.size)
        settle("filtered list from page 1") {
            nav.currentDestination?.id == R.id.transactionsFragment && rv().adapter?.itemCount == expected.size && rv().childCount == expected.size
        }

        // Details of the newest one, and its PDF shared.
        rv().getChildAt(0).performClick()
        settle("transaction details") { nav.currentDestination?.id == R.id.transactionDetailsFragment }
        val t = expected.first()
        val shown = texts()
        assertTrue("${t.location} in $shown", t.location in shown)
        assertTrue("${formatMoney(t.amount)} in $shown", formatMoney(t.amount) in shown)
        screen().requireView().findViewById<View>(R.id.button).performClick()
        var started: Intent? = null
        settle("share chooser") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("${activity.packageName}.fileprovider", uri.authority)
        val bytes = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertEquals("%PDF", String(bytes, 0, 4))
    }

    @Test
    fun savingsShowYearChipsAndTheLatestYearsTotal() {
        openMain()
        DeepLinkHandler(nav, activity).navigateTo("9")
        settle("savings") { nav.currentDestination?.id == R.id.savingsFragment && (screen().view?.findViewById<android.view.ViewGroup>(R.id.fl_years)?.childCount ?: 0) > 0 }
        val years = ana.transactions.map { it.date.substring(6, 10) }.distinct().sortedDescending()
        val chips = screen().requireView().findViewById<android.view.ViewGroup>(R.id.fl_years)
        val chipYears = (0 until chips.childCount).map { (chips.getChildAt(it) as TransactionFilterItem).year.orEmpty() }
        assertEquals(years.sorted(), chipYears.sorted())
        val latest = years.first()
        val total = ana.transactions.filter { it.date.substring(6, 10) == latest }.sumOf { it.savings }
        val shown = texts()
        assertTrue("$latest total ${formatMoney(total)} in $shown", shown.any { latest in it } && formatMoney(total) in shown)
    }
}
