/*
 * Exercises the profile screens opened by deep link, acting as the user does. Each outcome is
 * checked on screen and on Ana's record in the stub backend. Refused inputs come first in each
 * test and are shown to leave the server unchanged before a valid change lands. Password and
 * suspension effects are checked through login, which calls the app's own login against the
 * server.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.ui.introactivity.IntroActivity
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.change_password.ChangePasswordFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.change_password.SuccessPasswordChangeFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.edit_profile.EditProfileFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.edit_profile.SuccessEditProfileFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family.FamilyFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.suspend_account.SuspendAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile menu, edit profile, change password and suspend account. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : MemberRun() {

    @Test
    fun profileMenuRowsOpenTheirScreens() {
        openMain("41")
        var menu = waitFor<ProfileMenuFragment>()
        // The communication-channels row is hidden on this menu.
        assertEquals(View.GONE, menu.find<View>(R.id.ll_comm_channells).visibility)
        val rows = listOf(
            R.id.myProfileView to EditProfileFragment::class.java,
            R.id.changePasswordView to ChangePasswordFragment::class.java,
            R.id.suspendAccountView to SuspendAccountFragment::class.java,
            R.id.myFamily to FamilyFragment::class.java
        )
        for ((id, screen) in rows) {
            // Each menu row must open its own screen; back then returns to the menu.
            tap(menu.find(id))
            until("${screen.simpleName} shown") { screen.isInstance(shown()) }
            back()
            // The menu is looked up again after back instead of reusing the earlier reference; its
            // type comes from menu's declared type.
            menu = waitFor()
        }
    }

    @Test
    fun editProfileShowsTheAnswersBlocksABadValueAndSavesOnTheServer() {
        openMain("55")
        val form = waitFor<EditProfileFragment>()
        until("the form") { inputs(form.requireView()).isNotEmpty() }
        val root = form.requireView()
        // The form opens already filled with Ana's stored answers.
        assertEquals("Ana", field(root, "Ime").text.toString())
        assertEquals("Anić", field(root, "Prezime").text.toString())
        assertEquals("ana@mail.example", field(root, "E-mail").text.toString())
        // The card number and password sections are not part of the profile form.
        assertFalse(views(root).any { it is TextView && it.text.toString() in setOf("Broj kartice", "Lozinka") })

        val save = form.find<View>(R.id.b_complete)
        // A single letter is under the name's two-character minimum.
        type(field(root, "Ime"), "A")
        tap(scrollTo(save))
        // The name field is scrolled back into view so that its message is among the visible
        // texts.
        scrollTo(field(root, "Ime"))
        assertTrue(texts().contains("Ime ima od 2 do 40 znakova."))
        assertFalse(save.isEnabled)
        // The server still holds the old name after the refused save.
        assertEquals("Ana", ana.answers["1"])

        type(field(root, "Ime"), "Ana Marija")
        type(field(root, "Mobilni telefon"), "0659876543")
        tap(scrollTo(save))
        val done = waitFor<SuccessEditProfileFragment>()
        assertEquals("Ana Marija", ana.answers["1"])
        assertEquals("0659876543", ana.answers["6"])
        // The birth date, which was not edited, is sent again unchanged.
        assertEquals("15.03.1990", ana.answers["3"])
        assertTrue(texts().contains(activity.getString(R.string.edit_profile_success)))
        // Tapping ll_main on the success screen returns to the profile menu.
        tap(done.find(R.id.ll_main))
        waitFor<ProfileMenuFragment>()
    }

    @Test
    fun changePasswordKeepsItsRulesShowsTheServersMessageAndChangesIt() {
        openMain("7")
        val screen = waitFor<ChangePasswordFragment>()
        val old = screen.find<EditText>(R.id.old_password_input_edit_text)
        val new = screen.find<EditText>(R.id.new_password_input_edit_text)
        val repeat = screen.find<EditText>(R.id.new_repeat_input_edit_text)
        val confirm = screen.find<View>(R.id.btnConfirm)

        type(old, "Pogresna1")
        // lozinka1 breaks the password rules, so the conditions hint shows and confirm stays
        // disabled.
        type(new, "lozinka1")
        type(repeat, "lozinka1")
        assertFalse(confirm.isEnabled)
        assertTrue(texts().contains(activity.getString(R.string.check_password_conditions)))
        type(new, "NovaLozinka9")
        // A repeat that differs keeps confirm disabled and shows the mismatch error.
        type(repeat, "NovaLozinka8")
        assertFalse(confirm.isEnabled)
        assertTrue(texts().contains(activity.getString(R.string.password_repear_error)))
        // Mending the new password to the repeat's value matches them too.
        type(new, "NovaLozinka8")
        assertTrue(confirm.isEnabled)
        type(new, "NovaLozinka9")
        type(repeat, "NovaLozinka9")
        // The final pair matches, so confirm stays enabled with the wrong current password still
        // entered.
        assertTrue(confirm.isEnabled)

        tap(confirm)
        // The server refuses the wrong current password, and the stored password stays the same.
        waitForText("Trenutna lozinka nije ispravna.")
        assertEquals("Lozinka1", ana.password)

        type(old, "Lozinka1")
        tap(confirm)
        val done = waitFor<SuccessPasswordChangeFragment>()
        // After success all three fields are cleared.
        assertEquals(listOf("", "", ""), listOf(old, new, repeat).map { it.text.toString() })
        assertNull(login("NovaLozinka9"))
        // Afterwards only the new password logs in; the old one gets the server's refusal.
        assertEquals("Pogrešan broj kartice ili lozinka.", login("Lozinka1"))
        tap(done.find(R.id.ll_main))
        waitFor<ProfileMenuFragment>()
    }

    @Test
    fun suspendingTheAccountLogsOutToTheLoginScreenForGood() {
        openMain("66")
        val screen = waitFor<SuspendAccountFragment>()
        tap(screen.find(R.id.confirmBtn))
        // The confirm button opens an alert, and only its positive button suspends the account.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(visibleTexts(dialog.window!!.decorView).contains(activity.getString(R.string.da_li_ste_sigurni)))
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))

        until("the intro (login) screen started") {
            // peekNextStartedActivity reads the intent the activity started, so the wait ends when
            // the intro screen is launched.
            shadowOf(activity).peekNextStartedActivity()?.component?.className == IntroActivity::class.java.name
        }
        assertTrue(activity.isFinishing)
        assertTrue(ana.suspended)
        // The suspension is stored on the server: logging in with the old password is refused with
        // the suspension message.
        assertEquals("Korisnički nalog je suspendovan.", login("Lozinka1"))
    }
}
