/*
 * Zero-argument lambda that builds a fresh FragmentHolder around StateFactory.create(null);
 * INSTANCE is the shared copy.
 */
package fragment

import kotlin.jvm.internal.Lambda
import state.StateFactory

class DefaultHolderFactory(arity: Int) : Lambda<FragmentHolder>(arity), Function0<FragmentHolder> {
    override fun invoke(): FragmentHolder {
        return FragmentHolder(StateFactory.create(null))
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultHolderFactory(0)
    }
}
