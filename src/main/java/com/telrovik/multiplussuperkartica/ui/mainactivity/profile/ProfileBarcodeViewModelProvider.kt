package com.telrovik.multiplussuperkartica.ui.mainactivity.profile

import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.barcode.ProfileBarcodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered with viewModel; the family and barcode screens share one instance through their
 * activity.
 */
internal object ProfileBarcodeViewModelProvider : Function2<Scope, ParametersHolder, ProfileBarcodeViewModel> {

    /**
     * The parameter holder is ignored, since the view model takes no arguments.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ProfileBarcodeViewModel {
        return ProfileBarcodeViewModel()
    }
}
