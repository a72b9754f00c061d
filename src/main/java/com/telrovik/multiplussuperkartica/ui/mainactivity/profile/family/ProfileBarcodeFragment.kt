/*
 * Overrides only the card-read hook of the intro's scanner, so scanning works as it does there
 * while the number read goes to an activity-wide view model.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family

import com.telrovik.multiplussuperkartica.ui.introactivity.barcode.BarcodeFragment
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.barcode.ProfileBarcodeViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Camera scanner for the family screen: the intro's scanner, with the card number read written to
 * the shared ProfileBarcodeViewModel.
 */
class ProfileBarcodeFragment : BarcodeFragment() {

    /**
     * Activity-scoped: the same instance any fragment of this activity obtains.
     */
    private val profileBarcodeViewModel: ProfileBarcodeViewModel by activityViewModel()

    override fun onCardRead(text: String) {
        profileBarcodeViewModel.updateCardNumber(text)
    }
}
