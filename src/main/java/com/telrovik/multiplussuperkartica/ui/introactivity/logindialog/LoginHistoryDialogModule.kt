/*
 * Registers a Koin factory for LoginDialogViewModel, resolving its constructor dependency with
 * get().
 */
package com.telrovik.multiplussuperkartica.ui.introactivity.logindialog

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginHistoryDialogModule = module {
    viewModel {
        LoginDialogViewModel(get())
    }
}
