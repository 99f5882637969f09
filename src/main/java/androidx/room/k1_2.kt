// SuspendLambda, throwOnFailure and collectionSizeOrDefault are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.util.Log
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.pin.CacheRepository
import app.pin.FlowCollectorAdapter
import app.icd.IcdRepository
import app.icd.SessionsCoroutine
import java.io.EOFException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.callbacks.m3_2
import app.callbacks.x8_2
import app.licence.LicenceType
import pl.mp.empendium.gabinet.GabinetActivity
import pl.mp.empendium.main.PremiumActivity
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.local.AppDbDao
import pl.mp.library.appbase.network.RemoteUrlProvider
import pl.mp.library.tnm.ActivityMain
import app.coroutines.TaskLambda
import app.datastore.DataStoreHolder
import app.debugmenu.DebugSettingsFragment

/**
 * One coroutine body class whose behavior is picked by kind, 0 through 29, with all variants
 * sharing the single captured object. For most kinds, label is the resume point of the state
 * machine in invokeSuspend. Kinds 5, 7, 25 and 26 never suspend and read label as an integer
 * argument instead. Instances are built through the constructors, copied by create for each start,
 * and then driven by invoke or by resumption.
 */
class k1_2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction and copied unchanged by create, so every step of one run goes through
     * the same branch of invokeSuspend.
     */
    val kind: Int

    /**
     * Starts at 0 for a fresh run. Each suspending branch sets it to 1 (or 2) before the
     * suspending call, so a resume enters the matching case. For kinds 5, 7, 25 and 26 it carries
     * the argument passed through the four-argument constructor.
     */
    var label: Int = 0


    /**
     * The single object each kind works on. Its expected type depends on kind, and invokeSuspend
     * casts it, so a mismatched object fails with ClassCastException at the first step.
     */
    val captured: Any?


    constructor(function: Function1<Continuation<Unit>, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 13
        this.captured = function
    }


    /**
     * General form used by most kinds. It leaves label at 0, so the first invokeSuspend takes the
     * start branch.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.captured = captured
        this.kind = kind
    }


    /**
     * Used where label holds an argument rather than a resume point: kinds 5, 7, 25 and 26, as
     * create shows.
     */
    constructor(captured: Any?, label: Int, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.captured = captured
        this.label = label
        this.kind = kind
    }


    /**
     * Returns a fresh instance bound to completion, with the same kind and captured object, and
     * ignores value. Only kinds 5, 7, 25 and 26 copy label, because for them it is data. The other
     * kinds restart at label 0. Any kind outside 0 to 28 falls to the else arm and becomes 29. For
     * kinds 3, 9, 13, 14, 23 and 27 the cast happens here, so a wrong captured type throws before
     * anything runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> k1_2(captured, completion as Continuation<Any?>, 0)
        1 -> k1_2(captured, completion as Continuation<Any?>, 1)
        2 -> k1_2(captured, completion as Continuation<Any?>, 2)
        3 -> k1_2(captured as Context, completion as Continuation<Any?>, 3)
        4 -> k1_2(captured, completion as Continuation<Any?>, 4)
        5 -> k1_2(captured, label, completion as Continuation<Any?>, 5)
        6 -> k1_2(captured, completion as Continuation<Any?>, 6)
        7 -> k1_2(captured, label, completion as Continuation<Any?>, 7)
        8 -> k1_2(captured, completion as Continuation<Any?>, 8)
        9 -> k1_2(captured as GabinetActivity, completion as Continuation<Any?>, 9)
        10 -> k1_2(captured, completion as Continuation<Any?>, 10)
        11 -> k1_2(captured, completion as Continuation<Any?>, 11)
        12 -> k1_2(captured, completion as Continuation<Any?>, 12)
        13 -> k1_2(captured as Function1<Continuation<Unit>, Any?>, completion as Continuation<Any?>)
        14 -> k1_2(captured as PremiumActivity, completion as Continuation<Any?>, 14)
        15 -> k1_2(captured, completion as Continuation<Any?>, 15)
        16 -> k1_2(captured, completion as Continuation<Any?>, 16)
        17 -> k1_2(captured, completion as Continuation<Any?>, 17)
        18 -> k1_2(captured, completion as Continuation<Any?>, 18)
        19 -> k1_2(captured, completion as Continuation<Any?>, 19)
        20 -> k1_2(captured, completion as Continuation<Any?>, 20)
        21 -> k1_2(captured, completion as Continuation<Any?>, 21)
        22 -> k1_2(captured, completion as Continuation<Any?>, 22)
        23 -> k1_2(captured as ActivityMain, completion as Continuation<Any?>, 23)
        24 -> k1_2(captured, completion as Continuation<Any?>, 24)
        25 -> k1_2(captured, label, completion as Continuation<Any?>, 25)
        26 -> k1_2(captured, label, completion as Continuation<Any?>, 26)
        27 -> k1_2(captured as ConstraintTrackingWorker, completion as Continuation<Any?>, 27)
        28 -> k1_2(captured, completion as Continuation<Any?>, 28)
        else -> k1_2(captured, completion as Continuation<Any?>, 29)
    }


    /**
     * Starts a run with p2 as the completion: it builds a new instance through create, so this
     * instance's own label is never touched. It then feeds the first step a successful Unit. p1
     * only reaches create, where it is ignored. The return is either the finished value or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as k1_2).invokeSuspend(Result.success(Unit))

    /**
     * Dispatches first on kind, then on label. The common two-state shape is: at label 0, rethrow
     * any failure, set label to 1, and call the suspending function with this as continuation. If
     * that call returns COROUTINE_SUSPENDED, return it. The later resume comes back with label 1
     * and returns the delivered value or rethrows its failure. Any label not handled by a branch
     * throws IllegalStateException.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Compared by identity (===) against each call's return to tell suspension apart from a
        // value that arrived at once.
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // When f completes without suspending, the branch returns Unit at once and
                        // the label-1 case is never entered.
                        if ((captured as t1_2).f(this) === suspended) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            1 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // I0 is called as a static-style function taking the captured instance and
                        // this continuation.
                        if (b0.d1_2.I0(captured as b0.d1_2, this) === suspended) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            2 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The try covers the suspending call, so an rk.t_2 thrown synchronously is
                        // logged rather than propagated. The branch then returns the Int result of
                        // Log.e instead of Unit.
                        try {
                            label = 1
                            if (c6.e_2.a(captured as c6.e_2, this) === suspended) {
                                return suspended
                            }
                            Unit
                        } catch (e: rk.t_2) {
                            // The log tag and message are the same in both labels, so a failure
                            // looks the same whether it came before or after suspension.
                            return Log.e("GlanceRemoteViewService", "Error when trying to start session for list items", e)
                        }
                    }

                    1 -> {
                        // On resume, throwOnFailure rethrows the delivered exception inside this
                        // try, so an rk.t_2 failure from the suspended call is also logged and
                        // swallowed. Other exception types propagate.
                        try {
                            result.throwOnFailure()
                            Unit
                        } catch (e: rk.t_2) {
                            return Log.e("GlanceRemoteViewService", "Error when trying to start session for list items", e)
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            3 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Kind 3 keeps only the app widget providers that belong to this app's own
                        // package and collects their class names.
                        val context = captured as Context
                        val manager = c6.c_2(context)
                        // Set before any work because the only suspension point is the call
                        // further down. Nothing between here and that call can suspend.
                        label = 1
                        val packageName = context.packageName
                        val installedProviders = manager.b.installedProviders
                        val list = ArrayList<AppWidgetProviderInfo>()
                        for (element in installedProviders) {
                            // Matching is by package name only. For example, providers from this
                            // package and from another app yield just this package's entries, and
                            // an empty install list gives an empty set.
                            if (element.provider.packageName == packageName) {
                                list.add(element)
                            }
                        }
                        // collectionSizeOrDefault returns the list's exact size here because list
                        // is a Collection, so classNames never resizes.
                        val classNames = ArrayList<String?>(list.collectionSizeOrDefault(10))
                        for (info in list) {
                            classNames.add(info.provider.className)
                        }
                        // toSet removes duplicate class names and keeps iteration order. A null
                        // class name would be kept as a single null entry.
                        val set = classNames.toSet()
                        // The set is wrapped with c6.b_2 together with null and 0 and handed to a
                        // on manager.c's value. The lazy-like value is read here, at the moment of
                        // the call.
                        if ((manager.c.value as o5.f_2).a(c6.b_2(set, null, 0), this) === suspended) return suspended
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            4 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // The value read returns is the result of the whole coroutine when no
                        // suspension happens. After a resume, the same value arrives through
                        // result in label 1.
                        val read = (captured as io.ktor.utils.io.u_2).h(1, this)
                        if (read === suspended) {
                            return suspended
                        }
                        read
                    }

                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            5 -> {
                // Kind 5 has no suspension points; label is the target amount that buffer.u must
                // reach. The loop reads from source into buffer until buffer.u is at least label
                // or a read reports the end.
                val reader = captured as ch.c_2
                val source = reader.b
                val buffer = reader.d
                result.throwOnFailure()
                var l = 0L
                // l starts at 0, so the loop runs while buffer.u is below label. If buffer.u
                // already meets label, nothing is read and l stays 0, which skips the closing
                // block.
                while (buffer.u < label && l >= 0) {
                    // Reset to -1 before each read, so an EOFException leaves l at -1 and both
                    // ends the loop and triggers the close. For example, with label 8 and buffer.u
                    // 3, reads repeat until buffer.u is at least 8 or a read gives -1 or throws.
                    l = -1L
                    try {
                        l = source.X(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                    }
                }
                // Only an exact -1 closes the source, calls m0 on reader.e and replaces reader.c.
                // Any other negative result also ends the loop but skips this block.
                if (l == -1L) {
                    source.close()
                    reader.e.m0()
                    reader.c = io.ktor.utils.io.v0_2(null)
                }

                return Unit
            }

            6 -> {
                val repository = captured as CacheRepository
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The flow is built from the database-like object repository.a.a, a
                        // one-element array holding the string "ewus_response", and i1(27). Each
                        // emission goes to a FlowCollectorAdapter with mode 0 bound to the
                        // repository.
                        val flow = vo.e_2.i(repository.a.a, arrayOf("ewus_response"), i1(27))
                        val flowCollector = FlowCollectorAdapter(0, repository)
                        label = 1
                        // The coroutine finishes only when this collection completes. While the
                        // flow keeps emitting, it stays suspended here.
                        if (flow.a(flowCollector, this) === suspended) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            7 -> {
                // Kind 7 passes no continuation and never suspends itself. label is forwarded as
                // an argument to c2.s_2 together with the dao and 1, and the result of h7.j_2.n is
                // returned as is.
                result.throwOnFailure()
                val dao = (captured as IcdRepository).a
                return h7.j_2.n(dao.a, false, true, c2.s_2(dao, label, 1))
            }

            8 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // Whatever q returns becomes the coroutine's result, both on the direct
                        // path and through getOrNull after a resume.
                        val value = (captured as pk.p_2).q(this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    }

                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            9 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Uses the application context instead of the activity itself when reading
                        // from eo.m_2.b.
                        val applicationContext = (captured as GabinetActivity).applicationContext
                        val transform = SessionsCoroutine(2, 1, null)
                        label = 1
                        // The first element of eo.m_2.a_3 picks what a returns from the context.
                        // It is cast to o5.f_2 and passed with a SessionsCoroutine transform
                        // (arguments 2, 1, null) to ra.g_2.v.
                        if (ra.g_2.v(
                                eo.m_2.b.a(applicationContext, eo.m_2.a_3[0]) as o5.f_2,
                                transform,
                                this
                            ) === suspended
                        ) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            10 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Three fresh z_2 holders are created for each run and shared only with
                        // the m1_2 collector below, so state kept in them does not carry over
                        // between runs.
                        val ref = kotlin.jvm.internal.z_2()
                        val ref2 = kotlin.jvm.internal.z_2()
                        val ref3 = kotlin.jvm.internal.z_2()
                        val owner = captured as g0.g0_2
                        val flow = owner.G.a
                        val collector = m1_2(
                            ref,
                            ref2,
                            ref3,
                            owner,
                            1
                        )
                        label = 1
                        // The return value of j is discarded and the branch returns
                        // COROUTINE_SUSPENDED unconditionally. Reaching label 1 therefore depends
                        // on this continuation being resumed from elsewhere.
                        sk.x0_2.j(flow, collector, this)
                        suspended
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            11 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // The captured g0.l0_2 is passed with a null second argument. Only
                        // completion or failure of ra.g_2.d matters; its value is dropped.
                        if (ra.g_2.d(captured as g0.l0_2, null, this) === suspended) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            12 -> {
                // Kind 12 is an endless loop with two suspension points. Label 1 is the wait on
                // the channel state.Q, and label 2 is the wait through q1.r_2.v(context). Each
                // resume restarts the loop at its top.
                val state = captured as g0.e1_2
                // Resuming from the channel wait skips straight to the loop, which checks state.L
                // again.
                if (label == 1) {
                    result.throwOnFailure()
                } else {
                    when (label) {
                        0 -> {
                            result.throwOnFailure()
                        }

                        // Resuming after the frame wait finishes that iteration's remaining work:
                        // it calls d on the listener and then moves to the channel wait.
                        2 -> {
                            result.throwOnFailure()
                            val listener = state.L
                            if (listener != null) {
                                (listener as g0.r1_2).d()
                            }
                        }

                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Label 0 and label 2 both check the channel before entering the loop,
                    // matching the order in the loop body: listener step first, channel wait
                    // second.
                    val channel = state.Q
                    if (channel != null) {
                        label = 1
                        if (channel.c(this) === suspended) return suspended
                    }
                }
                // There is no normal exit. The coroutine ends only by suspension followed by
                // cancellation, or by an exception. When state.L and state.Q are both null, the
                // loop repeats without suspending.
                while (true) {
                    if (state.L != null) {
                        val frameBlock = c2.a_2(26)
                        label = 2
                        // Awaits through q1.r_2.v on this coroutine's context, with a block built
                        // from c2.a_2(26) wrapped by c2.b_2.
                        if (q1.r_2.v(context).a(c2.b_2(frameBlock, 1), this) === suspended)
                            return suspended
                        // state.L is read again after the wait, so a listener removed during the
                        // suspension is skipped and the nullable field is not cast.
                        val listener = state.L
                        if (listener != null) {
                            (listener as g0.r1_2).d()
                        }
                    }
                    val channel = state.Q
                    if (channel != null) {
                        label = 1
                        if (channel.c(this) === suspended) return suspended
                    }
                }
            }

            13 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // Kind 13 delegates entirely to the wrapped function, passing this as its
                        // continuation. Its value is dropped and Unit is returned.
                        if ((captured as Function1<Continuation<Unit>, Any?>).invoke(this) === suspended) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            14 -> {
                // Kind 14 has three states: label 0 requests a URL, label 1 receives it after
                // suspension, and label 2 is after the final call.
                val activity = captured as PremiumActivity
                val obj2: Any?
                when (this.label) {
                    0 -> {
                        result.throwOnFailure()
                        this.label = 1
                        // Asks RemoteUrlProvider for an altered form of the first fixed URL, using
                        // the activity as context.
                        obj2 = RemoteUrlProvider().getAlteredUrl(activity, "https://shop.example?appemp=03", this)
                        if (obj2 === suspended) {
                            return suspended
                        }
                    }

                    1 -> {
                        result.throwOnFailure()
                        // The URL delivered on resume joins the same path as a direct result
                        // below.
                        obj2 = result.getOrNull()
                    }

                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result falls back to the second fixed URL, so the task always gets a
                // non-null string.
                val s = obj2 as String?
                val url = s ?: "https://shop.example/?appemp=04"

                val block = TaskLambda(
                    activity,
                    url,
                    null,
                    11
                )

                // Set to 2 before the call, so a resume after N finishes through the label-2 case
                // and returns Unit.
                this.label = 2
                // The TaskLambda (mode 11, bound to activity and url) is run through pk.c0_2.N
                // with uk.m_2.a as first argument.
                if (pk.c0_2.N(uk.m_2.a, block, this) === suspended) {
                    return suspended
                }
                return Unit
            }

            15 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The channel is taken from the f field of the captured b7.c_2 and cast to
                        // rk.i_2. A different runtime type throws ClassCastException here.
                        val channel = (captured as b7.c_2).f as rk.i_2
                        label = 1
                        val block = androidx.lifecycle.k(
                            channel,
                            null,
                            26
                        )
                        // The result of pk.c0_2.n for the block becomes this coroutine's result.
                        val obj = pk.c0_2.n(block, this)
                        if (obj === suspended) {
                            return suspended
                        }
                        obj
                    }

                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            16 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // requireContext throws IllegalStateException when the fragment is not
                        // attached, so this branch must start while it is attached.
                        val context = (captured as DebugSettingsFragment).requireContext()
                        val account = getAccount(context)
                        label = 1
                        // The result of e for this licence type is returned as the coroutine's
                        // result.
                        val obj = account.e(
                            LicenceType.LEKI_PL,
                            this
                        )
                        if (obj === suspended) {
                            return suspended
                        }
                        obj
                    }

                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            17 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // Same call shape as kind 9, but the o5.f_2 is the captured object itself
                        // and the transform is built with 2, 3, null.
                        if (ra.g_2.v(captured as o5.f_2, SessionsCoroutine(2, 3, null), this) === suspended) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            18 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // Kind 18 calls b0.c_2.c on the e field of the captured m3_2. Kind 19
                        // makes the same call on the captured object itself, with identical
                        // arguments 0.0f, null, this and 14.
                        if (b0.c_2.c(
                                (captured as m3_2).e,
                                0.0f,
                                null,
                                this,
                                14
                            ) === suspended
                        ) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            19 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // Same call and arguments as kind 18, but on the captured b0.c_2 directly.
                        if (b0.c_2.c(
                                captured as b0.c_2,
                                0.0f,
                                null,
                                this,
                                14
                            ) === suspended
                        ) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            20 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Same pattern as kind 10, with one z_2 holder shared with an n_2
                        // collector (mode 6). The branch again returns COROUTINE_SUSPENDED
                        // regardless of j's return.
                        val ref = kotlin.jvm.internal.z_2()
                        val owner = captured as x8_2
                        val flow = owner.G.a
                        val collector = n_2(6, ref, owner)
                        label = 1
                        sk.x0_2.j(flow, collector, this)
                        suspended
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            21 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // Only completion or failure of the captured g1.t0_2 matters; its value is
                        // replaced with Unit.
                        if ((captured as g1.t0_2).invoke(this) === suspended) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            22 -> {
                val owner = captured as vf.c_2

                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // An rk.t_2 thrown while building or collecting the flow is swallowed, and
                        // the branch returns Unit. Other exceptions propagate.
                        try {
                            val source = owner.t as sk.u_2

                            val transform = ln.l_2(owner, null, 1)
                            // Each element of owner.t passes through the ln.l_2 transform before
                            // it reaches the FlowCollectorAdapter in mode 3.
                            val flow = sk.y_2(source, transform)

                            val flowCollector = FlowCollectorAdapter(3, owner)

                            label = 1

                            if (flow.a(flowCollector, this) === suspended) {
                                return suspended
                            }
                        } catch (e: rk.t_2) {
                        }
                        Unit
                    }

                    1 -> {
                        try {
                            // A failure delivered on resume is swallowed the same way when it is
                            // rk.t_2, so cancellation-style endings through that type finish with
                            // Unit.
                            result.throwOnFailure()
                        } catch (e: rk.t_2) {
                        }
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            23 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // ActivityMain.lock is read as a Lazy, so the first access to value
                        // creates the AppDbDao and later runs reuse the same instance.
                        val dao = (((captured as ActivityMain).lock as Lazy<*>).value as AppDbDao)
                        label = 1
                        // Queries favourites with type 7. The query result is returned as the
                        // coroutine's result.
                        val obj = dao.getAllFavsByType(
                            7,
                            this
                        )
                        if (obj === suspended) {
                            return suspended
                        }
                        obj
                    }

                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            24 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val repository = (captured as nn.d_2).v as nn.l_2
                        label = 1
                        // The string "feeds" is passed to a on the repository held in the v field
                        // of the captured nn.d_2, and its result is the coroutine's result.
                        val feeds = repository.a("feeds", this)
                        if (feeds === suspended) {
                            return suspended
                        }
                        feeds
                    }

                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            25 -> {
                // Kind 25 never suspends and treats label as the target index. It moves the
                // position holder to that index with offset 0.
                result.throwOnFailure()
                val state = captured as o0.u_2
                val index = label
                val position = state.e
                // Cached item state is reset only when the position actually changes. For example,
                // with index 5, a current index of 5 and offset 3, the offset differs, so d is
                // called and b is cleared. At index 5 with offset 0, the state is kept.
                if (position.b.h() != index || position.c.h() != 0) {
                    val itemState = state.n
                    itemState.d()
                    itemState.b = null
                }

                position.a(
                    index,
                    0
                )
                // Clearing e after setting the position runs on every call, including when the
                // position was already at the target.
                position.e = null
                val remeasure = state.k_2
                // The remeasure hook is optional. When it is null, only the stored position
                // changes.
                if (remeasure != null) {
                    remeasure.l()
                }


                return Unit
            }

            26 -> {
                // Same steps as kind 25, applied to a p0.x_2, whose position, item state and
                // remeasure hook live in the d, m and j fields.
                result.throwOnFailure()
                val state = captured as p0.x_2
                val index = label
                val position = state.d
                if (position.b.h() != index || position.c.h() != 0) {
                    val itemState = state.m
                    itemState.d()
                    itemState.b = null
                }
                position.a(
                    index,
                    0
                )
                position.e = null
                val remeasure = state.j
                if (remeasure != null) {
                    remeasure.l()
                }

                return Unit
            }

            27 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val constraintTrackingWorker = captured as ConstraintTrackingWorker
                        label = 1
                        // Delegates to the static-style helper b on ConstraintTrackingWorker,
                        // passing the captured worker and this continuation. Its result is
                        // returned as the coroutine's result.
                        val b = ConstraintTrackingWorker.b(constraintTrackingWorker, this)
                        if (b === suspended) {
                            return suspended
                        }
                        b
                    }

                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            28 -> {
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // The t field of the captured ja.q_2 is cast to b0.k and animated toward
                        // 0.0f.
                        val animatable = (captured as ja.q_2).t as b0.k
                        // The spec is built from the fixed arguments 0.0f, 400.0f, 0.5f and 1.
                        val spec = b0.d_2.p(
                            0.0f,
                            400.0f,
                            0.5f,
                            1
                        )

                        label = 1
                        // The final 8 is passed through to b0.d_2.i unchanged. The animation's
                        // result is dropped, and the branch returns Unit.
                        val animation = b0.d_2.i(animatable, 0.0f, spec, null, this, 8)
                        if (animation === suspended) {
                            return suspended
                        }
                        Unit
                    }

                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            else -> {
                // Kind 29, and any kind create mapped here, reads one value from the data flow of
                // the captured holder's c field and returns it as a map.
                val obj: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }

                    result.throwOnFailure()
                    obj = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val data = (captured as DataStoreHolder).c.data
                    label = 1
                    // sk.y0_2.n receives the flow and this continuation. Both its direct result
                    // and a resumed value pass through the same conversion below.
                    obj = sk.y0_2.n(data, this)
                    if (obj === suspended) {
                        return suspended
                    }
                }

                // A null value from the flow gives an empty map instead of null. Otherwise the map
                // comes from a on the preferences object.
                val preferences = obj as s5.a_2?
                return preferences?.a() ?: emptyMap<Any?, Any?>()
            }
        }
    }
}
