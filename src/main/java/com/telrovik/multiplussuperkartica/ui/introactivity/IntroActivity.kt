/*
 * Hosts the intro navigation graph in an activity that ties a Koin activity scope and an
 * IntroViewModel to its lifecycle. onCreate connects the toolbar to the NavHostFragment's
 * controller, hiding the toolbar on the intro destination and showing it everywhere else.
 * attachBaseContext sets screen density to the device's stable value before the activity attaches.
 * Each touch dismisses the soft keyboard, and onUnauthorized logs the user out through the view
 * model.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.infrastructure.services.IHttpRequestListener
import com.telrovik.multiplussuperkartica.ui.introactivity.intro.IntroViewModel
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

class IntroActivity : AppCompatActivity(R.layout.intro_activity), AndroidScopeComponent,
    IHttpRequestListener {

    /**
     * Koin scope bound to this activity's lifecycle, so dependencies resolved through it live only
     * as long as the activity.
     */
    override val scope: Scope by activityScope()

    private val introViewModel: IntroViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeLocale()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // The cast assumes the layout's intro_fragment container holds a NavHostFragment; anything
        // else throws ClassCastException.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.intro_fragment) as NavHostFragment
        val navControllerIntro = navHostFragment.navController
        val navGraph = navControllerIntro.graph
        // Runs on every navigation, including the start destination, so toolbar visibility always
        // matches the current screen.
        navControllerIntro.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {

                R.id.introFragment -> {
                    toolbar.visibility = View.GONE
                }

                else -> {
                    toolbar.visibility = View.VISIBLE
                }
            }
        }
        // Only the graph's start destination counts as top level, and with no drawer the fallback
        // reports a failed up navigation as unhandled.
        val appBarConfigurationMain =
            AppBarConfiguration.Builder(navGraph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }
                .build()
        toolbar.setupWithNavController(navControllerIntro, appBarConfigurationMain)
    }

    override fun attachBaseContext(baseContext: Context) {
        val newOverride = baseContext.resources.configuration

        val context: Context
        // Example: a user-enlarged display at 480 dpi on a device whose stable density is 420 is
        // reset to 420, so layouts keep the stock scale.
        if (baseContext.resources.displayMetrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
            newOverride.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
            context = baseContext.createConfigurationContext(newOverride)
        } else {
            context = baseContext
        }

        super.attachBaseContext(context)
    }

    private fun changeLocale() {
    }

    override fun onUnauthorized() {
        introViewModel.logoutUser()
    }

    /**
     * Hides the keyboard on any touch while a view has focus
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (currentFocus != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hiding is requested on every touch while focus exists, even on a touch inside the
            // focused field.
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        // The event is still dispatched as usual after the keyboard is hidden.
        return super.dispatchTouchEvent(event)
    }
}
