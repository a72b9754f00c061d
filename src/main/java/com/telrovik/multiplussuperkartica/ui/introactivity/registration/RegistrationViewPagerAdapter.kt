/*
 * Supplies ViewPager2 with the registration pages: two when the card flag is true, otherwise one.
 * Nothing in the class reassigns the flag, so the page count and the fragments created stay
 * consistent.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.registration

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class RegistrationViewPagerAdapter(
    private var isCardVisible: Boolean,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val FRAGMENT_COUNT = 2

    override fun getItemCount(): Int {
        // With the flag true, position 0 gives the with-card page and position 1 the without-card
        // page.
        return if (isCardVisible) FRAGMENT_COUNT else 1
    }

    override fun createFragment(position: Int): Fragment {
        // Only one page exists here, so position 0 always yields the without-card form.
        if (!isCardVisible) {
            return RegistrationWithoutCardFragment()
        } else {
            return when (position) {
                0 -> {
                    RegistrationWithCardFragment()
                }

                1 -> {
                    RegistrationWithoutCardFragment()
                }

                else -> {
                    // ViewPager2 requests only positions below getItemCount, which is at most 2,
                    // so this branch only satisfies the exhaustive when.
                    RegistrationWithCardFragment()
                }
            }
        }


    }
}
