/*
 * Runs as an effect body given a DisposerScope: it finds the fragment already in the container
 * view or creates one, lets the factory's function act on it, and returns a CommitAction that
 * performs the teardown later. A new fragment gets the holder's saved state and args and is added
 * with index as its tag.
 */
package fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.a_2
import androidx.fragment.app.j0
import androidx.fragment.app.k0_2
import androidx.fragment.app.l1_2
import app.debugmenu.DebugSettingsFragment
import errors.ErrorUtil
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import state.Disposer
import state.DisposerScope
import state.StateValue

class FragmentInitializer(
    val fragmentManager: l1_2,
    val container: FragmentContainer,
    val context: Context,
    val factory: StateValue<*>,
    val holder: FragmentHolder,
    val args: Bundle?,
    val index: Int
) : Lambda<Disposer?>(1), Function1<DisposerScope, Disposer?> {
    override fun invoke(disposable: DisposerScope): Disposer? {
        // Starts false; set true only on the R() branch below and cleared by the observer's D
        // callback, so CommitAction can choose its commit path.
        val backStackFlag = Ref.BooleanRef()
        val containerId = container.view().id
        var fragment = fragmentManager.E(containerId)
        // Creates and adds the fragment when the container holds none yet.
        if (fragment == null) {
            val fragmentFactory = fragmentManager.K()
            context.getClassLoader()
            fragment = fragmentFactory.a(DebugSettingsFragment::class.java.getName())
            // Reuses whatever state an earlier CommitAction stored in this holder; the value may
            // be null.
            fragment.setInitialSavedState(holder.savedState.value as j0?)
            fragment.setArguments(args)
            val transaction = a_2(fragmentManager)
            val t: a_2 = transaction
            t.p = true
            t.b(container.view(), fragment, index.toString())
            // When R() is true, the add is committed at once through r.B, and a kind-0 observer is
            // registered to clear the flag.
            if (fragmentManager.R()) {
                backStackFlag.element = true
                fragment.lifecycle.a(LifecycleObserverTask(
                    0,
                    backStackFlag,
                    fragment
                ))
                if (t.g) {
                    ErrorUtil.fail("This transaction is already being added to the back stack")
                    // Returning null means no CommitAction, so nothing runs at disposal.
                    return null
                }
                t.h = false
                t.r.B(t, true)
            } else {
                t.l()
            }
        }
        fragmentManager.U(container.view())
        (factory.value as Function1<k0_2, Any?>).invoke(fragment)
        return CommitAction(
            fragmentManager,
            fragment,
            holder,
            backStackFlag
        )
    }
}
