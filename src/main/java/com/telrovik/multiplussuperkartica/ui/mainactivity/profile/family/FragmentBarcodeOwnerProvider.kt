/*
 * Returns the fragment it was built with each time it is called.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family

import androidx.fragment.app.Fragment

class FragmentBarcodeOwnerProvider(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke() = fragment
}
