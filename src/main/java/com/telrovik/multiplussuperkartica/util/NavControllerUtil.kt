/*
 * Checks whether a destination is on a NavController's back stack, as an extension and as a plain
 * function for Java callers.
 */
package com.telrovik.multiplussuperkartica.util

import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * getBackStackEntry throws when the destination is not on the back stack, so the exception is
 * turned into false.
 */
fun NavController.isFragmentInBackStack(@IdRes destinationId: Int) = try {
    getBackStackEntry(destinationId)
    true
} catch (e: Exception) {
    false
}

/**
 * The JvmName keeps this wrapper's JVM signature apart from the extension's, which compiles to the
 * same static parameters.
 */
@JvmName("isFragmentInBackStackOf")
fun isFragmentInBackStack(navController: NavController, @IdRes destinationId: Int) =
    navController.isFragmentInBackStack(destinationId)
