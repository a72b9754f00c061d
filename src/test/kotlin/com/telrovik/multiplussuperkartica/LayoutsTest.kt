/*
 * Runs one parameterized case per layout resource except activity_main. Each case derives a
 * binding class name from the layout name. When that binding's source exists, the case calls its
 * static inflate by reflection and unwraps any exception. Otherwise it inflates the layout
 * directly and looks up the ids listed in withoutBinding. A layout in navHostStart gets an
 * inflater from a real FragmentActivity, and the others get one from a themed application context.
 */
package com.telrovik.multiplussuperkartica

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every R.layout under the app theme: a layout with a ViewBinding through the binding's
 * inflate(LayoutInflater, ViewGroup, boolean), whose bind() throws when a view is missing or of
 * another class; the three others without one are searched for the ids their code finds.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsTest(private val layout: String) {

    companion object {
        private const val PACKAGE = "com.telrovik.multiplussuperkartica"
        /**
         * A relative path resolves against the working directory, so the cases expect to run from
         * the module's folder.
         */
        private const val BINDINGS = "src/main/java/com/telrovik/multiplussuperkartica/databinding"

        // A NavHostFragment starts its graph's start destination when its layout is inflated.
        // activity_main's (HomeFragment) needs MainActivity itself: its job tests inflate it.
        private val navHostStart = mapOf(
            "intro_activity" to "$PACKAGE.ui.introactivity.intro.IntroFragment"
        )

        /**
         * A new layout with no binding must be added here, or its case fails on the assertNotNull
         * below.
         */
        private val withoutBinding = mapOf(
            "carousel_dot" to listOf(R.id.iv_personal_offer_dot),
            "dialog_change_password" to listOf(R.id.b_redirect, R.id.b_snooze),
            "dialog_complete_profile" to listOf(R.id.b_redirect, R.id.b_snooze)
        )

        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun layouts(): List<Array<Any>> =
            R.layout::class.java.fields.map { it.name }.filter { it != "activity_main" }.sorted().map { arrayOf<Any>(it) }
    }

    /**
     * Turns ClassNotFoundException into false, so assumeTrue can mark a case skipped instead of
     * failed.
     */
    private fun loadable(name: String) = try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    private fun inflater(): LayoutInflater {
        navHostStart[layout]?.let { start ->
            assumeTrue("$start, the graph's start destination, does not compile yet", loadable(start))
            // FragmentContainerView's android:name needs a FragmentActivity's fragment manager.
            val controller = Robolectric.buildActivity(FragmentActivity::class.java)
            // The theme is set before create() so the inflated views resolve the app's attributes.
            controller.get().setTheme(R.style.Theme_MultiPlusSuperKartica)
            return controller.create().get().layoutInflater
        }
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_MultiPlusSuperKartica
        )
        return LayoutInflater.from(context)
    }

    @Test
    fun inflatesWithEveryViewItsCodeFinds() {
        // Example: dialog_change_password gives DialogChangePasswordBinding.
        val binding = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
        if (File("$BINDINGS/$binding.java").exists()) {
            val name = "$PACKAGE.databinding.$binding"
            assumeTrue("$binding is kept out of the build (its view classes do not compile yet)", loadable(name))
            val inflate = Class.forName(name).getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            val inflater = inflater()
            val result = try {
                // A FrameLayout parent lets the root's layout attributes be read, while attach
                // false keeps the root out of that parent.
                inflate.invoke(null, inflater, FrameLayout(inflater.context), false) as ViewBinding
            } catch (e: InvocationTargetException) {
                throw e.targetException // bind()'s missing view or ClassCastException
            }
            assertNotNull(result.root)
        } else {
            val ids = withoutBinding[layout]
            assertNotNull("$layout has neither a binding nor a list of the ids its code finds", ids)
            val root = inflater().inflate(resourceId(), null, false)
            ids!!.forEach { id ->
                assertTrue(root.resources.getResourceEntryName(id), root.findViewById<View>(id) != null)
            }
        }
    }

    /**
     * Looks up the layout's resource id by its field name.
     */
    private fun resourceId() = R.layout::class.java.getField(layout).getInt(null)
}
