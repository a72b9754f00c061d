/*
 * Resolves ProfileBarcodeViewModel through Koin on each invoke, so a fragment in this package can
 * obtain that view model lazily.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.telrovik.multiplussuperkartica.ui.mainactivity.profile.barcode.ProfileBarcodeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ProfileBarcodeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ProfileBarcodeViewModel) {
    override fun invoke(): ProfileBarcodeViewModel {
        // The store comes from whatever owner ownerProducer returns at call time. Extras default
        // to the fragment's own when no producer is given. The qualifier and parameters choose
        // which Koin definition is built and with what arguments.
        return resolveViewModel(
            ProfileBarcodeViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
