/*
 * Builds the data for a two-level expandable navigation menu. It appends four top-level entries to
 * the caller's header list and registers one group of link sub-items under the program entry in
 * the caller's child map. The function only appends and never clears, so calling it twice on the
 * same collections duplicates the headers. Each entry pairs a localized label and optional icon
 * with a NavigationAction; sub-items carry the action URL plus an address and have no icon.
 */
package com.telrovik.multiplussuperkartica.util

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.telrovik.multiplussuperkartica.R
import com.telrovik.multiplussuperkartica.ui.mainactivity.navigation.ExpandedMenuModel

fun prepareListData(
    context: Context,
    headers: ArrayList<ExpandedMenuModel>,
    child: HashMap<ExpandedMenuModel, List<ExpandedMenuModel>>
) {
    // This entry is kept in a variable because the same instance is added to the headers and later
    // used as the map key, so a lookup by the displayed header finds its sub-items.
    val menuScProgram = ExpandedMenuModel(
        context.getString(R.string.superkartica_program),
        AppCompatResources.getDrawable(context, R.drawable.ic_superkartica_program),
        NavigationAction.NONE,
        "",
    )

    // Headers appear in insertion order: profile, transactions, the program entry, then support.
    headers.add(
        ExpandedMenuModel(
            context.getString(R.string.moj_profil),
            AppCompatResources.getDrawable(context, R.drawable.ic_profile),
            NavigationAction.PROFILE,
            ""
        )
    )
    headers.add(
        ExpandedMenuModel(
            context.getString(R.string.transakcije),
            AppCompatResources.getDrawable(context, R.drawable.ic_transakcije),
            NavigationAction.TRANSACTION,
            ""
        )
    )
    headers.add(
        menuScProgram
    )
    headers.add(
        ExpandedMenuModel(
            context.getString(R.string.korisnicka_podrska),
            AppCompatResources.getDrawable(context, R.drawable.ic_korisnicka_podrska),
            NavigationAction.SUPPORT,
            ""
        )
    )

    // These sub-items have no icon (null drawable) and are all URL actions, each carrying the
    // address to open.
    val heading2 = ArrayList<ExpandedMenuModel>()

    heading2.add(
        ExpandedMenuModel(
            context.getString(R.string.pravila_programa),
            null,
            NavigationAction.URL,
            "https://www.loyaltyprogram.example/o-nama/pravila-programa"
        )
    )

    if ("MP" != "BIH") {
        heading2.add(
            ExpandedMenuModel(
                context.getString(R.string.obavestenje_o_privatnosti),
                null,
                NavigationAction.URL,
                "https://www.loyaltyprogram.example/o-nama/pravila-privatnosti"
            )
        )
    }

    heading2.add(
        ExpandedMenuModel(
            context.getString(R.string.partneri),
            null,
            NavigationAction.URL,
            "https://www.loyaltyprogram.example/partneri"
        )
    )
    heading2.add(
        ExpandedMenuModel(
            context.getString(R.string.cesto_postavljana_pitanja),
            null,
            NavigationAction.URL,
            "https://www.loyaltyprogram.example/faq"
        )
    )

    // Only the program header gets children; the other headers have no entry in the map.
    child[menuScProgram] = heading2
}
