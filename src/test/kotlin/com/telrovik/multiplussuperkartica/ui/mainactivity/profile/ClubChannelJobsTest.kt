/*
 * Drives the club and communication-channel screens through MainActivity deep links as Ana. Each
 * test then checks both the screen and Ana's clubs or restrictions maps in the stub Backend.state.
 * Tests open a screen with openMain, reach its list through clubs() or channels(), and act with
 * tap, type and scrollTo. clubs() and openClub return only once rows and form inputs are rendered,
 * so callers can index children and look fields up at once. channels() also pauses the
 * Choreographer before it returns, and the channel tests rely on that to read the short-lived
 * snackbar.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.ClubAdapter
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.ClubDetailsFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.ClubFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.CompleteClubActionFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.clubs.DeactivateClubFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.communication_channels.CommunicationChannelFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

/** Clubs (browse, join, edit, leave) and communication channels. */
@RunWith(RobolectricTestRunner::class)
class ClubChannelJobsTest : MemberRun() {

    /** The club list by deep link 30: other clubs first, then Ana's (pets club 2). */
    private fun clubs(): RecyclerView {
        // until advances the looper clock on each pass, so the fragment has time to load and bind
        // its rows before the count is checked.
        val list = waitFor<ClubFragment>().find<RecyclerView>(R.id.rv_clubs)
        // Requiring both children guarantees that getChildAt in openClub finds a row for either
        // index.
        until("both clubs listed") { list.childCount == 2 }
        return list
    }

    private fun openClub(list: RecyclerView, name: String): ClubDetailsFragment {
        // The club is found by name in the adapter's currentList, and that index is then used as a
        // child index. This relies on the rows being laid out in adapter order. An unknown name
        // gives -1, getChildAt returns null and the lookup on the next line fails.
        val at = (list.adapter as ClubAdapter).currentList.indexOfFirst { it.name == name }
        tap(list.getChildAt(at).findViewById(R.id.iv_club_icon))
        val details = waitFor<ClubDetailsFragment>()
        // The questionnaire fields are added after the fragment appears, so the helper waits for
        // at least one TextInputLayout before callers use field().
        until("the club form") { inputs(details.requireView()).isNotEmpty() }
        return details
    }

    private fun completed(title: Int) {
        // Each action ends on the same confirmation screen; only its title, given as a string
        // resource, tells which action succeeded.
        val done = waitFor<CompleteClubActionFragment>()
        assertEquals(activity.getString(title), done.find<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun clubListShowsOtherClubsThenTheMembersClubs() {
        openMain("30")
        val list = clubs()
        // Both the order and the isMember flag are checked: the club Ana has not joined comes
        // first, and her pets club comes last.
        assertEquals(listOf("Beba klub" to false, "Klub ljubimaca" to true),
            (list.adapter as ClubAdapter).currentList.map { it.name to it.isMember })
        val details = openClub(list, "Klub ljubimaca")
        // The pet-name field is prefilled from her stored answers, before anything is typed.
        assertEquals("Reks", field(details.requireView(), "Ime ljubimca").text.toString())
        // Its form has no child section, so no children card (the baby club's shows: see below).
        assertFalse(details.find<View>(R.id.cv_children).isShown)
    }

    @Test
    fun joiningValidatesTheClubFormAndEditingSavesItsData() {
        openMain("30")
        var details = openClub(clubs(), "Beba klub")
        // Ana does not belong to the baby club, so the same b_complete button reads as join rather
        // than save.
        val join = details.find<View>(R.id.b_complete)
        assertEquals(activity.getString(R.string.uclani_me), (join as TextView).text.toString())
        tap(scrollTo(join))
        val root = details.requireView()
        // The child-name field is scrolled back into view so that its validation message is among
        // the visible texts.
        scrollTo(field(root, "Ime deteta"))
        assertTrue(texts().contains("Unesite ime deteta."))
        // The refused join leaves no entry for club "1" on the server.
        assertFalse(ana.clubs.containsKey("1"))

        type(field(root, "Ime deteta"), "Luka")
        tap(scrollTo(details.find<View>(R.id.ll_children).findViewById(R.id.calendar_button)))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate takes a zero-based month, so 4 picks May; the saved answer at the end of this
        // block reads 10.05.2020.
        picker.updateDate(2020, 4, 10)
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        // The dynamic checkbox must be ticked as well; it is saved as "1".
        tap(scrollTo(root.findViewById<CheckBox>(R.id.dynamic_checkbox)))
        tap(scrollTo(join))
        completed(R.string.club_uspesno_aktivarn)
        // The stored map pairs the form's answers: the typed name, the picked date as dd.MM.yyyy,
        // and the checkbox value.
        assertEquals(mapOf("3111" to "Luka", "3112" to "10.05.2020", "3131" to "1"), ana.clubs["1"])

        // Tapping iv_complete leaves the confirmation screen, so clubs() can wait for the list
        // again.
        tap(waitFor<CompleteClubActionFragment>().find(R.id.iv_complete))
        details = openClub(clubs(), "Klub ljubimaca")
        val save = details.find<TextView>(R.id.b_complete)
        // For a club Ana already belongs to, the button reads save.
        assertEquals(activity.getString(R.string.save), save.text.toString())
        type(field(details.requireView(), "Ime ljubimca"), "Žućko")
        tap(scrollTo(save))
        completed(R.string.club_sacuvane_promene)
        // The untouched "DOG" answer is sent again along with the edited name.
        assertEquals(mapOf("3201" to "DOG", "3202" to "Žućko"), ana.clubs["2"])
    }

    @Test
    fun aRefusedEditShowsTheServersMessage() {
        openMain("30")
        val details = openClub(clubs(), "Klub ljubimaca")
        // The membership ends elsewhere while the form is open.
        ana.clubs.remove("2")
        ShadowChoreographer.setPaused(true) // so the refusal's snackbar lives long enough to read (see channels())
        tap(scrollTo(details.find(R.id.b_complete)))
        waitForText("Niste član kluba.")
    }

    @Test
    fun leavingAClubConfirmsAndEndsTheMembership() {
        openMain("30")
        val details = openClub(clubs(), "Klub ljubimaca")
        tap(scrollTo(details.find(R.id.tv_deactivate_club)))
        val leave = waitFor<DeactivateClubFragment>()
        tap(leave.find(R.id.b_deactivate))
        completed(R.string.club_uspesan_deaktiviran)
        assertFalse(ana.clubs.containsKey("2"))
    }

    /** The channels screen by deep link 5: each channel's name and its checkbox. */
    private fun channels(): Pair<CommunicationChannelFragment, Map<String, CheckBox>> {
        openMain("5")
        val screen = waitFor<CommunicationChannelFragment>()
        val list = screen.find<RecyclerView>(R.id.rv_communication_channels)
        // The four channels must be bound before their rows are read.
        until("the channels") { list.childCount == 4 }
        // Frames come only as the clock is moved on: while the save button's spinner runs, an
        // unpaused Choreographer moves the clock a frame at a time within one idle, so the saved
        // message's whole life (LENGTH_LONG) would pass before the test could read it.
        ShadowChoreographer.setPaused(true)
        // Each row maps its label to its checkbox, keyed by the visible text; two equal labels
        // would collapse into one entry.
        return screen to (0 until list.childCount).associate { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.tv_communication).text.toString() to row.findViewById<CheckBox>(R.id.cb_communication)
        }
    }

    @Test
    fun uncheckingAChannelRestrictsItOnSave() {
        // The destructured screen is used for the save button, and the rows are used to toggle
        // single channels.
        val (screen, rows) = channels()
        // Ana does not want topic 3 by SMS (channel 2).
        assertEquals(mapOf("E-mail" to true, "SMS" to false, "Push obaveštenja" to true, "Viber" to true),
            rows.mapValues { it.value.isChecked })

        // Unchecking E-mail adds a restriction; the SMS one under "2" is already stored.
        tap(rows.getValue("E-mail"))
        tap(screen.find(R.id.b_complete))
        waitForText("Uspješno spremljeni podaci")
        assertEquals(setOf("1", "2"), ana.restrictions.keys)
        // The new restriction under "1" holds the single value 1, next to the existing one under
        // "2".
        assertEquals(listOf(1), ana.restrictions["1"])
    }

    @Test
    fun aRefusedSaveStopsTheSpinnerAndKeepsTheRestrictions() {
        val (screen, rows) = channels()
        // The topic every restriction carries leaves the server's code list (the app's is cached).
        Backend.state.codeLists.first { it.codeListId == 40 }.items.removeAt(0)
        tap(rows.getValue("E-mail"))
        val save = screen.find<MaterialButton>(R.id.b_complete)
        tap(save)
        waitForText(activity.getString(R.string.greska_sistema))
        // The save button shows a spinner icon while the request runs; a null icon and a clickable
        // button show that the failure ended it.
        assertNull(save.icon)
        assertTrue(save.isClickable)
        // Only the restriction that existed before remains, so the refused save changed nothing on
        // the server.
        assertEquals(setOf("2"), ana.restrictions.keys)
    }
}
