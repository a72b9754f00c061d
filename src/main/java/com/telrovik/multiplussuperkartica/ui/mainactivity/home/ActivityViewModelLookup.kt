/*
 * Resolves the HomeViewModel through Koin each time it is invoked. The store owner comes from a
 * supplied producer, and the creation extras come from an optional producer or fall back to the
 * fragment's defaults.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Lookup logic for the fragment's ViewModel.
@OptIn(KoinInternalApi::class)
class ActivityViewModelLookup(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<*>,
    private val extrasProducer: Function0<*>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<HomeViewModel> {

    override fun invoke(): HomeViewModel {
        // The owner producer is untyped, so its result is cast here; a result that is not a
        // ViewModelStoreOwner throws ClassCastException.
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        // Extras fall back to the fragment's defaults when there is no producer and when the
        // producer returns null.
        val extras: CreationExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras

        // The lookup uses the owner's store and the fragment's Koin scope.
        return resolveViewModel(
            HomeViewModel::class,
            owner.viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
