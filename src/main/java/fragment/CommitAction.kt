/*
 * Tears down a hosted fragment: it first stores the manager's d0 result for the fragment in the
 * shared FragmentHolder, then builds an a_2 transaction that applies n to it. The backStackFlag,
 * shared with FragmentInitializer and LifecycleObserverTask, picks whether that transaction runs
 * through r.B at once or through l.
 */
package fragment

import androidx.fragment.app.a_2
import androidx.fragment.app.k0_2
import androidx.fragment.app.l1_2
import errors.ErrorUtil
import kotlin.jvm.internal.Ref
import state.Disposer

class CommitAction(
    val fragmentManager: l1_2,
    val fragment: k0_2,
    val state: FragmentHolder,
    val backStackFlag: Ref.BooleanRef
) : Disposer {
    override fun dispose() {
        val manager = fragmentManager
        val frag = fragment
        // Stored first so a later FragmentInitializer run with the same holder can pass it to
        // setInitialSavedState.
        state.savedState.value = manager.d0(frag)
        if (backStackFlag.element) {
            val transaction = a_2(manager)
            val t: a_2 = transaction
            t.n(frag)
            // Runs the removal right away unless it is already on the back stack.
            if (!t.g) {
                t.h = false
                t.r.B(t, true)
                return
            }
            ErrorUtil.fail("This transaction is already being added to the back stack")
            return
        } else {
            // With the flag false, the transaction is built and committed only while R() returns
            // false.
            if (!manager.R()) {
                val transaction = a_2(manager)
                val t: a_2 = transaction
                t.n(frag)
                t.l()
            }
        }
    }
}
