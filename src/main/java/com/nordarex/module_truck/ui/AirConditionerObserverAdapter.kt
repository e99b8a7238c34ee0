/*
 * Wraps a one-argument lambda as a LiveData Observer and forwards each changed value to it;
 * equality and hash follow the wrapped function, so two adapters over the same lambda match.
 */
package com.nordarex.module_truck.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AirConditionerObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
