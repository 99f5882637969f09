/*
 * Runs one coroutine state machine that serves many suspend blocks, with kind choosing the branch.
 * Kinds 0 to 15 each have their own branch, and any other kind takes the final Uri branch. Callers
 * go through invoke, which gets a fresh copy from create and runs invokeSuspend on it. At label 0,
 * each branch passes the incoming value to gh.a_2.f, sets label to 1, starts one suspending call
 * and returns early if that call suspends. When resumed at label 1, the branch checks the value
 * again and finishes. receiver and arg hold each branch's inputs, and label is the only progress
 * state.
 */
package app.datastore

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.measurement.c6_2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import g1.b1_2
import g1.r0_2
import app.tasks.v2_2
import app.book.ui.ReadingProgress
import io.ktor.utils.io.h1_2
import io.ktor.utils.io.m_2
import java.util.Objects
import kotlin.jvm.internal.c0_2
import pk.a0_2
import pk.f1_2
import pl.mp.library.appbase.custom.disableHide
import pl.mp.library.appbase.custom.enableHide
import pl.mp.library.book.BookActivity
import pl.mp.library.book.data.BookPref
import pl.mp.library.book.network.BookWorker
import pl.mp.library.book.room.BookDatabase
import q8.k
import r0.h_2
import ra.g_2
import rf.d_2
import rk.w_2
import s3.i_2
import app.flow2.j1
import app.flow2.x0_2
import app.flow2.y0_2
import tk.e_2
import tk.v_2
import tk.x_2
import vh.n_2
import book.q_2
import y2.z_2

/** Suspend body shared by several call sites; [kind] selects the one that runs. */
class MultiTaskSuspendLambda(
    var receiver: Any?,
    val arg: Any?,
    completion: kh.c_2?,
    val kind: Int
) : mh.j_2(2, completion), n_2 {
    /**
     * 0 means the branch has not started, and 1 means its suspending call is under way, so a
     * resumed run skips straight to the finishing code. Any other value leads to h3.a_2.o with the
     * resume-before-invoke message, and the branch yields null.
     */
    var label = 0

    /**
     * Leaves receiver null; create fills it in for the kinds that take the invocation value as
     * their receiver.
     */
    constructor(arg: Any?, completion: kh.c_2?, kind: Int) : this(null, arg, completion, kind)

    override fun create(value: Any?, completion: kh.c_2): kh.c_2 {
        // Each call builds a new instance with label 0, so progress from an earlier run is not
        // carried over. For example, with kind 11, create("x", c) gives a copy whose receiver is
        // "x", and branch 11 then emits it. Kinds outside the listed set keep their constructor
        // receiver and ignore value.
        return when (kind) {
            // These bodies take the invocation argument as their receiver.
            4, 5, 6, 8, 9, 11, 13, 15 -> {
                val lambda = MultiTaskSuspendLambda(arg, completion, kind)
                lambda.receiver = value
                lambda
            }
            else -> MultiTaskSuspendLambda(receiver, arg, completion, kind)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be a continuation. The copy starts with gh.z_2.a as its incoming value, and that
        // value reaches the label 0 check.
        val result = (create(p1, p2 as kh.c_2) as MultiTaskSuspendLambda).invokeSuspend(gh.z_2.a)
        // The kind 6 body never completes normally.
        return if (kind == 6) lh.a_2.COROUTINE_SUSPENDED else result
    }

    public override fun invokeSuspend(o: Any?): Any? {
        return when (kind) {
            // Kind 0 looks up arg in the store's current data. The value returned by y0_2.n over
            // the data flow is cast to s5.a_2? and queried with c(arg). If that value is null, or
            // c returns null, the branch yields -1L, so an absent entry reads as -1.
            0 -> {
                var result = o
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val flow = (receiver as DataStoreHolder).dataStoreDelegate.getData()
                        label = 1
                        result = y0_2.n(flow, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (result as s5.a_2?)?.c(arg as s5.c_2) ?: -1L
            }
            // Kind 1 waits for g_2.d on the receiver and arg, discards its result and completes
            // with gh.z_2.a.
            1 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        label = 1
                        val result = g_2.d(receiver as h_2, arg as cp.j_2, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                gh.z_2.a
            }
            2 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val oVar = receiver as d_2
                        // Looks up the context element under key pk.x_2.t. If there is none, or
                        // its b() check is false, eb.b_2 is thrown before a is called.
                        val job = oVar.coroutineContext.r(pk.x_2.t) as f1_2?
                        if (job == null || !job.b()) throw eb.b_2()
                        label = 1
                        // Kinds 2 and 3 return their call's result as is, whether it is a value or
                        // COROUTINE_SUSPENDED. On resumption, label 1 returns the resumed value o
                        // unchanged.
                        oVar.a(arg as md.c_2, this)
                    }
                    1 -> {
                        gh.a_2.f(o)
                        o
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val w = (receiver as i_2).w
                        label = 1
                        w.b(arg as s3.c_2, this)
                    }
                    1 -> {
                        gh.a_2.f(o)
                        o
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Kind 4 writes through arg into the s channel of the receiver passed to invoke. Kind
            // 15 repeats this body exactly.
            4 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val oVar = receiver as h1_2
                        val writer = arg as jg.e_2
                        val channel = oVar.s
                        // The channel has already been read, so clearing receiver before
                        // suspending keeps the h1_2 from being held while the write is pending.
                        this.receiver = null
                        label = 1
                        val result = writer.e(channel, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                gh.z_2.a
            }
            5 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val scope = receiver as w_2
                        val flow = arg as j1
                        // Kind 5 collects arg with an on.d_2 collector built around the scope that
                        // was passed to invoke.
                        val collector = on.d_2(scope, 2)
                        label = 1
                        flow.a(collector, this)
                        lh.a_2.COROUTINE_SUSPENDED
                    }
                    1 -> {
                        gh.a_2.f(o)
                        gh.z_2.a
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            6 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val collector = receiver as sk.j_2
                        // Each run creates a fresh x_2 and wraps it, together with the collector,
                        // in the sk.w_2 that is handed to the flow.
                        val booleanRef = kotlin.jvm.internal.x_2()
                        val flow: x0_2 = arg as x_2
                        label = 1
                        flow.a(sk.w_2(booleanRef, collector, 1), this)
                        lh.a_2.COROUTINE_SUSPENDED
                    }
                    1 -> {
                        gh.a_2.f(o)
                        o6.v_2.c()
                        null
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            7 -> {
                // activity is read before the label switch, so the code after the switch has it
                // whether the query finished at once or after a resume.
                val activity = arg as BookActivity
                var result = o
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        // wm.c_2.r parses the bundle; its a and b fields supply the id and name
                        // for the query, which is run through h7.j_2.o on daoImpl.a.
                        val pVar = wm.c_2.r(receiver as Bundle)
                        val dao = BookDatabase.a.c(activity).b()
                        val id = pVar.a
                        val name = pVar.b
                        label = 1
                        val daoImpl = dao as q_2
                        result = h7.j_2.o(
                            daoImpl.a,
                            this,
                            wo.p_2(id, name, null, daoImpl)
                        )
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The query result must be a Boolean. true re-enables hiding of the collapsing
                // toolbar and shows the bottom navigation. false disables hiding and leaves the
                // bottom navigation's visibility unchanged.
                if (result as Boolean) {
                    (activity.binding.v as CollapsingToolbarLayout).enableHide()
                    (activity.binding.u as BottomNavigationView).visibility = View.VISIBLE
                } else {
                    (activity.binding.v as CollapsingToolbarLayout).disableHide()
                }
                gh.z_2.a
            }
            // Kinds 8, 9 and 10 each make one call and finish with gh.z_2.a. Kind 8 calls d with
            // the scope from invoke, kind 9 calls h with the collector from invoke, and kind 10
            // calls a on its stored receiver with arg as the collector.
            8 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val scope = receiver as w_2
                        val flow = arg as e_2
                        label = 1
                        val result = flow.d(scope, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                gh.z_2.a
            }
            9 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val collector = receiver as sk.j_2
                        val flow = arg as tk.f_2
                        label = 1
                        val result = flow.h(collector, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                gh.z_2.a
            }
            10 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val oVar = receiver as sk.i_2
                        val collector = arg as v_2
                        label = 1
                        val result = oVar.a(collector, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                gh.z_2.a
            }
            11 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        // Kind 11 emits the value passed to invoke, which create stored as
                        // receiver, into the collector held in arg.
                        val value = receiver
                        val collector = arg as sk.j_2
                        label = 1
                        val result = collector.emit(value, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                gh.z_2.a
            }
            12 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val oVar = receiver as z_2
                        // Kind 12 builds an r0_2 from arg and 2 and runs it through v2_2.d against
                        // the receiver.
                        val block = r0_2(arg as b1_2, 2)
                        label = 1
                        val result = v2_2.d(oVar, block, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                gh.z_2.a
            }
            13 -> {
                val worker = arg as BookWorker
                // The scope is the value passed to invoke, may be null, and is used only to derive
                // the log tag.
                val scope = receiver as a0_2?
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val application = tm.a_2.b
                        // If no application is available, the branch calls h3.a_2.o with a message
                        // that the KoinApplication has not been started and yields null.
                        if (application != null) {
                            val registry = application.c.d
                            val reflection = c0_2.a
                            val baseLogger = pn.b_2.t(reflection, q8.i_2::class.java, registry, null, null) as q8.i_2
                            // When c6_2.t yields null for the scope, the tag falls back to
                            // "Unknown".
                            val tag: String = c6_2.t(scope, reflection) ?: "Unknown"
                            val config = baseLogger.a
                            val logger = q8.i_2(config, tag)
                            val minSeverity = config.a()
                            val severity = k.Info
                            // The message is logged only when the configured minimum severity
                            // compares at or below Info; a minimum above Info suppresses it.
                            if (minSeverity.compareTo(severity) <= 0) {
                                logger.b(tag, "Starting update work", null, severity)
                            }
                            val forceUpdate = worker.inputData.a("force_update")
                            val inputData = worker.inputData
                            val value = inputData.a_3.get("book_info")
                            // A missing or non-Int book_info becomes 0. That 0 selects the
                            // clear-all path under force_update and is also passed to the updater.
                            val id = if (value is Int) value else 0
                            // With force_update, id 0 clears every stored book preference. Any
                            // other id removes only the record of that book.
                            if (forceUpdate) {
                                if (id != 0) {
                                    // Every stored entry is cast to String and parsed as
                                    // ReadingProgress. Only the first entry whose id matches is
                                    // removed, and nothing is removed if none matches.
                                    val key = BookPref.a.a().firstOrNull { ReadingProgress.deserialize(it as String).id == id } as String?
                                    if (key != null) {
                                        BookPref.a.a().remove(key)
                                    }
                                } else {
                                    BookPref.a.a().clear()
                                }
                            }
                            // The updater is built whether or not force_update is set, and the
                            // flag goes to start. If the application context is null,
                            // Objects.requireNonNull throws before the updater is built.
                            val updater = vo.d_2(Objects.requireNonNull(worker.applicationContext), id)
                            this.receiver = null
                            label = 1
                            // start's return value becomes the branch result, COROUTINE_SUSPENDED
                            // included. After resuming, label 1 returns the resumed value.
                            updater.start(forceUpdate, this)
                        } else {
                            h3.a_2.o("KoinApplication has not been started")
                            null
                        }
                    }
                    1 -> {
                        gh.a_2.f(o)
                        o
                    }
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            14 -> {
                // Kind 14 takes the writer from receiver and the channel from arg, the reverse of
                // kinds 4 and 15.
                val channel = arg as m_2
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val writer = receiver as jg.e_2
                        label = 1
                        val result = writer.e(channel, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // k is reached only after e has returned normally, either at once or after
                // resuming. If e throws, k is not called.
                channel.k()
                gh.z_2.a
            }
            15 -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        val oVar = receiver as h1_2
                        val writer = arg as jg.e_2
                        val channel = oVar.s
                        this.receiver = null
                        label = 1
                        val result = writer.e(channel, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                gh.z_2.a
            }
            else -> {
                when (label) {
                    0 -> {
                        gh.a_2.f(o)
                        // Any kind not listed above ends up here: K on the receiver's a is called
                        // with the Uri from arg, and the branch finishes with gh.z_2.a.
                        val loader = (receiver as z6.a_2).a
                        val uri = arg as Uri
                        label = 1
                        val result = loader.K(uri, this)
                        if (result === lh.a_2.COROUTINE_SUSPENDED) return result
                    }
                    1 -> gh.a_2.f(o)
                    else -> {
                        h3.a_2.o("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                gh.z_2.a
            }
        }
    }
}
