/*
 * Runs the donation and family screens of MainActivity as Ana, without MemberRun's helpers. Each
 * test stores her session through UserPreferences and then opens a deep link. shown and waitFor
 * look for the newest resumed fragment with a view among the NavHostFragment's children. press
 * advances the main looper 100 ms after every tap, so the next lookup sees the laid-out result.
 * Assertions read the visible texts and also the stub Backend.state, whose members, accounts and
 * requests change through the app's own calls. The scan test drives the camera shadow by hand to
 * feed the scanner a frame.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.hardware.Camera
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.telrovik.multiplussuperkartica.AppRun
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.data.prefs.UserPreferences
import com.telrovik.multiplussuperkartica.databinding.DialogDonationCompleteBinding
import com.telrovik.multiplussuperkartica.databinding.FragmentBarcodeBinding
import com.telrovik.multiplussuperkartica.databinding.FragmentDonationDetailsBinding
import com.telrovik.multiplussuperkartica.databinding.FragmentFamilyBinding
import com.telrovik.multiplussuperkartica.databinding.ItemFamilyMemberBinding
import com.telrovik.multiplussuperkartica.databinding.ItemFamilyRequestBinding
import com.telrovik.multiplussuperkartica.ui.mainactivity.MainActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.CompleteDonationFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.DonationCompleteDialog
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.DonationDetailsFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.donations.DonationFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family.FamilyFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family.ProfileBarcodeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/** The donation and family jobs, each from a stored session of the seed's Ana (main member of account 501). */
@RunWith(RobolectricTestRunner::class)
class DonationFamilyJobsTest : AppRun() {

    /**
     * This is set only by start, so every test must call start before any helper that touches the
     * activity.
     */
    private lateinit var activity: MainActivity

    /** Stores the session as login does and opens MainActivity on the deep link [screenId]. */
    private fun start(screenId: String) {
        val app = RuntimeEnvironment.getApplication()
        // runBlocking makes the session stored before the activity is built; the activity finds a
        // logged-in user on launch.
        runBlocking { UserPreferences(app).storeUserInfo("6377000000000017", "token-ana", 1001) }
        val intent = Intent(app, MainActivity::class.java).putExtra("screenId", screenId)
        // setup() takes the activity through create, start and resume, so its first screen is
        // already being shown.
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun <T : Fragment> shown(type: Class<T>): T? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance(type).lastOrNull { it.isResumed && it.view != null }

    private fun <T : Fragment> waitFor(type: Class<T>, what: String = type.simpleName, done: (T) -> Boolean = { true }): T {
        // The predicate is applied only to a shown fragment; without one the wait keeps going. The
        // default predicate accepts any shown fragment.
        waitUntil(what) { shown(type)?.let(done) == true }
        // shown is called again after the wait, and !! fails if the fragment left in between.
        return shown(type)!!
    }

    private fun texts(fragment: Fragment) = visibleTexts(fragment.requireView())

    /**
     * The view holder exists only for a row that is laid out; for any other position !! throws.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps [view] as a user does, then lets the screen lay out what the tap changed. */
    private fun press(view: View) {
        tap(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * A getter, so every read sees the server state as the app's latest call left it.
     */
    private val ana get() = Backend.state.members.first { it.memberId == 1001 }

    @Test
    fun browseDonations() {
        start("3")
        val list = waitFor(DonationFragment::class.java, "the donations") {
            // Both charity names must appear, which means the list has loaded.
            texts(it).containsAll(listOf("Crveni krst", "Dečja bolnica"))
        }
        // Position 1 is the children's hospital donation, whose details are checked below.
        press(row(list.requireView().findViewById(R.id.rv_donation), 1).findViewById(R.id.cv_donation_item))

        val details = waitFor(DonationDetailsFragment::class.java)
        val texts = texts(details)
        // Passing the texts as the message shows on failure what the screen actually held.
        assertTrue(texts.toString(), texts.containsAll(listOf("Dečja bolnica", "Oprema za dečje odeljenje", "1,250.50")))
    }

    @Test
    fun donatePoints() {
        start("3")
        val list = waitFor(DonationFragment::class.java, "the donations") { texts(it).contains("Crveni krst") }
        press(row(list.requireView().findViewById(R.id.rv_donation), 0).findViewById(R.id.cv_donation_item))
        val details = FragmentDonationDetailsBinding.bind(waitFor(DonationDetailsFragment::class.java).requireView())

        val checks = mapOf(
            "." to "Unesite ispravan iznos",
            "2000" to "Najveći iznos za donaciju je 1,250.50",
            "0" to "Iznos mora biti veći od nule"
        )
        // Each typed value must produce its helper text and keep the donate button disabled. "."
        // does not parse, 2000 is above the 1,250.50 balance, and 0 is not positive. The typed
        // value is also the assertion message, so a failure names the case.
        for ((typed, message) in checks) {
            details.tieDonationAmount.setText(typed)
            assertEquals(typed, message, details.tiDonationAmount.helperText?.toString())
            assertFalse(typed, details.bDonate.isEnabled)
        }
        // The whole balance, the last quick amount.
        scrollTo(details.tvAmountFour)
        press(details.tvAmountFour)
        // The last quick amount fills the whole balance, 1,250.50.
        assertEquals("1,250.50", details.tieDonationAmount.text.toString())
        scrollTo(details.bDonate)
        press(details.bDonate)

        val dialog = waitFor(DonationCompleteDialog::class.java)
        val confirm = DialogDonationCompleteBinding.bind(dialog.requireView())
        assertTrue(visibleTexts(confirm.root).toString(), visibleTexts(confirm.root).containsAll(listOf("Crveni krst", "1,250.50")))
        press(confirm.bDonate)

        val done = waitFor(CompleteDonationFragment::class.java)
        // Donating the whole balance leaves 0.0 in the type 1 account; the 0.001 delta allows for
        // the double.
        assertEquals(0.0, ana.accounts.first { it.typeId == 1 }.amount, 0.001)
        assertTrue(texts(done).contains(activity.getString(R.string.hvala_na_donaciji)))
        // b_redirect leads back to the donation list.
        press(done.requireView().findViewById(R.id.b_redirect))
        waitFor(DonationFragment::class.java)
    }

    @Test
    fun familyMembersAndRequests() {
        start("4")
        val family = FragmentFamilyBinding.bind(waitFor(FamilyFragment::class.java, "the family") {
            val texts = texts(it)
            // Marko is a member and Ivana a requester; startsWith allows for a row text that is
            // longer than the name.
            texts.any { t -> t.startsWith("Marko") } && texts.any { t -> t.startsWith("Ivana") }
        }.requireView())

        // The main member removes Marko: he leaves account 501, and both lists are reloaded.
        ItemFamilyMemberBinding.bind(row(family.rvMembers, 0)).apply { press(ivDelete); press(bConfirm) }
        // The removal is awaited on screen, by the admin tab going away, before the server state
        // is read.
        waitUntil("Marko's removal") { !family.clAdminTab.isShown }
        // Marko now belongs to some account other than 501.
        assertTrue(Backend.state.members.first { it.memberId == 1002 }.accountId != 501)

        // Ivana's request is accepted: she joins account 501 and shows among the members.
        ItemFamilyRequestBinding.bind(row(family.rvJoinFamilyRequests, 0)).apply { press(ivAccept); press(bAccept) }
        // After the accept, the request tab hides and the admin tab is shown again.
        waitUntil("Ivana's joining") { !family.clJoinFamilyRequestTab.isShown && family.clAdminTab.isShown }
        assertEquals(501, Backend.state.members.first { it.memberId == 1003 }.accountId)
        // Accepting the only request uses it up.
        assertTrue(Backend.state.requests.isEmpty())
        waitUntil("Ivana among the members") {
            // The family fragment is bound again on every check, so the wait still works if the
            // reload gives it a new view.
            visibleTexts(FragmentFamilyBinding.bind(shown(FamilyFragment::class.java)!!.requireView()).rvMembers).any { it.startsWith("Ivana") }
        }
    }

    @Test
    fun joinAnotherFamilyWithAScannedCard() {
        start("4")
        var family = FragmentFamilyBinding.bind(waitFor(FamilyFragment::class.java, "the family") {
            texts(it).any { t -> t.startsWith("Marko") }
        }.requireView())

        scrollTo(family.cardNumberInputEditText)
        // A seven-digit number is too short for a card, so the error shows and joining stays
        // disabled.
        family.cardNumberInputEditText.setText("6377001")
        // The looper is idled without a tap, so the text watcher's effect is laid out before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(inWindow(family.cardNumberErrorTextView))
        assertTrue(visibleTexts(family.root).contains(activity.getString(R.string.invalid_card_input)))
        assertFalse(family.bJoinFamilyConfirm.isEnabled)

        // The card is scanned: the camera (the device) shows a frame holding Ivana's card barcode.
        press(family.clearTextButton)
        // The permission is granted first, so the scanner can open the camera when the barcode
        // button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        press(family.barcodeButton)
        val scanner = waitFor(ProfileBarcodeFragment::class.java)
        val holder = shadowOf(FragmentBarcodeBinding.bind(scanner.requireView()).cameraSurfaceView).fakeSurfaceHolder
        // The fake holder does not create a surface itself, so each registered callback is told by
        // hand. toList copies the set, in case a callback changes it during the loop.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // The camera is a private field declared in the scanner's superclass, so reflection reads
        // it.
        val camera = ProfileBarcodeFragment::class.java.superclass.getDeclaredField("camera")
            .apply { isAccessible = true }.get(scanner) as Camera
        assertTrue(shadowOf(camera).isPreviewing)
        // One preview frame carrying Ivana's card number stands in for the camera seeing her card.
        shadowOf(camera).invokePreviewCallback(frame(camera, "6377000000000033"))

        // After the scan, the app returns to the family screen with the number filled into the
        // card field.
        family = FragmentFamilyBinding.bind(waitFor(FamilyFragment::class.java, "the card in the family screen") {
            FragmentFamilyBinding.bind(it.requireView()).cardNumberInputEditText.text.toString() == "6377000000000033"
        }.requireView())
        assertFalse(family.cardNumberErrorTextView.isShown)
        scrollTo(family.bJoinFamilyConfirm)
        press(family.bJoinFamilyConfirm)

        // The join is done when the server holds a type 1 request from Ana (1001) to Ivana (1003).
        waitUntil("the join request") { Backend.state.requests.any { it.fromId == 1001 && it.toId == 1003 && it.requestTypeId == 1 } }
    }
}
