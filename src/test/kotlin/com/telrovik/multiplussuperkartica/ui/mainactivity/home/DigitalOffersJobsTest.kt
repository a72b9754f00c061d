package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telrovik.multiplussuperkartica.AppRun
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.domain.models.DigitalOfferItem
import com.telrovik.multiplussuperkartica.domain.models.PackageElement
import com.telrovik.multiplussuperkartica.domain.models.PackageElementsGroups
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.coupons.CouponsListAdapter
import com.telrovik.multiplussuperkartica.util.AppConstant
import com.telrovik.multiplussuperkartica.util.DigitalOfferTypes
import com.telrovik.multiplussuperkartica.util.ObjectCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Backend
import stubs.backend.Offer
import java.time.Duration

/**
 * The digital-offer screens, each from the app's start: Ana's session is stored as login
 * stores it, MainActivity opens on home, and the screen is reached as the user does (toolbar heart or
 * bell, a push's screenId through DeepLinkHandler, a catalog's link).
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DigitalOffersJobsTest : AppRun() {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val ana get() = Backend.state.members.first { it.memberId == 1001 }

    private fun open(screenId: String? = null) {
        val app = RuntimeEnvironment.getApplication()
        // Off the main thread, as login stores it; the main looper keeps running meanwhile.
        val stored = GlobalScope.launch(Dispatchers.IO) {
            UserPreferences(app).apply {
                storeUserInfo("6377000000000017", "token-ana", 1001)
                setUserGuideVersion()
            }
        }
        // A later test in the same JVM may find the shared DataStore busy; the session an earlier
        // test stored is then still there.
        runCatching {
            waitUntil("the stored session", 5000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); stored.isCompleted }
        }
        val intent = Intent(app, MainActivity::class.java)
        screenId?.let { intent.putExtra("screenId", it) }
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
    }

    private fun await(what: String, done: () -> Boolean) = try {
        waitUntil(what) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            done()
        }
    } catch (e: AssertionError) {
        val at = destination()?.let { activity.resources.getResourceEntryName(it) }
        throw AssertionError("${e.message}; on $at showing ${texts()}")
    }

    private fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun shown(id: Int) = views().firstOrNull { it.id == id && it.isShown }
    private fun text(id: Int) = (shown(id) as? TextView)?.takeIf { inWindow(it) }?.text?.toString()
    private fun texts() = visibleTexts(activity.window.decorView)
    private fun destination() = activity.findNavController(R.id.main_fragment).currentDestination?.id
    private fun rows() = (views().first { it is RecyclerView && it.isShown } as RecyclerView).adapter!!.itemCount

    /** Taps the shown text [label] where the user would: the nearest view that handles the tap. */
    private fun tap(label: String) {
        await("\"$label\" on screen") { views().any { it is TextView && it.isShown && it.text.toString() == label } }
        var v: View? = views().first { it is TextView && it.isShown && it.text.toString() == label }
        while (v != null && !v.hasOnClickListeners() && v !is CompoundButton) v = v.parent as? View
        tap(v!!)
    }

    private fun tapId(id: Int, inRowOf: String? = null) {
        await("view ${activity.resources.getResourceEntryName(id)}") { shown(id) != null }
        val view = if (inRowOf == null) shown(id)!! else {
            var row: View = views().first { it is TextView && it.isShown && it.text.toString() == inRowOf }
            while (row.parent !is RecyclerView) row = row.parent as View
            views(row).first { it.id == id }
        }
        tap(view)
    }

    /**
     * Scrolls home to the section [id] as the user does. A device's next frame then tells the tree's
     * scroll listeners (HomeFragment's lazy loading); Robolectric draws no frame, so the test does.
     */
    private fun scrollHomeTo(id: Int) {
        await("the home sections") { shown(R.id.sv_child) != null && shown(id) != null }
        val scrollView = shown(R.id.sv_child)!!
        scrollView.scrollTo(0, shown(id)!!.top)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(scrollView.viewTreeObserver)
    }

    /** What a pull on [layout] calls, as the user's swipe does. */
    private fun refreshOf(layout: SwipeRefreshLayout) = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener

    @Test
    fun newsListOpensDetailsWithTitleHtmlBodyAndDate() {
        open(screenId = "42")
        await("the news list") { texts().containsAll(listOf("Nova prodavnica u Nišu", "Izmena pravila programa", "Nagradna igra")) }
        tap("Izmena pravila programa")

        await("the news details") { destination() == R.id.newsDetailsFragment && text(R.id.textViewTitle) == "Izmena pravila programa" }
        assertEquals("31.12.2026.", text(R.id.tv_date))
        val body = shadowOf(views().first { it.id == R.id.textViewNewsText } as WebView).lastLoadDataWithBaseURL.data
        assertTrue(body, body.contains("<a href=\"https://www.card.example/pravila\">nova pravila</a>"))
        assertTrue("3002/1" in ana.read)

        // Withdrawn meanwhile: a pull to refresh ends its spinner and leaves the screen.
        Backend.state.sections.first { it.channelSectionId == 3 }.flows.removeIf { it.packageElementId == 3002 }
        val refresh = shown(R.id.sr_layout) as SwipeRefreshLayout
        refresh.isRefreshing = true
        refreshOf(refresh).onRefresh()
        await("the news list again") { destination() == R.id.newsListFragment && !refresh.isRefreshing }
    }

    @Test
    fun couponsFilterByCategoryAndFavouriteFromDetailsUpdatesServerAndList() {
        // 38 coupons: three come with the preview, seven in the first brief page, then pages of ten,
        // each asked for once the list is scrolled to its end.
        val coupons = Backend.state.sections.first { it.channelSectionId == 1 }.flows
        coupons += (5..38).map { n ->
            Backend.gson.fromJson(Backend.gson.toJson(coupons[3]), Offer::class.java)
                .apply { packageElementId = 1000 + n; packageElementFlowId = 5000 + n; title = "Kupon $n" }
        }
        open(screenId = "20")
        val rv = { views().first { it is RecyclerView && it.isShown } as RecyclerView }
        val list = { rv().adapter as CouponsListAdapter }
        val titles = listOf("Kafa 20% jeftinije", "Šampon 2+1 gratis", "Duplo bodova na voće", "Čokolada 30% jeftinije") +
            (5..38).map { "Kupon $it" }
        await("the first pages") { list().differ.currentList.map { it.title } == titles.take(list().itemCount.coerceAtLeast(10)) }
        rv().scrollToPosition(list().itemCount - 1)
        await("the next page") { list().differ.currentList.map { it.title } == titles.take(20) }
        // The third page's coupons withdrawn meanwhile: its empty page ends the loading and its
        // spinner, so scrolling on brings the fourth.
        coupons.removeIf { it.packageElementId in 1021..1030 }
        rv().scrollToPosition(list().itemCount - 1)
        val refresh = shown(R.id.sr_layout) as SwipeRefreshLayout
        await("the fourth page") {
            rv().scrollBy(0, -1)
            rv().scrollBy(0, 1)
            list().differ.currentList.map { it.title } == titles.take(20) + titles.drop(30) && !refresh.isRefreshing
        }
        rv().scrollToPosition(0)
        tapId(R.id.iv_filter_toolbar)
        tap("Kozmetika")
        tapId(R.id.btn_filter)
        await("the filtered list") { destination() == R.id.couponsListFragment && "Šampon 2+1 gratis" in texts() && "Kafa 20% jeftinije" !in texts() }

        tap("Šampon 2+1 gratis")
        await("the coupon details") { destination() == R.id.couponDetailsFragment && text(R.id.tv_title) == "Šampon 2+1 gratis" }
        tapId(R.id.iv_favorite)
        await("the server's favourite") { "1002/1" in ana.favorites }
        // Back once the screen shows the full heart (the app has the server's answer), as a user does.
        await("the full heart") {
            shadowOf((shown(R.id.iv_favorite) as ImageView).drawable).createdFromResId == R.drawable.ic_heart_full
        }

        activity.onBackPressedDispatcher.onBackPressed()
        await("the list's favourite") {
            destination() == R.id.couponsListFragment && list().differ.currentList.map(DigitalOfferItem::isFavorite) == listOf(true)
        }
        tapId(R.id.iv_favorite, inRowOf = "Šampon 2+1 gratis")
        await("the server's unfavourite") { "1002/1" !in ana.favorites }
    }

    @Test
    fun removingTheLastFavouriteUpdatesTheServerAndShowsTheEmptyText() {
        // Three favourites, the last past the preview (it comes in a brief page); removed one by one.
        ana.favorites += listOf("1002/1", "1004/1")
        val favourites = listOf("Kafa 20% jeftinije", "Šampon 2+1 gratis", "Čokolada 30% jeftinije")
        open()
        tapId(R.id.iv_favorite_toolbar)
        await("the favourites") { destination() == R.id.favoritesListFragment && favourites.take(2).all { it in texts() } && rows() == 3 }
        // The first two hearts tapped at once, as a quick member does; then the last.
        favourites.take(2).map { title ->
            var row: View = views().first { it is TextView && it.isShown && it.text.toString() == title }
            while (row.parent !is RecyclerView) row = row.parent as View
            views(row).first { it.id == R.id.iv_favorite }
        }.forEach { tap(it) }
        await("two removed") { ana.favorites == setOf("1004/1") && rows() == 1 && favourites[0] !in texts() && favourites[1] !in texts() }
        tapId(R.id.iv_favorite, inRowOf = favourites[2])

        await("the empty text") { text(R.id.tv_no_favorites) == activity.getString(R.string.nema_favorita) }
        assertTrue(ana.favorites.isEmpty())
    }

    @Test
    fun offersListOpensDetailsWithPricesStickerAndDates() {
        Backend.state.sections.first { it.channelSectionId == 2 }.flows.first().apply { oldValue = "999,00"; newValue = "599,00" }
        open(screenId = "2")
        await("the offers list") { texts().containsAll(listOf("Vikend akcija", "Nedelja zdravlja")) }
        tap("Vikend akcija")

        await("the offer details") { destination() == R.id.offersDetailsFragment && text(R.id.tv_title) == "Vikend akcija" }
        assertEquals("999,00 RSD", text(R.id.tv_oldprice))
        assertEquals("599,00 RSD", text(R.id.tv_newprice))
        assertEquals("popust", text(R.id.tv_discount_title))
        assertEquals("-40% RSD", text(R.id.tv_discount_value))
        assertEquals("01.12.2026. - 31.12.2026.", text(R.id.tv_validTo))
    }

    @Test
    fun personalOffersButtonOpensThePersonalOfferPage() {
        open()
        // The button does its work once the offers are shown; they load when scrolled into view.
        scrollHomeTo(R.id.ll_personal_offer)
        await("the personal offers") { "Samo za vas: jogurt" in texts() }
        tapId(R.id.btn_view_personal_offers)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(AppConstant.PERSONALL_OFFER_URL, started.dataString)
    }

    @Test
    fun catalogLinkGoesThroughTheDeepLinkHandlerAndAnInvalidOneShowsItsMessage() {
        val catalogs = Backend.state.sections.first { it.channelSectionId == 5 }.flows
        catalogs[0].actionUrl = "https://mobile.card.example/open?screenId=2"
        catalogs[1].actionUrl = "nije adresa"
        open(screenId = "49")
        await("the catalogs") { texts().containsAll(listOf("Katalog decembar", "Katalog kozmetike")) }

        tap("Katalog kozmetike")
        await("the invalid address message") { activity.getString(R.string.adresa_nije_validna) in texts() }
        assertEquals(R.id.catalogsListFragment, destination())

        tap("Katalog decembar")
        await("the offers list") { destination() == R.id.offersListFragment }
    }

    @Test
    fun notificationsBadgeDetailsMarkReadAndDelete() {
        // A fourth, read one: four make a brief page longer than three.
        val notifications = Backend.state.sections.first { it.channelSectionId == 6 }.flows
        notifications += Backend.gson.fromJson(Backend.gson.toJson(notifications[2]), Offer::class.java)
            .apply { packageElementId = 6004; packageElementFlowId = 5404; title = "Nova pravila"; isNew = false }
        open()
        // Three are new in the seed; Ana has read one.
        await("the badge") { text(R.id.tv_notifications_count) == "2" }
        tapId(R.id.iv_notifications_toolbar)
        await("the notifications") { texts().containsAll(listOf("Bodovi ističu", "Novi kupon", "Dobrodošli")) && rows() == 4 }

        tap("Bodovi ističu")
        await("the details") { destination() == R.id.notificationDetailsFragment && "6001/1" in ana.read }
        // The toolbar shows the row's title at once; the details are in when their body shows.
        await("the details' body") {
            views().any { it is WebView && it.isShown && shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Iskoristite bodove") == true }
        }
        assertEquals("Bodovi ističu", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // Marked read in the list's cached page, as the user reads it before deleting (the delete edits that page too).
        val page = activity.findNavController(R.id.main_fragment).currentBackStackEntry!!.arguments!!.getString("cacheKey")!!
        val cache = GlobalContext.get().get<ObjectCache>()
        val all = "${ObjectCache.DIGITAL_BASIC_CACHE}:${DigitalOfferTypes.NOTIFICATIONS.value}"
        await("marked read") {
            cache.get(page, PackageElement::class.java).packageElements.first { it.packageElementId == 6001 }.isNew == false &&
                cache.get(all, PackageElementsGroups::class.java).packageElementsGroups[0].stepFlows!![0]
                    .packageElementFlows.first { it.packageElementId == 6001 }.isNew == false
        }

        // The phone turned: the details' new view has them twice (held, then loaded again), and the
        // delete below still leads to the list.
        activity = controller.recreate().get()
        await("the details again") { destination() == R.id.notificationDetailsFragment && shown(R.id.tv_delete) != null }

        tapId(R.id.tv_delete)
        // The list shows what it held until the reload is in.
        await("the list without it") { destination() == R.id.notificationsFragment && "Novi kupon" in texts() && "Bodovi ističu" !in texts() }
        assertTrue("6001/1" in ana.deleted)

        // Deleted from its row, the row leaves the list.
        tapId(R.id.cl_delete, inRowOf = "Novi kupon")
        await("the row gone") { "6002/1" in ana.deleted && "Novi kupon" !in texts() && "Dobrodošli" in texts() }
    }
}
