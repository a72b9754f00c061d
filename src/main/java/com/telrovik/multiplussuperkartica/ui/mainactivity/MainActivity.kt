/*
 * Runs the main screen. onCreate binds the toolbar to main_fragment's navigation controller, wires
 * the drawer, logout and testing-mode controls, and then handles push-notification extras. A
 * destination listener keeps the toolbar icons and the notification badge in step with the current
 * screen, and notificationCount holds the last count so the badge can be redrawn whenever the bell
 * appears or hides. Drawer items and deep links either navigate from home or open the web overlay,
 * which showWebView sets up again for each load. MainViewModel carries logout, testing mode and
 * the notification-permission state, and its logoutResult is the one path back to the intro
 * activity.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.api.BaseResponse
import com.telrovik.multiplussuperkartica.databinding.ToolbarBinding
import com.telrovik.multiplussuperkartica.infrastructure.services.IHttpRequestListener
import com.telrovik.multiplussuperkartica.ui.mainactivity.home.IHomeFragmentClickListener
import com.telrovik.multiplussuperkartica.ui.mainactivity.navigation.ExpandedMenuModel
import com.telrovik.multiplussuperkartica.ui.mainactivity.navigation.NavMenuAdapter
import com.telrovik.multiplussuperkartica.util.DeepLinkHandler
import com.telrovik.multiplussuperkartica.util.NavigationAction
import com.telrovik.multiplussuperkartica.util.prepareListData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts main_navigation under the toolbar and the drawer menu, and shows web pages in an overlay.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main), IHttpRequestListener,
    IHomeFragmentClickListener, WebViewLoader {

    /**
     * Koin provides this view model scoped to the activity, so it and its LiveData survive
     * configuration changes.
     */
    private val mainViewModel: MainViewModel by viewModel()

    private lateinit var navController: NavController
    private lateinit var toolbarBinding: ToolbarBinding
    private lateinit var drawerLayout: DrawerLayout
    /**
     * Holds the last count given to setNotificationCount, so the destination listener can reapply
     * it each time the bell shows or hides.
     */
    private var notificationCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        drawerLayout = findViewById(R.id.drawer_layout)
        toolbarBinding = ToolbarBinding.bind(findViewById(R.id.toolbar))
        // The cast requires main_fragment in activity_main to be a NavHostFragment. The controller
        // must exist before the toolbar, the listeners and the deep link below use it.
        navController =
            (supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment).navController
        // Home is the only top-level screen: it shows the drawer button, every other screen an up
        // arrow.
        toolbarBinding.toolbar.setupWithNavController(
            navController,
            AppBarConfiguration(setOf(R.id.homeFragment), drawerLayout)
        )
        // The heart and bell use home's actions, the filter the coupon list's, so each shows only
        // there.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            toolbarBinding.ivFavoriteToolbar.isVisible = destination.id == R.id.homeFragment
            toolbarBinding.ivNotificationsToolbar.isVisible = destination.id == R.id.homeFragment
            toolbarBinding.ivFilterToolbar.isVisible = destination.id == R.id.couponsListFragment
            // This runs after the visibilities above because the badge checks the bell's new
            // state. For example, leaving home with 3 pending hides the badge, and returning to
            // home shows 3 again.
            setNotificationCount(notificationCount)
        }
        toolbarBinding.ivFavoriteToolbar.setOnClickListener {
            navController.navigate(R.id.action_homeFragment_to_favoritesListFragment)
        }
        toolbarBinding.ivNotificationsToolbar.setOnClickListener {
            navController.navigate(R.id.action_homeFragment_to_notificationsFragment)
        }
        toolbarBinding.ivFilterToolbar.setOnClickListener {
            navController.navigate(R.id.action_couponsListFragment_to_couponsFilterFragment)
        }
        // The screen starts with no badge until a real count is passed in.
        setNotificationCount(0)

        setupDrawer()
        setupLogout()
        setupTestingMode()

        // Closing the overlay loads about:blank first, so the previous page does not stay loaded
        // behind the hidden overlay.
        findViewById<View>(R.id.iv_web_view_back).setOnClickListener {
            findViewById<WebView>(R.id.web_view).loadUrl("about:blank")
            findViewById<View>(R.id.web_view_wrap).isVisible = false
        }

        // A tapped push notification opens this screen with its extras
        intent.getStringExtra("packageElementFlowId")?.toLongOrNull()?.let {
            mainViewModel.onNotificationClicked(it)
        }
        // The deep link is handled only after all setup, so the controller and the drawer already
        // exist. screenParamKey may be null.
        intent.getStringExtra("screenId")?.let {
            DeepLinkHandler(navController, this).navigateTo(it, intent.getStringExtra("screenParamKey"))
        }
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume because the user can switch notifications on or off in
        // system settings while the app is in the background.
        mainViewModel.sendNotificationsEnabledState(
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        )
    }

    private fun setupDrawer() {
        val headers = ArrayList<ExpandedMenuModel>()
        val children = HashMap<ExpandedMenuModel, List<ExpandedMenuModel>>()
        // prepareListData fills both collections in place. children is keyed by the header objects
        // themselves, so a header without an entry has no child items.
        prepareListData(this, headers, children)

        findViewById<View>(R.id.btn_exit).setOnClickListener { drawerLayout.closeDrawer(GravityCompat.START) }
        val listView = findViewById<ExpandableListView>(R.id.expandable_list_view)
        listView.setAdapter(NavMenuAdapter(this, headers, children))

        listView.setOnGroupClickListener { _, _, groupPosition, _ ->
            val item = headers[groupPosition]
            // NONE only expands or collapses its children, which the list does itself
            if (item.action == NavigationAction.NONE) return@setOnGroupClickListener false
            onMenuItemClick(item)
            // Returning true consumes the tap, so a header with an action navigates instead of
            // expanding.
            true
        }
        // A header with no entry in children ignores the child tap. The tap is always consumed.
        listView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            children[headers[groupPosition]]?.get(childPosition)?.let { onMenuItemClick(it) }
            true
        }

        findViewById<TextView>(R.id.app_version).text =
            "${getString(R.string.verzija_aplikacije)} ${packageManager.getPackageInfo(packageName, 0).versionName}"
    }

    private fun onMenuItemClick(item: ExpandedMenuModel) {
        // The drawer closes for every item, NONE included.
        drawerLayout.closeDrawer(GravityCompat.START)
        when (item.action) {
            NavigationAction.PROFILE -> navigateFromHome(R.id.action_homeFragment_to_profileMenuFragment)
            NavigationAction.TRANSACTION -> navigateFromHome(R.id.action_homeFragment_to_transactionsFragment)
            NavigationAction.CLUB -> navigateFromHome(R.id.action_homeFragment_to_clubFragment)
            NavigationAction.DONATION -> navigateFromHome(R.id.action_homeFragment_to_donationFragment)
            NavigationAction.SUPPORT -> navigateFromHome(R.id.action_homeFragment_to_supportFragment)
            NavigationAction.URL -> loadUrlInWebView(item.url)
            NavigationAction.NONE -> {}
        }
    }

    /**
     * The drawer's actions start at home, so the stack is taken back there first.
     */
    private fun navigateFromHome(actionId: Int) {
        // Passing false keeps home and pops everything above it, so the home action ids are valid
        // next. For example, from transactions, PROFILE first returns to home and then opens
        // profile.
        navController.popBackStack(R.id.homeFragment, false)
        navController.navigate(actionId)
    }

    private fun setupLogout() {
        val logoutSection = findViewById<View>(R.id.logout_section)
        findViewById<View>(R.id.logout_button).setOnClickListener { logoutSection.isVisible = true }
        findViewById<View>(R.id.logout_odustani).setOnClickListener { logoutSection.isVisible = false }
        // Confirming only asks the view model to log out; navigation waits for logoutResult.
        findViewById<View>(R.id.logout_potvrdi).setOnClickListener { mainViewModel.logoutUser() }

        mainViewModel.logoutResult.observe(this) { response ->
            if (response is BaseResponse.Success) {
                // Only a Success result leaves. finish() removes this activity so Back cannot
                // return to it.
                navController.navigate(R.id.action_logout_to_introActivity)
                finish()
            }
        }
    }

    override fun onUnauthorized() {
        // The session is cleared first; logoutResult then takes the user to the intro screen.
        mainViewModel.forceLogoutUser()
    }

    private fun setupTestingMode() {
        val switch = findViewById<CompoundButton>(R.id.switch_testing_mode)
        // it.data == true treats both a missing and a false status as unchecked.
        mainViewModel.testingModeStatus.observe(this) { switch.isChecked = it.data == true }
        // A click listener is used rather than a checked-change listener, so setting isChecked
        // from the observer sends nothing back to the view model.
        switch.setOnClickListener { mainViewModel.changeTestingMode(switch.isChecked) }
    }

    override fun changeTestingMode(isTestingModelAllowed: Boolean) {
        findViewById<View>(R.id.ll_switch_section).isVisible = isTestingModelAllowed
        // The status is fetched only when the section may show; otherwise the switch stays hidden
        // and is never synced.
        if (isTestingModelAllowed) mainViewModel.getTestingModeStatus()
    }

    /**
     * The badge shows with the bell only, so it is hidden wherever the bell is.
     */
    fun setNotificationCount(count: Int) {
        notificationCount = count
        // For example, 5 on home shows the badge, while 5 on another screen or 0 anywhere hides
        // it. The text still holds the count either way.
        val showBadge = count > 0 && toolbarBinding.ivNotificationsToolbar.isVisible
        toolbarBinding.tvNotificationsCount.text = count.toString()
        toolbarBinding.tvNotificationsCount.isVisible = showBadge
        toolbarBinding.ivNotificationsCountBackground.isVisible = showBadge
    }

    fun setToolbarTitle(title: String?) {
        toolbarBinding.toolbar.title = title
    }

    override fun loadUrlInWebView(url: String) {
        showWebView(url, false)
    }

    /**
     * Pages of screen 70 run scripts and keep web storage, which the plain overlay leaves off.
     */
    override fun loadUrlInSpecialWebView(url: String) {
        showWebView(url, true)
    }

    private fun showWebView(url: String, special: Boolean) {
        val progress = findViewById<View>(R.id.fl_progress)
        val webView = findViewById<WebView>(R.id.web_view)
        // Both settings are written on every load, so a special page's scripts and storage are
        // switched off again for the next plain page.
        webView.settings.javaScriptEnabled = special
        webView.settings.domStorageEnabled = special
        // Each load gets a new client whose only job is to hide the spinner once the page
        // finishes.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                progress.isVisible = false
            }
        }
        // The spinner shows before loadUrl so it covers the whole load.
        progress.isVisible = true
        findViewById<View>(R.id.web_view_wrap).isVisible = true
        webView.loadUrl(url)
    }
}
