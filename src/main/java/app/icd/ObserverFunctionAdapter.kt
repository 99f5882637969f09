/*
 * Wraps a lambda as an androidx Observer. Equality and hash follow the wrapped function, so two
 * wrappers of one lambda compare equal.
 */
package app.icd

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
