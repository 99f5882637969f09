/*
 * Runs one of many suspendable bodies from a single class: resumeCase values 0 to 28 each select a
 * body inside invokeSuspend, and any other value selects the preferences-edit body at the end.
 * invoke builds a fresh runner through create and starts its body with gh.z_2.a as the first
 * result. Before each suspending call, a body stores its next step in label and returns the
 * suspension marker. A later call to invokeSuspend with the awaited value enters the branch for
 * that label and carries on. firstArg, secondArg and label are the only state a body keeps between
 * steps, and several bodies reuse firstArg as a scratch slot while suspended.
 */
package app.tasks

import app.licence.Licence
import app.licence.LicenceType
import app.licence.UserAccount
import android.util.Log
import app.callbacks.c6_2
import app.callbacks.f9
import org.json.JSONException
import org.json.JSONObject
import pl.mp.empendium.ui.MainActivity
import pl.mp.library.appbase.custom.CustomMpApplicationKt
import pl.mp.library.appbase.network.DownloadTask
import pl.mp.library.appbase.network.MoveDbTask
import pl.mp.library.appbase.network.UnpackTask
import pl.mp.library.tnm.ActivityMain
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.Function1

/**
 * Coroutine bodies shared by several call sites: [resumeCase] picks the body,
 * [label] records where a suspended body continues.
 */
class SuspendTaskRunner(
    @JvmField var firstArg: Any?,
    @JvmField val secondArg: Any?,
    completion: kh.c_2?,
    @JvmField val resumeCase: Int
) : mh.j_2(2, completion), vh.n_2 {
    /**
     * Resume point of the running body. It is 0 on first entry, and each body sets it just before
     * a call that may suspend, so that the next invokeSuspend skips the finished steps. A label a
     * body does not expect goes to the branch that calls h3.a_2.o with the "resume before invoke"
     * message and returns null.
     */
    @JvmField var label: Int = 0

    /**
     * Leaves firstArg null. create uses this constructor for the bodies that fill firstArg
     * themselves, either from the invocation value or as a slot kept across a suspension.
     */
    constructor(secondArg: Any?, completion: kh.c_2?, resumeCase: Int) : this(null, secondArg, completion, resumeCase)

    /**
     * Gives each invocation its own runner, so label and any scratch value in firstArg start clean
     * and never leak between runs. The cases fall into three groups. For example, resumeCase 3
     * called with a writer scope gets a copy whose firstArg is that scope. Case 13 gets a copy
     * with firstArg null. Case 0 keeps the firstArg it was built with.
     */
    override fun create(value: Any?, completion: kh.c_2): kh.c_2 {
        return when (resumeCase) {
            // these bodies receive the invocation argument in firstArg
            3, 4, 7, 11, 20, 22, 25, 27 -> {
                val runner = SuspendTaskRunner(secondArg, completion, resumeCase)
                runner.firstArg = value
                runner
            }
            // These bodies write their own values into firstArg while suspended (case 13 a pending
            // failure, 17 the unpacked list, 26 the block), so they must start with it empty
            // rather than inherit the template's value.
            13, 17, 26 -> SuspendTaskRunner(secondArg, completion, resumeCase)
            else -> SuspendTaskRunner(firstArg, secondArg, completion, resumeCase)
        }
    }

    /**
     * Entry point for the two-argument function type. p1 becomes the invocation value handed to
     * create, and p2 must be the completion. The new runner's body then starts at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as kh.c_2) as SuspendTaskRunner).invokeSuspend(gh.z_2.a)
    }

    /**
     * Dispatches first on resumeCase and then on label. The return value is either the suspension
     * marker, which means "call again with the awaited value", or the body's final result. On
     * every entry the incoming result goes through gh.a_2.f before the body uses it.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = lh.a_2.COROUTINE_SUSPENDED
        when (resumeCase) {
            // Two steps in order: wait on the job in firstArg through j0, then call d on
            // secondArg. A resume at label 1 skips the wait, and a resume at label 2 returns
            // straight away.
            0 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val job = firstArg as pk.f1_2
                        label = 1
                        // If j0 finishes without suspending, control falls out of the inner when
                        // and moves to the second step in the same call.
                        if (job.j0(this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    2 -> {
                        gh.a_2.f(result)
                        return gh.z_2.a
                    }
                    else -> {
                        // Shared fallback for a label this body never sets. The same pattern
                        // recurs in every case.
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val next = secondArg as l1_2
                label = 2
                if (next.d(this) === suspended) return suspended
                return gh.z_2.a
            }
            // A timed fallback. It waits 1000 ms, and only when that wait returns does it log that
            // neither network callback arrived and push a not-met state into the producer in
            // secondArg. If the wait never completes, nothing is sent.
            1 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        label = 1
                        if (pk.c0_2.o(1000L, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                e8.w_2.e().a(
                    i8.j_2.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (secondArg as rk.w_2).k(i8.b_2(7))
                return gh.z_2.a
            }
            // Closes the resource in secondArg on every way out. That covers normal completion
            // after the join, and an exception from j0 or from the resumed result, which is
            // rethrown after the close.
            2 -> {
                val resource = secondArg as mg.d_2
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        try {
                            val job = firstArg as pk.f1_2
                            label = 1
                            if (job.j0(this) === suspended) return suspended
                        } catch (e: Throwable) {
                            resource.close()
                            throw e
                        }
                    }
                    1 -> try {
                        gh.a_2.f(result)
                    } catch (e: Throwable) {
                        resource.close()
                        throw e
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Normal path: the join has finished, so the resource is released before the body
                // completes.
                resource.close()
                return gh.z_2.a
            }
            // Copies everything from the writer scope's source into the channel, then calls c on
            // the channel as a second step. firstArg is cleared before each suspension, so the
            // parked runner no longer references the scope.
            3 -> {
                val channel = secondArg as io.ktor.utils.io.m_2
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val writerScope = firstArg as io.ktor.utils.io.e1_2
                        val source = writerScope.s
                        firstArg = null
                        label = 1
                        // Long.MAX_VALUE is passed as the limit argument, so the copy is not
                        // capped by a smaller number.
                        if (io.ktor.utils.io.q0_2.g(source, channel, Long.MAX_VALUE, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    2 -> {
                        gh.a_2.f(result)
                        return gh.z_2.a
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                firstArg = null
                label = 2
                // Runs only after the copy has returned, so the channel's c call follows all
                // copied data.
                if (channel.c(this) === suspended) return suspended
                return gh.z_2.a
            }
            // Registers a fresh listener with the tracker's controller and then parks until the
            // producer closes. On close, the handler built from the tracker and listener runs. The
            // controller's set of listeners is shared with every other collector of the same
            // tracker.
            4 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val producer = firstArg as rk.w_2
                        val tracker = secondArg as j8.b_2
                        val listener = j8.a_2(tracker, producer)
                        val controller = tracker.a
                        // The lock on controller.c makes the add, the size check and the start of
                        // tracking one step with respect to other threads that change the same
                        // listener set.
                        synchronized(controller.c) {
                            // A state is pushed only when add reports a new entry. A listener
                            // already in the set gets no initial value.
                            if ((controller.e as LinkedHashSet<Any?>).add(listener)) {
                                // the first listener starts tracking
                                if ((controller.e as LinkedHashSet<Any?>).size == 1) {
                                    // Only the listener that grows the set to size 1 reads the
                                    // initial state and starts tracking. Later listeners reuse the
                                    // stored controller.d.
                                    controller.d = controller.c()
                                    e8.w_2.e().a(
                                        k8.g_2.a,
                                        controller.javaClass.simpleName + ": initial state = " + controller.d
                                    )
                                    controller.e()
                                }
                                // tracker.e on the stored state chooses between i8.b_2 with the
                                // tracker's d() value and the constant i8.a_2.a. Either way the
                                // new listener receives a current value at once instead of waiting
                                // for a change.
                                val state: i8.c_2 = if (tracker.e(controller.d)) i8.b_2(tracker.d()) else i8.a_2.a
                                producer.k(state)
                            }
                        }
                        val onClose = ao.e_2(21, secondArg as j8.b_2, listener)
                        label = 1
                        // Suspends until the producer is closed. The handler built from the
                        // tracker and listener runs at that point.
                        if (ci.g0_2.k(producer, onClose, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Returns a Boolean rather than gh.z_2.a. The result is true only when the account has
            // a licence of the given type and its token is non-null and non-empty. For example, a
            // null licence gives false, a token "" gives false, and a token "x" gives true.
            5 -> {
                val licence: Any?
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val account = firstArg as UserAccount
                        val licenceType = secondArg as LicenceType
                        label = 1
                        licence = account.getLicence(licenceType, this)
                        if (licence === suspended) return suspended
                    }
                    1 -> {
                        gh.a_2.f(result)
                        // On resume, the awaited value is the licence that getLicence produced.
                        licence = result
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val found = licence as Licence?
                var hasToken = false
                if (found != null) {
                    val token = found.token
                    if (token != null && token.length > 0) {
                        hasToken = true
                    }
                }
                return hasToken
            }
            // Collects the flow held in firstArg into a collector that gathers into a new list
            // together with secondArg. The body finishes only through a later resume at label 1.
            6 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val collected = ArrayList<Any?>()
                        val flow = (firstArg as k0.i_2).a
                        val collector = androidx.room.n_2(3, collected, secondArg as q1.w0_2)
                        label = 1
                        // the collection is always treated as suspended
                        sk.x0_2.j(flow, collector, this)
                        // The marker is returned whatever the collect call produced, so completion
                        // depends on the resume with label 1 that returns gh.z_2.a.
                        return suspended
                    }
                    1 -> {
                        gh.a_2.f(result)
                        return gh.z_2.a
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Collects owner.G.a with a collector bound to the owner and the invocation scope in
            // firstArg. It completes only through a resume at label 1.
            7 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val scope = firstArg as pk.a0_2
                        val owner = secondArg as k1.a_2
                        val flow = owner.G.a
                        val collector = androidx.room.n_2(4, owner, scope)
                        label = 1
                        // the collection is always treated as suspended
                        sk.x0_2.j(flow, collector, this)
                        return suspended
                    }
                    1 -> {
                        gh.a_2.f(result)
                        return gh.z_2.a
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Animates the animatable taken from firstArg's c towards 0.0f with the spec in
            // secondArg, and completes once that animation call returns.
            8 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val animatable = (firstArg as eh.o_2).c as b0.c_2
                        val spec = secondArg as b0.j_2
                        label = 1
                        if (b0.c_2.c(animatable, 0.0f, spec, this, 12) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Moves the offset back to zero, then sets the boolean state flag c.b to false and
            // runs the Runnable in secondArg. The delta is 0 minus the current value, so an offset
            // of 40f is moved by -40f.
            9 -> {
                val unit = gh.z_2.a
                val state = firstArg as k3.d_2
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val offset = state.f
                        label = 1
                        val moved = offset.b(0.0f - offset.b, this)
                        // Any non-marker result is replaced by unit, so only a real suspension
                        // leaves early. Both the direct path and the label 1 resume then reach the
                        // flag reset and the Runnable.
                        if ((if (moved !== suspended) unit else moved) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (state.c.b as q1.f1_2).setValue(false)
                (secondArg as Runnable).run()
                return unit
            }
            // Animates the animatable in firstArg towards 1.0f with the spec in secondArg. It
            // mirrors case 8, which targets 0.0f.
            10 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val animatable = firstArg as b0.c_2
                        val spec = secondArg as b0.g1_2
                        label = 1
                        if (b0.c_2.c(animatable, 1.0f, spec, this, 12) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Collects the flow in secondArg through a wrapper around the collector passed in at
            // invocation, so each value reaches that collector by way of eo.j_2.
            11 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val collector = firstArg as sk.j_2
                        val flow = secondArg as sk.y_2
                        val wrapped = eo.j_2(collector, 2)
                        label = 1
                        if (flow.a(wrapped, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Reads from the client's source with a handler that writes into the channel in
            // secondArg. An rk.t_2 thrown at start or on resume is caught, and the body still
            // returns unit, so that exception ends the body as normal completion.
            12 -> {
                val unit = gh.z_2.a
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        try {
                            val client = ((firstArg as ln.m_2).d as gh.h_2).value as ln.t_2
                            val channel = secondArg as rk.i_2
                            label = 1
                            val source = client.c
                            val handler = ln.h_2(channel)
                            var received = source.a_3.f(handler, this)
                            // Any non-marker result is replaced by unit, so only the marker makes
                            // the next check return early.
                            if (received !== suspended) {
                                received = unit
                            }
                            if ((if (received !== suspended) unit else received) === suspended) return suspended
                        } catch (e: rk.t_2) {
                            // ends quietly
                        }
                    }
                    1 -> try {
                        gh.a_2.f(result)
                    } catch (e: rk.t_2) {
                        // ends quietly
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Joins owner.v and then invokes onDone with an event for the owner whether the join
            // succeeded or threw. A failed join is kept in firstArg across the callback's
            // suspension (label 3) and rethrown afterwards. An rk.t_2 from the callback is
            // swallowed on every path.
            13 -> {
                val owner = secondArg as vf.c_2
                val onDone = owner.u as androidx.room.l0_2
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        try {
                            val job: pk.m1_2 = owner.v as pk.s1_2
                            label = 1
                            if (job.j0(this) === suspended) return suspended
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        gh.a_2.f(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    2 -> {
                        try {
                            gh.a_2.f(result)
                        } catch (e: rk.t_2) {
                            // ignored
                        }
                        return gh.z_2.a
                    }
                    3 -> {
                        // Recovers the join failure saved before the callback suspended, so it can
                        // be rethrown once the callback finishes.
                        val pending = firstArg as Throwable
                        try {
                            gh.a_2.f(result)
                        } catch (e: rk.t_2) {
                            // ignored
                        }
                        throw pending
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // the callback runs whether or not the join failed
                if (failure != null) {
                    try {
                        val event = ln.e_2(owner)
                        // Stored in firstArg because the local variable does not survive a
                        // suspension, and the label 3 branch needs it to rethrow.
                        firstArg = failure
                        label = 3
                        if (onDone.invoke(event, this) === suspended) return suspended
                    } catch (e: rk.t_2) {
                        // ignored
                    }
                    // Reached when the callback completed without suspending or threw rk.t_2. The
                    // original join failure still propagates.
                    throw failure
                }
                try {
                    val event = ln.e_2(owner)
                    label = 2
                    if (onDone.invoke(event, this) === suspended) return suspended
                } catch (e: rk.t_2) {
                    // ignored
                }
                return gh.z_2.a
            }
            // If the condition holds at the start, it calls tooltipState.c with PreventUserInput
            // and waits. It then checks the condition again, because it may have changed during
            // the wait, and calls a() only when b() is true and the condition is now false.
            14 -> {
                val condition = firstArg as j2.z_2
                val tooltipState = secondArg as f9
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        if (condition.a()) {
                            label = 1
                            if (tooltipState.c(g0.g1_2.PreventUserInput, this) === suspended) return suspended
                        }
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (tooltipState.b() && !condition.a()) {
                    tooltipState.a()
                }
                return gh.z_2.a
            }
            // Reads the subscriber map and stops with a log if no subscriber's a.b() is true.
            // Otherwise it waits for settings.b, then decides whether to register a lifecycle
            // listener on initializer.a. Labels 0 and 1 run the map step, and label 2 skips
            // straight to the enabled check.
            15 -> {
                val initializer = firstArg as me.o_2
                val settings = initializer.b
                if (label != 2) {
                    val subscribers: Any?
                    if (label == 0) {
                        gh.a_2.f(result)
                        label = 1
                        subscribers = ne.c_2.a.b(this)
                        if (subscribers === suspended) return suspended
                    } else if (label == 1) {
                        gh.a_2.f(result)
                        subscribers = result
                    } else {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val values: Iterable<*> = (subscribers as Map<*, *>).values
                    // An empty map makes any return false, so no subscribers at all takes this
                    // same early exit.
                    if (!values.any { (it as gd.j_2).a.b() }) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return gh.z_2.a
                    }
                    label = 2
                    if (settings.b(this) === suspended) return suspended
                } else {
                    gh.a_2.f(result)
                }
                // The local setting wins when non-null, the remote one is used only when the local
                // one is null, and true is the default when both are null. For example, local null
                // with remote false means disabled, while local true overrides remote false.
                var enabled = true
                val localEnabled = settings.a.a()
                if (localEnabled != null) {
                    enabled = localEnabled
                } else {
                    val remoteEnabled = settings.b.a()
                    if (remoteEnabled != null) {
                        enabled = remoteEnabled
                    }
                }
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = initializer.a
                    val listener = l2.a_2(21)
                    app.a()
                    app.j.add(listener)
                }
                return gh.z_2.a
            }
            // Tries to update the data store for the session manager. If that call throws an
            // Exception, it logs the message and, when sessionManager.e accepts the session data,
            // applies a fallback update with FALLBACK. Labels 1 and 2 resume after the store call
            // and after the fallback call.
            16 -> {
                val sessionData = secondArg as me.h0_2
                val sessionManager = firstArg as me.z0_2
                var failure: Exception? = null
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        try {
                            val dataStore = sessionManager.e
                            val update = me.x0_2(sessionManager, null, 1)
                            label = 1
                            if (dataStore.a(update, this) === suspended) return suspended
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    1 -> try {
                        gh.a_2.f(result)
                    } catch (e: Exception) {
                        failure = e
                    }
                    2 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A successful store update skips the fallback entirely. Only a caught Exception
                // leads here.
                if (failure != null) {
                    Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + failure.message)
                    if (sessionManager.e(sessionData)) {
                        val details = sessionManager.b.a(sessionData.a)
                        // Replaces h with a copy of the session data carrying the new details,
                        // before the launch and the fallback call that both use them.
                        sessionManager.h = me.h0_2.a(sessionData, details, null, null, 4)
                        val lifecycle = sessionManager.c
                        // Launches c6_2 for the lifecycle in a scope built from lifecycle.e and
                        // does not wait for it, so it may still be running when the fallback call
                        // below starts.
                        pk.c0_2.B(pk.c0_2.c(lifecycle.e), null, null, c6_2(lifecycle, details, null), 3)
                        label = 2
                        if (me.z0_2.a(sessionManager, details.a, me.w0_2.FALLBACK, this) === suspended) return suspended
                    }
                }
                return gh.z_2.a
            }
            // Downloads an archive, unpacks it, and moves a database from it named "tnm_data". It
            // then removes the "download" fragment and calls onDataReady. Each step feeds the
            // next, and labels 1, 2 and 3 resume after the download, the unpack and the move.
            17 -> {
                val activity = secondArg as ActivityMain
                if (label != 3) {
                    val unpacked: Any?
                    if (label != 2) {
                        val archivePath: Any?
                        if (label == 0) {
                            gh.a_2.f(result)
                            val downloadTask = DownloadTask(activity, "https://data.example/files/mobile/tnm_data_1.gz", true)
                            downloadTask.sendProgressTitle("CHECKING")
                            label = 1
                            archivePath = downloadTask.start(this)
                            if (archivePath === suspended) return suspended
                        } else if (label == 1) {
                            gh.a_2.f(result)
                            archivePath = result
                        } else {
                            h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Objects.requireNonNull throws NullPointerException when the download
                        // yields no path, so unpacking never starts with null.
                        val unpackTask = UnpackTask(activity, Objects.requireNonNull<String>(archivePath as String?))
                        label = 2
                        unpacked = unpackTask.unpack(this)
                        if (unpacked === suspended) return suspended
                    } else {
                        gh.a_2.f(result)
                        unpacked = result
                    }
                    // The unpacked value must be a List, and hh.m_2.q1 on that list must yield the
                    // String path handed to the move.
                    val moveTask = MoveDbTask(activity, hh.m_2.q1(unpacked as List<*>) as String, "tnm_data")
                    // Keeps the unpacked list in firstArg while the move suspends. create starts
                    // this case with firstArg null.
                    firstArg = unpacked
                    label = 3
                    if (moveTask.move(this) === suspended) return suspended
                } else {
                    gh.a_2.f(result)
                }
                // The fragment tagged "download" is removed through a transaction only if it is
                // present. Without it, only onDataReady runs.
                val downloadFragment = activity.supportFragmentManager.F("download")
                if (downloadFragment != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                    transaction.n(downloadFragment)
                    transaction.l()
                }
                ActivityMain.dataState
                activity.onDataReady()
                return gh.z_2.a
            }
            // Builds an alert record, writes it to the output, calls g on the output, and in every
            // case finishes by calling m0 on the session's job u. Labels 1 and 2 resume after the
            // write and after the output call.
            18 -> {
                val output = secondArg as io.ktor.utils.io.n0_2
                val session = firstArg as ng.a0_2
                val sessionJob = session.u
                // An unknown label is rejected before the try, so m0 is not called on this path.
                if (label < 0 || label > 2) {
                    h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    gh.a_2.f(result)
                }
                // The try covers both writes, so an exception from building, writing or the output
                // call still calls m0 on the session job before it is rethrown.
                try {
                    if (label != 2) {
                        if (label == 0) {
                            // sends the close alert record
                            val packet = il.a_2()
                            ng.n_2.t
                            packet.F(1.toByte())
                            ng.o_2.t
                            packet.F(0.toByte())
                            val record = ng.h0_2(ng.j0.Alert, ng.r0_2.TLS12, packet)
                            // When session.A is set, the record is passed through the value of
                            // session.y before writing. Otherwise it is written as built.
                            val outgoing = if (session.A) (session.y.value as og.e_2).a(record) else record
                            label = 1
                            if (so.m_2.L(output, outgoing, this) === suspended) return suspended
                        } else {
                            gh.a_2.f(result)
                        }
                        label = 2
                        if (output.g(this) === suspended) return suspended
                    } else {
                        gh.a_2.f(result)
                    }
                } catch (e: Throwable) {
                    (sessionJob as pk.h1_2).m0()
                    throw e
                }
                (sessionJob as pk.h1_2).m0()
                return gh.z_2.a
            }
            // Hands the source in secondArg to the store from firstArg's v under the key "feeds",
            // then completes.
            19 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val store = (firstArg as nn.d_2).v as nn.l_2
                        val source = secondArg as ln.m_2
                        label = 1
                        if (store.b("feeds", source, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Emits a failure item to the collector only when the cause in secondArg is non-null.
            // A null cause completes at once without emitting anything.
            20 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val collector = firstArg as sk.j_2
                        val cause = secondArg as Throwable?
                        if (cause != null) {
                            val failed = mn.o_2(cause, mn.s_2.b)
                            label = 1
                            if (collector.emit(failed, this) === suspended) return suspended
                        }
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Saves the licence in secondArg to the account that the given MainActivity resolves
            // to, then completes.
            21 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val account = CustomMpApplicationKt.getAccount(firstArg as MainActivity)
                        val licence = secondArg as Licence
                        label = 1
                        if (account.saveLicence(licence, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Passes the list in secondArg and the invocation scope in firstArg to jd.t1_2.b, then
            // completes.
            22 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val scope = firstArg as o5.j_2
                        val items = secondArg as List<*>
                        label = 1
                        if (jd.t1_2.b(items, scope, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Chooses how to run the message's update from the store's current state. A d_2 state
            // runs the update at once. An s0_2 or c1_2 state identical to message.c first calls
            // x_2.e and then runs the update. A g0_2 state throws its b. An r0_2 state takes the
            // error path and returns null, and any other state calls tn.n_2.f and returns null.
            23 -> {
                val message = secondArg as o5.i0_2
                val store = firstArg as o5.x_2
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val state = store.h.b()
                        if (state is o5.d_2) {
                            val transform = message.a
                            val context = message.d
                            label = 1
                            // The update's value, or the marker, is returned directly. A resume at
                            // label 1 returns the awaited value unchanged.
                            return store.h().b(o5.u_2(store, context, transform, null), this)
                        }
                        if (state !is o5.s0_2 && state !is o5.c1_2) {
                            if (state is o5.g0_2) {
                                throw state.b
                            }
                            if (state is o5.r0_2) {
                                h3.a_2.o("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                return null
                            }
                            tn.n_2.f()
                            return null
                        }
                        // An identity check: only the exact state object carried in the message
                        // may proceed. Any other s0_2 or c1_2 state throws its b.
                        if (state !== message.c) {
                            throw (state as o5.s0_2).b
                        }
                        label = 2
                        // After x_2.e returns, control leaves the when and reaches the update at
                        // label 3. A resume at label 2 takes the same route.
                        if (o5.x_2.e(store, this) === suspended) return suspended
                    }
                    1 -> {
                        gh.a_2.f(result)
                        return result
                    }
                    2 -> gh.a_2.f(result)
                    3 -> {
                        gh.a_2.f(result)
                        return result
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val transform = message.a
                val context = message.d
                label = 3
                return store.h().b(o5.u_2(store, context, transform, null), this)
            }
            // Calls the block in firstArg with the value b of the d_2 state in secondArg. Its
            // result, or the marker, is passed straight through, and a label 1 resume returns the
            // awaited value.
            24 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val block = firstArg as vh.n_2
                        val value = (secondArg as o5.d_2).b
                        label = 1
                        return block.invoke(value, this)
                    }
                    1 -> {
                        gh.a_2.f(result)
                        return result
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Runs x_2.c on the store in secondArg with the message given at invocation in
            // firstArg, then completes.
            25 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val message = firstArg as o5.i0_2
                        val store = secondArg as o5.x_2
                        label = 1
                        if (o5.x_2.c(store, message, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Drains the channel worker.v, handing each received item to the block in worker.u.
            // After each item the shared counter in worker.w is decremented, and the body returns
            // when it reaches 0. With a counter of 3 and no other changes to it, three items are
            // handled. A counter of 0 or less at the start takes the check-failed path.
            26 -> {
                val worker = secondArg as com.google.firebase.messaging.r_2
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        if (((worker.w as ig.b_2).s as AtomicInteger).get() <= 0) {
                            h3.a_2.o("Check failed.")
                            return null
                        }
                    }
                    1 -> {
                        // At label 1 the awaited value is the item just received, and the block
                        // comes back from firstArg, where it was kept during the receive.
                        val block: vh.n_2 = firstArg as SuspendTaskRunner
                        gh.a_2.f(result)
                        firstArg = null
                        label = 2
                        if (block.invoke(result, this) === suspended) return suspended
                        // Same stop test as in the loop: decrementing to 0 ends the body. Any
                        // other value continues into the loop for the next item.
                        if (((worker.w as ig.b_2).s as AtomicInteger).decrementAndGet() == 0) {
                            return gh.z_2.a
                        }
                    }
                    2 -> {
                        gh.a_2.f(result)
                        if (((worker.w as ig.b_2).s as AtomicInteger).decrementAndGet() == 0) {
                            return gh.z_2.a
                        }
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // handles received items until the shared counter drops to zero
                while (true) {
                    // Checks the scope's context on every pass before receiving, so the loop does
                    // not keep taking items once pk.c0_2.p throws.
                    pk.c0_2.p((worker.t as pk.a0_2).coroutineContext)
                    val block: vh.n_2 = worker.u as SuspendTaskRunner
                    val channel = worker.v as rk.i_2
                    // The block is kept in firstArg while the receive may suspend, and cleared
                    // before the block runs.
                    firstArg = block
                    label = 1
                    val item = channel.c(this)
                    if (item === suspended) return suspended
                    firstArg = null
                    label = 2
                    if (block.invoke(item, this) === suspended) return suspended
                    if (((worker.w as ig.b_2).s as AtomicInteger).decrementAndGet() == 0) {
                        return gh.z_2.a
                    }
                }
            }
            // Parses the optional "app_quality" fields of the fetched JSON and writes a config
            // built from them to the settings cache. A missing object or missing keys leave the
            // values null, and a JSONException is logged while any values already read are kept.
            27 -> {
                val fetcher = secondArg as pe.c_2
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val json = firstArg as JSONObject
                        Log.d("FirebaseSessions", "Fetched settings: $json")
                        var sessionsEnabled: Boolean? = null
                        var samplingRate: Double? = null
                        var sessionTimeout: Int? = null
                        var cacheDuration: Int? = null
                        if (json.has("app_quality")) {
                            val quality = json.get("app_quality") as JSONObject
                            try {
                                sessionsEnabled = if (quality.has("sessions_enabled")) quality.get("sessions_enabled") as Boolean else null
                                samplingRate = if (quality.has("sampling_rate")) quality.get("sampling_rate") as Double else null
                                sessionTimeout = if (quality.has("session_timeout_seconds")) quality.get("session_timeout_seconds") as Int else null
                                if (quality.has("cache_duration")) {
                                    cacheDuration = quality.get("cache_duration") as Int
                                }
                            } catch (e: JSONException) {
                                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                            }
                        }
                        val settingsCache = fetcher.e
                        // The cache duration falls back to pe.c_2.g when the JSON has none. For
                        // example, JSON without "cache_duration" stores pe.c_2.g in the config.
                        val duration = cacheDuration ?: pe.c_2.g
                        // Stamps the config with the current c of me.d1_2.a(), which the cache
                        // receives alongside the parsed values.
                        val now = me.d1_2.a().c
                        val config = pe.g_2(sessionsEnabled, samplingRate, sessionTimeout, duration, now)
                        label = 1
                        if (settingsCache.c(config, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            // Collects the flow in firstArg through a collector wrapping secondArg, then
            // completes.
            28 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val flow = firstArg as sk.i_2
                        val collector = q1.l2_2(secondArg as q1.l1_2, 1)
                        label = 1
                        if (flow.a(collector, this) === suspended) return suspended
                    }
                    1 -> gh.a_2.f(result)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return gh.z_2.a
            }
            else -> {
                // Edits preferences through the data store in storage.c while the flag storage.b
                // is set. The flag is reset after success and on every exception, and a nested
                // edit that finds the flag set takes the error path and returns null. The body
                // returns the updated preferences, not gh.z_2.a.
                val storage = firstArg as qd.c_2
                val editing = storage.b
                var updated: Any? = null
                when (label) {
                    0 -> {
                        gh.a_2.f(result)
                        val current = editing.get()
                        // The comparison with true means a null or false flag both let the edit
                        // proceed.
                        if (current == true) {
                            h3.a_2.o("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                            return null
                        }
                        // The flag is set before the store call and stays set while it is
                        // suspended, so another edit started in that window takes the error path.
                        editing.set(true)
                        try {
                            val dataStore = storage.c
                            val transform = h7.a_2(secondArg as Function1<*, *>, null)
                            label = 1
                            updated = ra.g_2.v(dataStore, transform, this)
                            if (updated === suspended) return suspended
                        } catch (e: Throwable) {
                            editing.set(false)
                            throw e
                        }
                    }
                    1 -> try {
                        gh.a_2.f(result)
                        updated = result
                    } catch (e: Throwable) {
                        editing.set(false)
                        throw e
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A failed cast to s5.a_2 also resets the flag before the exception propagates.
                val preferences = try {
                    updated as s5.a_2
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
                editing.set(false)
                return preferences
            }
        }
    }
}
