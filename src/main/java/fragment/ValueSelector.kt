/*
 * Two-argument lambda that returns the savedState of a FragmentHolder; the first argument is only
 * cast to MapCleaner, so any other type throws.
 */
package fragment

import kotlin.jvm.internal.Lambda
import store.MapCleaner

class ValueSelector(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, value: Any?): Any? {
        val cleaner = scope as MapCleaner
        val holder = value as FragmentHolder
        return holder.savedState
    }

    companion object {
        @JvmField
        val INSTANCE = ValueSelector(2)
    }
}
