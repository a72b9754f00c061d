/*
 * Drives MainActivity's jobs from a stored session: drawer navigation and the app version, support
 * contacts, logout, push notifications, deep links, and a forced logout when the backend refuses
 * the session. launch stores the session, starts the activity and waits for home. start records
 * every controller so that closeActivities can end each activity a test opened. Taps go through
 * click, which idles the main looper before and after the tap, so the target is laid out and the
 * tap's posted work is done before the assertions. Backend.state is edited directly to set up
 * server-side data and to check its effects.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.RemoteMessage
import com.telrovik.multiplussuperkartica.AppRun
import com.telrovik.multiplussuperkartica.MyFirebaseMessagingService
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.handleDeepLink
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.net.URLEncoder

/** The main side, entered with the seed member Ana's stored session as login leaves it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest : AppRun() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The member is read again from Backend.state on every use, so assertions see its current
     * fields.
     */
    private val ana get() = Backend.state.members.first { it.memberId == 1001 }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    // The view models' and screens' coroutines end with their activity, before the next test.
    @After
    fun closeActivities() {
        // A destroyed activity is skipped. Each other one goes through pause, stop and destroy in
        // lifecycle order.
        started.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Idling runs whatever the teardown posted to the main looper before the next test starts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * The controller is recorded before setup, so an activity whose setup throws is still ended
     * after the test.
     */
    private fun start(intent: Intent?) =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()

    private fun storeSession() = runBlocking {
        // The timeout turns a stalled store into a failure instead of a test that hangs.
        withTimeout(10000) { UserPreferences(app).apply {
            storeUserInfo("6377000000000017", "token-ana", 1001)
            setUserGuideVersion()
            setPushNotificationStatus(false) // DataStore outlives a test: start as a fresh install
        } }
    }

    private fun launch(intent: Intent? = null): MainActivity {
        storeSession()
        val activity = start(intent)
        // Home must be the current destination before a test acts, since every test that uses
        // launch starts from there.
        waitUntil("home") { activity.nav().currentDestination?.id == R.id.homeFragment }
        return activity
    }

    private fun MainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment).navController

    private fun MainActivity.at(destination: Int) =
        waitUntil("destination ${resources.getResourceEntryName(destination)}") { nav().currentDestination?.id == destination }

    /**
     * Idling before the tap lays out a view that was just made visible. Idling after it runs the
     * tap's posted work.
     */
    private fun MainActivity.click(id: Int) {
        shadowOf(android.os.Looper.getMainLooper()).idle() // a frame lays out what has just been shown
        tap(findViewById(id))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Converts the group's packed position into its flat position in the list, which is what
     * clickRow expects.
     */
    private fun ExpandableListView.clickGroup(group: Int) = clickRow(getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)))

    /** A list row takes its tap through the list; the row must be one a user can tap. */
    private fun ExpandableListView.clickRow(position: Int) {
        // A row exists as a child only while it is on screen. The flat position minus the first
        // visible position gives the child index, which is null once the row has scrolled off.
        val row = getChildAt(position - firstVisiblePosition)
        assertTrue("a user can tap row $position", row != null && row.width > 0 && row.height > 0 && inWindow(row))
        // performItemClick sends the tap through the list's own item listener, as a touch on the
        // row would.
        performItemClick(row, position, getItemIdAtPosition(position))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun drawerRowsRouteAndShowTheVersion() {
        val a = launch()
        // The drawer opens without animation, so its content shows at once.
        a.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        val list = a.findViewById<ExpandableListView>(R.id.expandable_list_view)
        waitUntil("menu rows") { list.childCount >= 4 }
        // The four group titles must appear in this order, read from the visible title text of
        // each row.
        assertEquals(
            listOf(R.string.moj_profil, R.string.transakcije, R.string.superkartica_program, R.string.korisnicka_podrska)
                .map { a.getString(it) },
            (0 until list.childCount).flatMap { visibleTexts(list.getChildAt(it).findViewById<TextView>(R.id.tv_title)) }
        )

        list.clickGroup(0)
        a.at(R.id.profileMenuFragment)
        list.clickGroup(1)
        a.at(R.id.transactionsFragment)
        // After profile and then transactions, the back stack holds only home and transactions.
        // The graph's own entry is filtered out.
        assertEquals(listOf(R.id.homeFragment, R.id.transactionsFragment),
            a.nav().currentBackStack.value.map { it.destination.id }.filter { it != a.nav().graph.id })
        list.clickGroup(3)
        a.at(R.id.supportFragment)

        list.clickGroup(2) // NONE expands its links
        assertTrue(list.isGroupExpanded(2))
        // The first child under group 2 shows the in-app web view on that link's address.
        list.clickRow(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0)))
        assertTrue(a.findViewById<View>(R.id.web_view_wrap).isVisible)
        assertEquals("https://www.loyaltyprogram.example/o-nama/pravila-programa",
            shadowOf(a.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // The drawer footer shows the string resource followed by the installed versionName.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals("${a.getString(R.string.verzija_aplikacije)} $version",
            visibleTexts(a.findViewById(R.id.app_version)).single())
    }

    @Test
    fun supportShowsTheContactsAndTheirActions() {
        val a = launch()
        a.nav().navigate(R.id.action_homeFragment_to_supportFragment)
        a.at(R.id.supportFragment)
        val texts = visibleTexts(a.findViewById(R.id.main_fragment))
        // On failure, the message lists every visible text, to show what the screen held.
        assertTrue(texts.toString(), texts.containsAll(listOf(AppConstant.supportEmail, AppConstant.supportPhone)))

        a.click(R.id.ll_mail)
        // Each tap's intent is taken off the application's queue, in tap order.
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:${AppConstant.supportEmail}", mail.dataString)
        a.click(R.id.ll_phone)
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        // For a tel: URI, the scheme-specific part is the number itself.
        assertEquals(AppConstant.supportPhone, call.data?.schemeSpecificPart)
    }

    @Test
    fun logoutFromTheDrawerEndsTheSessionOnBothSides() {
        val a = launch()
        a.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        a.click(R.id.logout_button)
        // The first tap only shows the confirmation section. Cancelling hides it, and the second
        // round confirms.
        assertTrue(a.findViewById<View>(R.id.logout_section).isVisible)
        a.click(R.id.logout_odustani)
        assertFalse(a.findViewById<View>(R.id.logout_section).isVisible)
        a.click(R.id.logout_button)
        a.click(R.id.logout_potvrdi)

        // Logout must happen on both sides: the backend no longer knows the token, the stored
        // token is empty, and IntroActivity is started.
        waitUntil("logout") { a.isFinishing }
        assertFalse(Backend.state.tokens.containsKey("token-ana"))
        assertEquals("", runBlocking { UserPreferences(app).getAccessToken() })
        assertEquals(IntroActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun pushIsShownReportedAndOpensItsScreen() {
        // Only the session is stored here. No activity is running while the service handles the
        // token and the message.
        storeSession()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // A new messaging token must reach the backend for the stored member.
        service.onNewToken("fcm-token-1")
        waitUntil("token upload") { ana.messagingToken == "fcm-token-1" }

        // In FCM's wire format, gcm.n.e and the gcm.notification keys make this a notification
        // message with a title and a body. screenId, screenParamKey and packageElementFlowId
        // travel along as data.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(
            "gcm.n.e" to "1", "gcm.notification.title" to "Nova akcija", "gcm.notification.body" to "Pogledajte",
            "screenId" to "13", "screenParamKey" to "", "packageElementFlowId" to "77"
        )).build())
        waitUntil("delivered report") { Backend.state.pushEvents.any { it["event"] == "delivered" } }
        // The flow id is sent as the string "77" but must reach the report as a number. Casting to
        // Number and calling toLong accepts whichever numeric type the JSON produced.
        assertEquals(77L, (Backend.state.pushEvents.single()["packageElementFlowId"] as Number).toLong())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Nova akcija", shadowOf(notification).contentTitle)
        // The notification's content intent must open MainActivity and carry the push's screen and
        // flow id.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("13", tap.getStringExtra("screenId"))
        assertEquals("77", tap.getStringExtra("packageElementFlowId"))

        ana.notificationsAllowed = false // the device reports them enabled
        // Starting MainActivity with that intent does what a tap on the notification does.
        // screenId 13 leads to support.
        val a = start(tap)
        a.at(R.id.supportFragment)
        // The tap must be reported, and the member's notifications flag must be set back from the
        // device's state.
        waitUntil("clicked report and enabled state") {
            Backend.state.pushEvents.any { it["event"] == "clicked" } && ana.notificationsAllowed
        }
    }

    @Test
    fun deepLinksRouteToScreensWebViewAndBrowser() {
        storeSession()
        // A push's or a link's screen comes to MainActivity as the screenId/screenParamKey extras.
        fun open(screenId: String, param: String = "") =
            start(Intent(app, MainActivity::class.java).putExtra("screenId", screenId).putExtra("screenParamKey", param))
        // Each screenId opens in a fresh activity, and closeActivities ends them all after the
        // test.
        mapOf("1" to R.id.transactionsFragment, "41" to R.id.profileMenuFragment, "2" to R.id.offersListFragment,
            "9" to R.id.savingsFragment, "13" to R.id.supportFragment).forEach { (screenId, destination) ->
            open(screenId).at(destination)
        }
        // Screen 62 loads the address passed as the parameter into the web view.
        assertEquals("https://page.example/a", shadowOf(open("62", "https://page.example/a").findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val a = open("63", "faq")
        // Screen 63 takes faq as a path on its own site address.
        assertEquals("https://www.rewardsprogram.example/faq", shadowOf(a.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // The web view's back button hides the web view wrap.
        a.click(R.id.iv_web_view_back)
        assertFalse(a.findViewById<View>(R.id.web_view_wrap).isVisible)

        "https://mobile.app.example/open?screenId=1".handleDeepLink(a.nav(), a, a)
        a.at(R.id.transactionsFragment)
        // A link to the backend's track path carries the app link URL-encoded in its to parameter.
        // Following it must end on that link's screen 41.
        val to = URLEncoder.encode("https://mobile.app.example/open?screenId=41", "UTF-8")
        "${Backend.baseUrl}track?to=$to".handleDeepLink(a.nav(), a, a)
        a.at(R.id.profileMenuFragment)
        "https://shop.example/akcija".handleDeepLink(a.nav(), a, a)
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://shop.example/akcija", browser.dataString)

        "nije link".handleDeepLink(a.nav(), a, a) // an invalid link goes back
        a.at(R.id.homeFragment)
    }

    @Test
    fun aRejectedSessionOnAMainScreenLogsOut() {
        val a = launch()
        // Clearing the backend's tokens makes it refuse the stored session on the next call, which
        // opening edit profile triggers.
        Backend.state.tokens.clear()
        a.nav().navigate(R.id.editProfileFragment)
        waitUntil("forced logout") { a.isFinishing }
        assertEquals("", runBlocking { UserPreferences(app).getAccessToken() })
        assertEquals(IntroActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
