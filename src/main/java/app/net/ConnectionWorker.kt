/*
 * Runs one of three suspending jobs from a single invoke, picked by the constructor that set kind.
 * Kind 0 takes the so.m_2.s value from a b1_2 into manager.h and may also replace its selection.
 * Kind 1 waits briefly and then calls ha.g_2.m on a node. Any other kind runs a vo.c_2 block on
 * Dispatchers.IO. The scope argument is never read.
 */
package app.net

import app.ui2.j1
import app.ui2.k1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** A suspending task; the constructor used decides which work [invoke] does. */
class ConnectionWorker private constructor(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean,
) {
    /**
     * Kind 0; collapseSelection becomes flag and decides whether copying also replaces the
     * manager's selection.
     */
    constructor(manager: b1_2, collapseSelection: Boolean) : this(0, manager, collapseSelection)

    constructor(enabled: Boolean, node: j2.k) : this(1, node, enabled)

    constructor(source: vo.d_2, flag: Boolean) : this(2, source, flag)

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val manager = target as b1_2
                var copied: o3.g_2? = null
                // Copying happens only when o3.m0_2.c is false for the current range and manager.f
                // is not a u3.r_2; otherwise copied stays null and nothing changes.
                if (!o3.m0_2.c(manager.n().b) && manager.f !is u3.r_2) {
                    copied = so.m_2.s(manager.n())
                    if (flag) {
                        // Collapse the selection to its end.
                        val end = o3.m0_2.e(manager.n().b)
                        manager.c.invoke(b1_2.e(manager.n().a, o3.e0_2.b(end, end)))
                        manager.q(u0.i0_2.None)
                    }
                }
                // A null manager.h drops the copied value without any error.
                if (copied != null) {
                    val clipboard: k1_2? = manager.h
                    if (clipboard != null) {
                        val entry: j1 = l0.c_2.a(copied)
                        (clipboard as e3.g_2).a(entry)
                    }
                }
                return Unit
            }

            1 -> {
                if (!flag) {
                    return Unit
                }
                // When flag is false nothing runs; otherwise the 100 ms delay is cancellable, so
                // cancelling during it skips the call.
                delay(100L)
                ha.g_2.m(target as j2.k)
                return Unit
            }

            else -> {
                // The block's result is returned unchanged to the caller.
                return withContext(
                    Dispatchers.IO,
                    vo.c_2(target as vo.d_2, flag, null) as suspend CoroutineScope.() -> Any?,
                )
            }
        }
    }
}
