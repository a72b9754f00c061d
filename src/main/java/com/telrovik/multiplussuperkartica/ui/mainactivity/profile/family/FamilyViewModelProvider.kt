/*
 * Resolves FamilyViewModel through Koin each time it is invoked, so it can be handed to lazy or
 * similar delegates.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.profile.family

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class FamilyViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> FamilyViewModel) {
    override fun invoke(): FamilyViewModel {
        // The owner is asked for its store at call time, not at construction. Creation extras fall
        // back to the fragment's defaults when no producer is given, and the fragment's Koin scope
        // supplies the dependencies.
        return resolveViewModel(
            FamilyViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
