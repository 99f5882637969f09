/*
 * Adapts a Function1 to a LiveData Observer: onChanged forwards each value to the function. equals
 * and hashCode follow the wrapped function, so two adapters around the same function match, and
 * removeObserver can find an adapter through an equal copy. Both kind branches behave the same.
 */
package app.book

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter : Observer<Any?>, FunctionAdapter {
    val kind: Int

    val function: Function1<Any?, Any?>

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                // Equality needs the other object to be both an Observer and a FunctionAdapter
                // whose delegate equals this function; kind is not compared.
                val isEqual = (other is Observer<*> && other is FunctionAdapter) &&
                function.equals((other as FunctionAdapter).functionDelegate)
                isEqual
            }
            else -> {
                val isEqual = (other is Observer<*> && other is FunctionAdapter) &&
                function.equals((other as FunctionAdapter).functionDelegate)
                isEqual
            }
        }
    }

    override val functionDelegate: Function<*>
        get() {
            return when (kind) {
                0 -> function
                else -> function
            }
        }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    override fun onChanged(raw: Any?) {
        when (kind) {
            0 -> function.invoke(raw)
            else -> { function.invoke(raw) }
        }
    }

    constructor(function: Function1<Any?, Any?>, kind: Int) {
        this.function = function
        this.kind = kind
    }
}
