/*
 * Lambda class with two behaviours picked by variant: 0 casts its argument to k0_2 and returns
 * Unit, any other value wraps a StateValue in a new FragmentHolder.
 */
package fragment

import androidx.fragment.app.k0_2
import kotlin.jvm.internal.Lambda
import state.StateValue

class FragmentCallback(arity: Int, val variant: Int) :
    Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(fragment: Any?): Any? {
        when (variant) {
            0 -> {
                // The cast still runs, so an argument that is not a k0_2 throws
                // ClassCastException.
                fragment as k0_2
                return Unit
            }
            else -> {
                val state = fragment as StateValue<*>
                return FragmentHolder(state)
            }
        }
    }

    companion object {
        @JvmField
        val UNIT_CALLBACK = FragmentCallback(1, 0)

        @JvmField
        val WRAPPER = FragmentCallback(1, 1)
    }
}
