/*
 * Returns the fragment it was constructed with on every invocation.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
