/*
 * Wraps a one-argument function as a LiveData Observer and passes every changed value to it.
 */
package com.telrovik.multiplussuperkartica.ui.mainactivity.home

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Kotlin adapter to bridge `Observer` with a lambda or function.
internal class ObserverAdapter(private val function: Function1<Any, Unit>) : Observer<Any>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<Any> = function

    override fun onChanged(value: Any) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash code follow the wrapped function. Two adapters around the same
        // function therefore compare equal and hash alike.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
