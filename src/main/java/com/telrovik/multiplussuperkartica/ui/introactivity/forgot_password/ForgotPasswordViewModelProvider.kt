/*
 * Resolves the ForgotPasswordViewModel through Koin each time it is invoked. It takes the store of
 * the owner the producer returns, picks the creation extras, and resolves the view model with the
 * given qualifier and parameters in the fragment's Koin scope.
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.forgot_password

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class ForgotPasswordViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ForgotPasswordViewModel {
    override fun invoke(): ForgotPasswordViewModel {
        // The owner is produced on every call, so the chosen owner's store decides which instance
        // is reused.
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Supplied extras take priority, otherwise the fragment's default extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            ForgotPasswordViewModel::class, store,
            extras = extras, qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
        )
    }
}
