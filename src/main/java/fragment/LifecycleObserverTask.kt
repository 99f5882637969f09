/*
 * Lifecycle observer whose behaviour depends on kind. With kind 0, subject is a BooleanRef and
 * target a k0_2, and D clears the flag and unregisters the observer from that fragment's
 * lifecycle. With other kinds, x cancels target as a JobHandle. start and stop register and
 * unregister the observer with subject as a t_2, and awaitReady passes that same subject to
 * f5_2.c.
 */
package fragment

import androidx.fragment.app.k0_2
import androidx.lifecycle.f_2
import androidx.lifecycle.t_2
import androidx.lifecycle.z_2
import com.google.android.gms.internal.measurement.f5_2
import jobs.JobHandle
import kotlin.jvm.internal.Ref
import tasks.EmptyPayload

class LifecycleObserverTask(val kind: Int, val subject: Any, val target: Any) :
    f_2, EmptyPayload {

    override fun D(owner: z_2) {
        when (kind) {
            // After this, CommitAction.dispose takes the branch that checks R() instead of
            // committing through r.B.
            0 -> {
                (subject as Ref.BooleanRef).element = false
                (target as k0_2).lifecycle.b(this)
            }
        }
    }

    override fun l(owner: z_2) {
    }

    override fun v(owner: z_2) {
    }

    override fun r(owner: z_2) {
    }

    override fun x(owner: z_2) {
        when (kind) {
            // Kind 0 ignores x; any other kind requires target to be a JobHandle.
            0 -> {}
            else -> (target as JobHandle).cancel(null)
        }
    }

    /**
     * start, stop and awaitReady all require subject to be a t_2, unlike kind 0's BooleanRef.
     */
    override fun stop() {
        (subject as t_2).b(this)
    }

    override fun b(owner: z_2) {
    }

    private fun handleAny(owner: z_2) {
    }

    private fun handleChange(owner: z_2) {
    }

    private fun handleCreate(owner: z_2) {
    }

    private fun handleDestroy(owner: z_2) {
    }

    private fun handleOther(owner: z_2) {
    }

    private fun handlePause(owner: z_2) {
    }

    private fun handleResume(owner: z_2) {
    }

    private fun handleStateChange(owner: z_2) {
    }

    private fun handleStart(owner: z_2) {
    }

    private fun handleStop(owner: z_2) {
    }

    override fun start() {
        (subject as t_2).a(this)
    }

    override suspend fun awaitReady() {
        f5_2.c(subject as t_2)
    }

    override fun verify() {
    }
}
