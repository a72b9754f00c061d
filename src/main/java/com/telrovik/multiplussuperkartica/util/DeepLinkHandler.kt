/*
 * Turns a string screen code and an optional parameter into an in-app navigation or a web page
 * load. navigateTo first resets the navigation stack to the home screen, then takes one of three
 * paths: it opens a detail screen with the numeric parameter in a Bundle, or opens the matching
 * list screen when the parameter is missing or not numeric, or hands a URL to the WebViewLoader.
 * The NavController and WebViewLoader are held for the handler's whole lifetime.
 */
package com.telrovik.multiplussuperkartica.util

import android.os.Bundle
import androidx.navigation.NavController
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.ui.mainactivity.WebViewLoader

class DeepLinkHandler(
    private val navController: NavController,
    private val webViewLoader: WebViewLoader
) {

    fun navigateTo(screenId: String, screenParam: String? = null) {
        // Pops everything above the home destination and keeps home itself, so every link starts
        // from home. The "12" branch depends on this, because its action is defined from the home
        // destination. An unknown code still gets this pop, then matches no branch and does
        // nothing more.
        navController.popBackStack(R.id.homeFragment, false)
        val bundle = Bundle()
        // A parameter such as "123" becomes 123, while "abc", "" or null become null. A null sends
        // each paired branch to its list screen instead of its detail screen.
        val integerParam = screenParam?.toIntOrNullSafe()
        when (screenId) {
            "20" -> integerParam?.let {
                // The key name must match the argument the detail destination reads, and each
                // screen uses its own key.
                bundle.putInt("couponPackageElementId", it)
                navController.navigate(R.id.couponDetailsFragment, bundle)
            } ?: navController.navigate(R.id.couponsListFragment)

            "2" -> integerParam?.let {
                bundle.putInt("offersPackageElementId", it)
                navController.navigate(R.id.offersDetailsFragment, bundle)
            } ?: navController.navigate(R.id.offersListFragment)

            // Recognised screen without a destination
            "60" -> {
            }

            "43" -> integerParam?.let {
                bundle.putInt("packageElementId", it)
                navController.navigate(R.id.notificationDetailsFragment, bundle)
            } ?: navController.navigate(R.id.notificationsFragment)

            "42" -> integerParam?.let {
                bundle.putInt("newsPackageElementId", it)
                navController.navigate(R.id.newsDetailsFragment, bundle)
            } ?: navController.navigate(R.id.newsListFragment)

            "12" -> navController.navigate(R.id.action_homeFragment_to_rewardPointsDetailsFragment)
            "6" -> integerParam?.let {
                bundle.putInt("challengeId", it)
                navController.navigate(R.id.challengeDetailsFragment, bundle)
            } ?: navController.navigate(R.id.challengesListFragment)

            "1" -> navController.navigate(R.id.transactionsFragment)
            "9" -> navController.navigate(R.id.savingsFragment)
            "30" -> navController.navigate(R.id.clubFragment)
            "4" -> navController.navigate(R.id.familyFragment)
            "66" -> navController.navigate(R.id.suspendAccountFragment)
            "3" -> navController.navigate(R.id.donationFragment)
            "7" -> navController.navigate(R.id.changePasswordFragment)
            "55" -> navController.navigate(R.id.editProfileFragment)
            "13" -> navController.navigate(R.id.supportFragment)
            "5" -> navController.navigate(R.id.communicationChannelFragment)
            "49" -> navController.navigate(R.id.catalogsListFragment)
            "41" -> navController.navigate(R.id.profileMenuFragment)

            "63" -> {
                // Without a parameter nothing is loaded. A parameter outside the listed names
                // falls through to the address in the else branch.
                screenParam?.let { param ->
                    val staticUrl = when (param) {
                        "program_regulations" -> "https://www.rewardsprogram.example/o-nama/pravila-programa"
                        "faq" -> "https://www.rewardsprogram.example/faq"
                        "about_program" -> "https://www.rewardsprogram.example/o-nama/pravila-programa"
                        "privacy_policy" -> "https://www.rewardsprogram.example/o-nama/pravila-privatnosti"
                        "cobrand_card" -> "https://www.rewardsprogram.example/platna-kartica"
                        "partners" -> "https://www.rewardsprogram.example/partneri"
                        else -> "https://loyalty.example"
                    }
                    webViewLoader.loadUrlInWebView(staticUrl)
                }
            }

            "62" -> screenParam?.let { webViewLoader.loadUrlInWebView(it) }
            "70" -> screenParam?.let { webViewLoader.loadUrlInSpecialWebView(it) }
        }
    }

    /**
     * toInt throws NumberFormatException for non-numeric or out-of-range text such as
     * "9999999999", and catching it turns that input into null.
     */
    private fun String.toIntOrNullSafe(): Int? =
        try {
            this.toInt()
        } catch (e: NumberFormatException) {
            null
        }
}
