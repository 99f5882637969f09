/*
 * Bundles six deferred actions into one no-argument function. The selector picks the branch that
 * invoke runs, and four untyped slots carry that branch's arguments, which are cast back on each
 * call. The branches restart a repeating float animation, validate a PESEL and start an ewus
 * check, hide a bottom sheet, set its springs or build a new t6_2, and move a WorkManager job to
 * the foreground. Construction stores the arguments and nothing else, so all work happens in
 * invoke. It returns Unit for selectors 0 to 3, the new t6_2 for 4 and null for any other
 * selector.
 */
package app.compose.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.work.impl.foreground.SystemForegroundService
import app.garnebex.AuthenticateRequest
import app.pin.EwusCheckJob
import app.pin.EwusHistoryViewModel
import app.pin.PeselValidator
import app.secure.SecureStore
import java.util.UUID
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import app.callbacks.t6_2
import app.callbacks.u6_2
import app.callbacks.v3_2
import pl.mp.library.appbase.custom.Analytics

class ActionTask : Function0<Any?> {
    @JvmField
    val selector: Int

    /**
     * valueA to valueD have no fixed type, and their meaning depends on selector; invoke casts
     * them with as, so arguments that don't match the selector fail with a ClassCastException only
     * when invoked.
     */
    @JvmField
    val valueA: Any?

    @JvmField
    val valueB: Any?

    @JvmField
    val valueC: Any?

    @JvmField
    val valueD: Any?

    constructor(
        initialValue: Float,
        state: RepeatingAnimationState,
        targetValue: Float,
        spec: RepeatableSpec,
    ) {
        // The animation constructor always gives selector 0 and puts targetValue in valueB and
        // state in valueC, the same layout that branch 0 reads back.
        selector = 0
        valueA = initialValue
        valueC = state
        valueB = targetValue
        valueD = spec
    }

    constructor(animation: Any?, scope: Any?, pAnimation: Any?, target: Any?, sel: Int) {
        selector = sel
        valueA = animation
        valueB = scope
        valueC = pAnimation
        valueD = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                val initialValue = valueA as Float
                val state = valueC as RepeatingAnimationState
                val targetValue = valueB as Float
                val spec = valueD as RepeatableSpec
                // Only a changed start or target value rebuilds the animation, so repeated calls
                // with the same pair leave a running animation untouched.
                if (initialValue != state.initialValue || targetValue != state.targetValue) {
                    state.initialValue = initialValue
                    state.targetValue = targetValue
                    state.animation = TargetAnimation(spec, FloatConverter, initialValue, targetValue, null)
                    state.transition.refreshNeeded.value = true
                    // Clearing isFinished and setting restartPending makes the frame callback in
                    // LambdaDispatcher selector 0 step this state again and reset its
                    // playTimeOffset, so the new TargetAnimation plays from time zero.
                    state.isFinished = false
                    state.restartPending = true
                }
                Unit
            }

            1 -> {
                val viewModel = valueA as EwusHistoryViewModel
                val context = valueB as Context
                val peselState = valueC as q1.w0_2
                val errorState = valueD as q1.w0_2
                // Invalid input only writes the error text into errorState and starts nothing.
                if (PeselValidator.isValid(peselState.value as String)) {
                    val pesel = peselState.value as String
                    viewModel.lastResult = null
                    val checkResult = viewModel.checkResult
                    do {
                        val current = checkResult.value
                    } while (!checkResult.h(current, null))
                    val request = AuthenticateRequest(null, null, null, null, null, null)
                    // Settings come from prefs; missing keys give empty strings, except the user
                    // type, which defaults to LEK.
                    request.branchCode = viewModel.prefs().getString("ewusOWPref", "")
                    request.userType = viewModel.prefs().getString("ewusTypePref", "LEK")
                    request.providerId = viewModel.prefs().getString("ewusSwiadIdentPref", "")
                    request.login = viewModel.prefs().getString("ewusLoginPref", "")
                    // authRequest must be assigned before the secrets are read, because the next
                    // lines write the password and MFA code into viewModel.authRequest, not into
                    // the local request.
                    viewModel.authRequest = request
                    val store = SecureStore(context, viewModel.credentials.storeName.value as String)
                    viewModel.authRequest.password = store.read("pwd")
                    val mfaCode = store.read("mfa")
                    viewModel.authRequest.useMfaCode(mfaCode)
                    val scope = androidx.lifecycle.z0_2.h(viewModel)
                    pk.c0_2.B(scope, wk.d_2.u, null, EwusCheckJob(viewModel, pesel, context, null), 2)
                    val bundle = Bundle()
                    bundle.putString("app_module", "ewus")
                    Analytics.log(context, "ewus_check", bundle)
                } else {
                    errorState.value = "Niepoprawna d\u0142ugo\u015b\u0107 lub suma kontrolna numeru PESEL pacjenta"
                }
                Unit
            }

            2 -> {
                val sheetState = valueA as t6_2
                val scope = valueB as pk.a0_2
                val animatable = valueC as AnimatedValue
                val onHidden = valueD as Function0<*>
                // An Expanded sheet that also has a PartiallyExpanded anchor gets two calls, one
                // with the animatable through androidx.room.k1_2 and one with v3_2 in mode 0, and
                // returns without using onHidden.
                if (sheetState.c.g.value as u6_2 == u6_2.Expanded) {
                    val anchors = sheetState.c.d()
                    val partiallyExpanded = u6_2.PartiallyExpanded
                    if (anchors.a.containsKey(partiallyExpanded)) {
                        pk.c0_2.B(scope, null, null, androidx.room.k1_2(animatable, null, 19), 3)
                        pk.c0_2.B(scope, null, null, v3_2(sheetState, null, 0), 3)
                        return Unit
                    }
                }
                // Every other state runs v3_2 in mode 1 and passes onHidden, wrapped in
                // androidx.room.f0_2, to Z on the result.
                pk.c0_2.B(scope, null, null, v3_2(sheetState, null, 1), 3).Z(androidx.room.f0_2(5, onHidden))
                Unit
            }

            3 -> {
                val sheetState = valueA as t6_2
                val firstSpec = valueB as FloatSpringSpec
                val secondSpec = valueC as FloatSpringSpec
                val thirdSpec = valueD as FloatSpringSpec
                sheetState.d = firstSpec
                sheetState.e = secondSpec
                sheetState.b = thirdSpec
                Unit
            }

            4 -> {
                val positionalThreshold = valueA as Function0<Float>
                val velocityThreshold = valueB as Function0<Float>
                val initialValue = valueC as u6_2
                val confirmValueChange = valueD as Function1<u6_2, Boolean>
                // This is the only branch that returns something other than Unit or null: a new
                // t6_2 built from the two thresholds, the start value and the change check.
                t6_2(positionalThreshold, velocityThreshold, initialValue, confirmValueChange)
            }

            else -> {
                val updater = valueA as n8.q_2
                val workId = valueB as UUID
                val foregroundInfo = valueC as e8.n_2
                val context = valueD as Context
                // Specs are looked up by the UUID's string form; an unknown id, or one where
                // workSpec.b.a() is true, goes to the message branch below.
                val workSpecId = workId.toString()
                val workSpec = updater.c.e(workSpecId)
                if (workSpec != null && !workSpec.b.a()) {
                    val processor = updater.b
                    // While holding processor.k, the worker moves from map g to map f, and a wake
                    // lock is created and acquired only if processor.a holds none. The start
                    // intent from l8.a_2.b then goes through pa.a_2.E on API 26 and above, or
                    // through startService on older versions.
                    synchronized(processor.k) {
                        e8.w_2.e().f(f8.c_2.l, "Moving WorkSpec (" + workSpecId + ") to the foreground")
                        val worker = processor.g.remove(workSpecId) as f8.e0_2?
                        if (worker != null) {
                            if (processor.a == null) {
                                val wakeLock = n8.n_2.a(processor.b)
                                processor.a = wakeLock
                                wakeLock.acquire()
                            }
                            processor.f.put(workSpecId, worker)
                            val startIntent = l8.a_2.b(processor.b, ci.g0_2.v(worker.a), foregroundInfo)
                            val processorContext = processor.b
                            if (Build.VERSION.SDK_INT >= 26) {
                                pa.a_2.E(processorContext, startIntent)
                            } else {
                                processorContext.startService(startIntent)
                            }
                        }
                    }
                    // A separate ACTION_NOTIFY intent to SystemForegroundService carries the
                    // notification id, service type, notification, spec id and generation, and it
                    // is started whether or not a worker was found above.
                    val generationalId = ci.g0_2.v(workSpec)
                    l8.a_2.B
                    val intent = Intent(context, SystemForegroundService::class.java)
                    intent.setAction("ACTION_NOTIFY")
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                    intent.putExtra("KEY_GENERATION", generationalId.b)
                    context.startService(intent)
                } else {
                    // This branch is reached when the spec is missing or workSpec.b.a() holds, and
                    // it passes h3.a_2.o the setForegroundAsync ordering message.
                    h3.a_2.o(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.",
                    )
                }
                null
            }
        }
    }
}
