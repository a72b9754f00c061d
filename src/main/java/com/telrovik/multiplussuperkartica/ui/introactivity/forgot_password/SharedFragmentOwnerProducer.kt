package com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password

import androidx.fragment.app.Fragment

/**
 * Hands back the single fragment given at construction each time it is called.
 */
internal class SharedFragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
