/*
 * Opens MainActivity as a tapped push does, with a screenId extra, and walks the rewards screens
 * that each id leads to: "6" challenges, "12" reward point details, "1" transactions and "9"
 * savings. Ana's server data in Backend.state is edited before opening and also read to work out
 * the expected lists, totals and orders. settle polls in 20 ms steps of looper time; on failure it
 * adds the current destination and the visible texts to the message. signedIn stores Ana's session
 * before each test and closeActivity destroys the activity after it, so no screen outlives its
 * test.
 */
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
import com.telrovik.multiplussuperkartica.util.formatMoney
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Backend
import java.time.Duration

/** The rewards jobs: challenges, reward point details, transactions with their PDF, savings. */
@RunWith(RobolectricTestRunner::class)
class RewardsJobsTest : AppRun() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Kept so teardown can take the activity down to destroy.
     */
    private var controller: ActivityController<MainActivity>? = null
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    /**
     * Looked up on every use, so edits made to Backend.state show through it.
     */
    private val ana get() = Backend.state.members.first { it.memberId == 1001 }

    @Before
    fun signedIn() {
        // DataStore keeps one store per JVM: Ana's session as login stores it, guide seen.
        runBlocking {
            withTimeout(10_000) {
                // The old session is cleared first, then Ana's card, token and id are stored and
                // the guide is marked seen, so no guide overlay covers the screens.
                UserPreferences(app).apply { clearUserInfo(); storeUserInfo("6377000000000017", "token-ana", 1001); setUserGuideVersion() }
            }
        }
    }

    // The screens' coroutines end with their activity, before the next test.
    @After
    fun closeActivity() {
        // Skipped when the activity is already destroyed; the idle then runs the work its
        // destruction posted.
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** MainActivity opened as a tapped push with [screenId] opens it. */
    private fun openMain(screenId: String) {
        val intent = Intent(app, MainActivity::class.java).putExtra("screenId", screenId)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller!!.get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment).navController
    }

    /** Like waitUntil, but lets frames (layout of lists) run too. */
    private fun settle(what: String, done: () -> Boolean) = try {
        // A 20 ms step of looper time per round, so lists get laid out between checks.
        waitUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }
    } catch (e: AssertionError) {
        // The destination's resource entry name makes the failure message readable.
        val at = nav.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) }
        throw AssertionError("${e.message}; on $at showing ${visibleTexts(activity.window.decorView)}")
    }

    private fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun texts(v: View = screen().requireView()) = visibleTexts(v)

    private fun list(id: Int) = screen().requireView().findViewById<RecyclerView>(id)

    @Test
    fun challengeDetailsShowsHeaderThresholdsRulesAndStartActivatesIt() {
        // Ana has reached the first threshold, which leads to coupon 1001 (screen 20).
        ana.challenges["201"] = 3.0
        // The first line's first threshold now links to screen 20 with key "1001", which the last
        // step expects to open coupon details for element 1001.
        Backend.state.lines[0].asJsonObject.getAsJsonArray("thresholds")[0].asJsonObject.apply {
            addProperty("screenId", 20); addProperty("screenParamKey", "1001")
        }
        openMain("6")
        // At least two rows must be laid out before the row is searched for.
        settle("challenges list") { nav.currentDestination?.id == R.id.challengesListFragment && (list(R.id.rv_challenges)?.childCount ?: 0) >= 2 }
        val rv = list(R.id.rv_challenges)
        // The row is picked by its visible title, not by its position.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Svaka šesta kafa gratis" in visibleTexts(it) }
        tap(row)
        settle("challenge details") { nav.currentDestination?.id == R.id.challengeDetailsFragment && "Pravila" in texts() }
        val shown = texts()
        listOf("Svaka šesta kafa gratis", "Gratis kafa", "Dve gratis kafe", "Pravila").forEach {
            assertTrue("$it in $shown", it in shown)
        }
        val start = screen().requireView().findViewById<View>(R.id.btn_start)
        tap(scrollTo(start))
        settle("activation on the server") { ana.activated.containsKey("201") }
        // start is the button found before the tap; the header has changed once it hides and the
        // activation date shows.
        settle("started header") { !start.isShown && screen().requireView().findViewById<View>(R.id.tv_activated_on).isShown }

        val details = list(R.id.rv_reward_points_details)
        (0 until details.childCount).map { details.getChildAt(it) }.first { "Gratis kafa" in visibleTexts(it) }.let { tap(scrollTo(it)) }
        settle("the threshold's coupon") { nav.currentDestination?.id == R.id.couponDetailsFragment }
        // The threshold's key reaches the coupon screen as an Int argument.
        assertEquals(1001, nav.currentBackStackEntry?.arguments?.getInt("couponPackageElementId"))
    }

    @Test
    fun rewardPointDetailsShowCircleChallengePoints() {
        openMain("12")
        settle("reward point details") { nav.currentDestination?.id == R.id.rewardPointDetailsFragment && "Sakupi bodove" in texts() }
        // What the window shows while the list is scrolled down row by row.
        val rv = list(R.id.rv_reward_points_details)
        // Each position is scrolled to in turn and the window's texts are collected, since rows
        // outside the window read as nothing.
        val shown = (0 until rv.adapter!!.itemCount).flatMap { rv.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); texts() }
        listOf("5%", "10%", "20%", "Pravila izazova").forEach { assertTrue("$it in $shown", it in shown) }
        // 750 is looked for inside any text, since it is shown within a longer string.
        assertTrue("750 points in $shown", shown.any { "750" in it })
    }

    @Test
    fun transactionsPageFilterAndShareThePdf() {
        openMain("1")
        settle("transactions") { nav.currentDestination?.id == R.id.transactionsFragment }
        // The transactions button must be tapped before the list appears.
        tap(scrollTo(screen().requireView().findViewById(R.id.btn_transactions)))
        // A lambda, so the list is found again after the screen is rebuilt on coming back from the
        // filter.
        val rv = { list(R.id.rv_transactions) }
        // 17 in the seed, 15 a page: the tall list's bottom asks for the second page at once.
        settle("both pages") { rv().adapter?.itemCount == ana.transactions.size }

        // Filter: from 1.1.2026 to today, one partner.
        tap(scrollTo(screen().requireView().findViewById(R.id.iv_filter)))
        settle("filter screen") { nav.currentDestination?.id == R.id.transactionsFilterFragment }
        tap(screen().requireView().findViewById(R.id.view_from_bg))
        // The from date opens a date picker child fragment tagged "datePicker".
        settle("date picker") { screen().childFragmentManager.findFragmentByTag("datePicker") != null }
        val picker = (screen().childFragmentManager.findFragmentByTag("datePicker") as DialogFragment).dialog as DatePickerDialog
        // Months count from zero: (2026, 0, 1) is 1 January 2026.
        picker.updateDate(2026, 0, 1)
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        settle("from date set") { !picker.isShowing }
        val chips = screen().requireView().findViewById<android.view.ViewGroup>(R.id.fl_partners)
        // The first chip that carries a partner id; chip 0 is the "all partners" chip checked
        // below.
        val chip = (0 until chips.childCount).map { chips.getChildAt(it) as TransactionFilterItem }.first { it.category?.partnerId != null }
        val partnerId = chip.category!!.partnerId!!.toInt()
        // A partner tapped off again leaves "all partners" chosen.
        tap(scrollTo(chip))
        tap(scrollTo(chip))
        assertTrue(chips.getChildAt(0).isSelected && !chip.isSelected)
        // A third tap selects the partner again for the filter.
        tap(scrollTo(chip))
        tap(scrollTo(screen().requireView().findViewById(R.id.btn_filter)))
        // Dates hold the day at 0-1, the month at 3-4, the year at 6-9 and the time from 11. The
        // sort key is year, month, day, time, so the newest comes first.
        val expected = ana.transactions.filter { it.partnerId == partnerId && it.date.substring(6, 10) == "2026" }
            .sortedByDescending { it.date.substring(6, 10) + it.date.substring(3, 5) + it.date.substring(0, 2) + it.date.substring(11) }
        // The filter must keep some transactions but not all, or the check below would prove
        // nothing.
        assertTrue(expected.isNotEmpty() && expected.size < ana.transactions.size)
        settle("filtered list from page 1") {
            // Both the item count and the laid-out rows equal the filtered size, so the list was
            // reloaded from page 1 and shows every match.
            nav.currentDestination?.id == R.id.transactionsFragment && rv().adapter?.itemCount == expected.size && rv().childCount == expected.size
        }

        // Details of the newest one, and its PDF shared.
        tap(scrollTo(rv().getChildAt(0)))
        settle("transaction details") { nav.currentDestination?.id == R.id.transactionDetailsFragment }
        val t = expected.first()
        val shown = texts()
        assertTrue("${t.location} in $shown", t.location in shown)
        assertTrue("${formatMoney(t.amount)} in $shown", formatMoney(t.amount) in shown)
        tap(scrollTo(screen().requireView().findViewById(R.id.button)))
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is kept in started as soon
        // as one appears.
        settle("share chooser") { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The share goes through a FileProvider whose authority is the package name plus
        // ".fileprovider".
        assertEquals("${activity.packageName}.fileprovider", uri.authority)
        // The provider serves xml/file_paths' cache-path "cache" (Robolectric cannot open its stream).
        assertEquals("/cache/${t.document}.pdf", uri.path)
        val bytes = java.io.File(activity.cacheDir, "${t.document}.pdf").readBytes()
        // The file written to the cache starts with the PDF header "%PDF".
        assertEquals("%PDF", String(bytes, 0, 4))
    }

    @Test
    fun savingsShowYearChipsAndTheLatestYearsTotal() {
        openMain("9")
        settle("savings") { nav.currentDestination?.id == R.id.savingsFragment && (screen().view?.findViewById<android.view.ViewGroup>(R.id.fl_years)?.childCount ?: 0) > 0 }
        // The years of Ana's transactions, newest first.
        val years = ana.transactions.map { it.date.substring(6, 10) }.distinct().sortedDescending()
        val chips = screen().requireView().findViewById<android.view.ViewGroup>(R.id.fl_years)
        val chipYears = (0 until chips.childCount).map { (chips.getChildAt(it) as TransactionFilterItem).year.orEmpty() }
        // Compared as sorted lists, so the order of the chips is not part of the check.
        assertEquals(years.sorted(), chipYears.sorted())
        // The savings of one year's transactions summed, then formatted as the screen formats
        // money.
        fun total(year: String) = formatMoney(ana.transactions.filter { it.date.substring(6, 10) == year }.sumOf { it.savings })
        val shown = texts()
        // The newest year and its total show before any chip is tapped.
        assertTrue("${years[0]} total ${total(years[0])} in $shown", shown.any { years[0] in it } && total(years[0]) in shown)

        // Another year's chip shows that year's total.
        (0 until chips.childCount).map { chips.getChildAt(it) as TransactionFilterItem }.first { it.year == years[1] }.let { tap(scrollTo(it)) }
        // The wait requires the second year's total, plus a text containing that year and a dot.
        settle("${years[1]} total") { total(years[1]) in texts() && texts().any { years[1] in it && "." in it } }
    }
}
