/*
 * Resolves a SharedIntroViewModel through Koin on each call, using the store of whatever owner the
 * producer returns. Because the instance is kept in that store, repeat calls with the same owner
 * and qualifier reuse one view model. This lets several screens share it.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.telrovik.multiplussuperkartica.ui.introactivity.SharedIntroViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class SharedIntroViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SharedIntroViewModel {
    override fun invoke(): SharedIntroViewModel {
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // If no extras producer is supplied, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment itself, even when the store belongs to
        // another owner.
        return resolveViewModel(
            SharedIntroViewModel::class, store,
            extras = extras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
        )
    }
}
