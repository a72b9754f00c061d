/*
 * When invoked, it ignores its argument, requests the Firebase Messaging token and passes it to
 * the fragment's view model.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.jvm.functions.Function1

internal class FirebaseTokenSaver(private val holder: HomeFragment) : Function1<Void?, Unit> {

    override fun invoke(it: Void?) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val token = task.result
            holder.viewModel.saveFirebaseToken(token)
        }
    }
}
