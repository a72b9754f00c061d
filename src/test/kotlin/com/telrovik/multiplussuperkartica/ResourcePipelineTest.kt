/*
 * Checks resource and navigation wiring without starting the app. One test inflates a ViewBinding
 * under the app theme and checks the resource type, the bound button and the app name. The other
 * inflates both navigation graphs with a NavHostController and checks their start destinations and
 * class names. It also verifies that every action id in R.id leads to a node of the graph that
 * holds it.
 */
package com.telrovik.multiplussuperkartica

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import com.telrovik.multiplussuperkartica.databinding.DialogInvalidLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcePipelineTest {

    @Test
    fun bindingInflatesAnAppLayoutUnderTheAppTheme() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_MultiPlusSuperKartica
        )
        val binding = DialogInvalidLoginBinding.inflate(LayoutInflater.from(context))

        assertEquals("layout", context.resources.getResourceTypeName(R.layout.dialog_invalid_login))
        // assertSame: the binding's field must be the very view the layout holds under btn_ok.
        assertSame(binding.btnOk, binding.root.findViewById<MaterialButton>(R.id.btn_ok))
        assertEquals("MultiPlus SuperKartica", context.getString(R.string.app_name))
    }

    @Test
    fun navigationGraphsInflateWithTheirStartDestinations() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_MultiPlusSuperKartica
        )
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // serve the navigators.
        val fragmentManager = Robolectric.buildActivity(FragmentActivity::class.java)
            .setup().get().supportFragmentManager
        // NavHostController already has navigators for graph and activity destinations; fragment
        // and dialog destinations need these two, or inflating the graphs fails on their tags.
        val navController = NavHostController(context).apply {
            navigatorProvider.addNavigator(FragmentNavigator(context, fragmentManager, 1))
            navigatorProvider.addNavigator(DialogFragmentNavigator(context, fragmentManager))
        }
        val ui = "com.telrovik.multiplussuperkartica.ui"

        val intro = navController.navInflater.inflate(R.navigation.intro_navigation)
        assertEquals(R.id.introFragment, intro.startDestinationId)
        assertEquals("$ui.introactivity.intro.IntroFragment",
            (intro.findNode(R.id.introFragment) as FragmentNavigator.Destination).className)
        assertEquals("$ui.mainactivity.MainActivity",
            (intro.findNode(R.id.mainActivity) as ActivityNavigator.Destination).component?.className)

        val main = navController.navInflater.inflate(R.navigation.main_navigation)
        assertEquals(R.id.homeFragment, main.startDestinationId)
        assertEquals("$ui.mainactivity.home.HomeFragment",
            (main.findNode(R.id.homeFragment) as FragmentNavigator.Destination).className)
        assertTrue(main.findNode(R.id.changePasswordDialog) is DialogFragmentNavigator.Destination)
        // The action's name differs from its destination's (rewardPoints / rewardPoint).
        assertEquals(R.id.rewardPointDetailsFragment, main.findNode(R.id.homeFragment)!!
            .getAction(R.id.action_homeFragment_to_rewardPointsDetailsFragment)!!.destinationId)

        // Every action of both graphs leads to a destination of its graph (or to the graph).
        for (graph in listOf(intro, main)) {
            for (node in graph) {
                for (actionId in actionIds) {
                    // getAction also looks through the node's parent graph, so graph-level actions
                    // are checked on every node.
                    val action = node.getAction(actionId) ?: continue
                    val target = graph.findNode(action.destinationId)
                        ?: graph.takeIf { it.id == action.destinationId }
                    assertNotNull("${node.displayName} -> $actionId", target)
                }
            }
        }
    }

    /**
     * Every R.id field named action_..., from all graphs; most are absent on any given node and
     * are skipped.
     */
    private val actionIds = R.id::class.java.fields
        .filter { it.name.startsWith("action_") }.map { it.getInt(null) }
}
