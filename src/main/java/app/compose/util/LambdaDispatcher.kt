/*
 * Bundles nine one-argument callbacks into one Function1 class. The selector chooses the branch,
 * the captured arguments sit in valueA to valueD, and the call's own input arrives as p1. The
 * branches step a repeating transition each frame and feed animation steps into scrolling or
 * flinging. They also sum item extents from a layout result, build pin pad grid items, read from a
 * byte channel, hand an entry to a navigator, register a callback with a registry, and track a
 * per-date counter in preferences. Selector 0 works with ActionTask selector 0, which sets
 * restartPending for the frame loop here to consume.
 */
package app.compose.util

import android.os.Bundle
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import pl.mp.library.appbase.compose.pinPadGridItems

class LambdaDispatcher : Function1<Any?, Any?> {
    @JvmField
    val selector: Int

    @JvmField
    val valueA: Any?

    @JvmField
    val valueB: Any?

    @JvmField
    val valueC: Any?

    @JvmField
    val valueD: Any?

    constructor(
        list: ArrayList<Int>?,
        previouslyComposedNearbyItemsNotPlaced: Ref.IntRef,
        visibleItems: List<*>,
        nearestRangeState: Int,
        measureContext: p0.p_2,
    ) {
        // This constructor always gives selector 3, with the list, counter, visible items and grid
        // state in valueA to valueD.
        selector = 3
        valueA = list
        valueB = previouslyComposedNearbyItemsNotPlaced
        valueC = visibleItems
        valueD = measureContext
    }

    constructor(animation: Any?, state: Any?, velocityVector: Any?, scope: Any?, sel: Int) {
        selector = sel
        valueA = animation
        valueB = state
        valueC = velocityVector
        valueD = scope
    }

    /**
     * The Ref.FloatRef goes into valueC, which selectors 1 and 2 read as the previous animation
     * value.
     */
    constructor(offset: Ref.FloatRef, first: Any?, second: Any?, third: Any?, sel: Int) {
        selector = sel
        valueC = offset
        valueA = first
        valueB = second
        valueD = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val playTimeHolder = valueA as q1.w0_2
                val transition = valueB as RepeatingTransition
                val durationScaleRef = valueC as Ref.FloatRef
                val scope = valueD as pk.a0_2
                val frameTimeNanos = p1 as Long
                val playTimeState = playTimeHolder.value as q1.n2_2?
                val playTime = if (playTimeState != null) (playTimeState.value as Number).toLong() else frameTimeNanos
                val startTimeNanos = transition.startTimeNanos
                val animations = transition.animations
                // Restart every animation when the transition starts or the duration scale changes
                if (startTimeNanos == Long.MIN_VALUE || durationScaleRef.element != durationScale(scope.coroutineContext)) {
                    transition.startTimeNanos = frameTimeNanos
                    val content = animations.s
                    val size = animations.u
                    for (index in 0 until size) {
                        (content[index] as RepeatingAnimationState).restartPending = true
                    }
                    durationScaleRef.element = durationScale(scope.coroutineContext)
                }
                val scale = durationScaleRef.element
                if (scale == 0.0f) {
                    // Animations are disabled: jump straight to the target values
                    val content = animations.s
                    val size = animations.u
                    for (index in 0 until size) {
                        val state = content[index] as RepeatingAnimationState
                        val target = state.animation.targetValue
                        state.valueState.value = target
                        state.restartPending = true
                    }
                } else {
                    // Elapsed time is divided by the duration scale: a start of 1_000_000_000, a
                    // play time of 1_500_000_000 and a scale of 2.0 give 250_000_000.
                    val scaledPlayTime = ((playTime - transition.startTimeNanos) / scale).toLong()
                    val content = animations.s
                    val size = animations.u
                    var allFinished = true
                    for (index in 0 until size) {
                        val state = content[index] as RepeatingAnimationState
                        if (!state.isFinished) {
                            state.transition.refreshNeeded.value = false
                            if (state.restartPending) {
                                state.restartPending = false
                                // Taking the offset at the first step after a restart makes that
                                // animation's own play time begin at 0.
                                state.playTimeOffset = scaledPlayTime
                            }
                            val animationPlayTime = scaledPlayTime - state.playTimeOffset
                            val current = state.animation.valueAt(animationPlayTime)
                            state.valueState.value = current
                            val animation = state.animation
                            // Finished states are skipped on later frames until something clears
                            // isFinished again.
                            state.isFinished = y6.a_2.i(animation, animationPlayTime)
                        }
                        if (!state.isFinished) {
                            allFinished = false
                        }
                    }
                    // With no animations, allFinished stays true, so isRunning becomes false.
                    transition.isRunning.value = !allFinished
                }
                Unit
            }

            1 -> {
                val previousValue = valueC as Ref.FloatRef
                val scrollScope = valueA as i0.g2_2
                val velocity = valueB as Ref.FloatRef
                val run = p1 as RunningAnimation
                // Only the change since the last step is scrolled, and previousValue moves to the
                // new value however much was consumed.
                val delta = (run.valueState.value as Number).toFloat() - previousValue.element
                val consumed = scrollScope.a(delta)
                previousValue.element = (run.valueState.value as Number).toFloat()
                velocity.element = (run.converter.fromVector.invoke(run.velocityVector) as Number).toFloat()
                // More than 0.5 left unconsumed stops the run: a delta of 10 with 9.2 consumed
                // leaves 0.8 and cancels it.
                if (abs(delta - consumed) > 0.5f) {
                    run.runningState.value = false
                    run.onCancel.invoke()
                }
                Unit
            }

            2 -> {
                val previousValue = valueC as Ref.FloatRef
                val flingBehavior = valueA as b7.c_2
                val scrollScope = valueB as i0.i2_2
                val shouldStop = valueD as d.b_2
                val run = p1 as RunningAnimation
                val valueState = run.valueState
                val onCancel = run.onCancel
                val runningState = run.runningState
                val delta = (valueState.value as Number).toFloat() - previousValue.element
                // When b1_2.a accepts delta, nothing is scrolled and previousValue stays where it
                // is, so this delta is added into the next step's delta.
                if (!i0.b1_2.a(delta)) {
                    // A step whose remainder after flingBehavior.c is not accepted by b1_2.a stops
                    // the run at once and skips shouldStop.
                    if (!i0.b1_2.a(delta - flingBehavior.c(scrollScope, delta))) {
                        runningState.value = false
                        onCancel.invoke()
                        return Unit
                    }
                    previousValue.element += delta
                }
                // shouldStop sees the accumulated value after each step.
                if (shouldStop.invoke(previousValue.element) as Boolean) {
                    runningState.value = false
                    onCancel.invoke()
                }
                Unit
            }

            3 -> {
                val list = valueA as MutableList<Int>?
                val counter = valueB as Ref.IntRef
                val items = valueC as List<*>
                val gridState = valueD as p0.p_2
                val layoutInfo = p1 as q0.u0_2
                val placeables = layoutInfo.e
                // With no placeables, count is 0 and the list receives 0.
                val count = if (placeables != null) placeables.b() else 0
                var total = 0
                for (index in 0 until count) {
                    val orientation = gridState.q
                    val vertical = i0.i1.Vertical
                    val current = layoutInfo.e
                    var packedSize = 0L
                    val extent: Long
                    // Packed size: vertical extent in the low 32 bits, horizontal extent in the high 32 bits
                    if (orientation == vertical) {
                        if (current != null) {
                            // Example: a packed value of 0x0000006400000032 gives 50 in the
                            // vertical case and 100 otherwise; a null layoutInfo.e leaves
                            // packedSize at 0.
                            packedSize = current.d(index)
                        }
                        extent = 0xffffffffL and packedSize
                    } else {
                        if (current != null) {
                            packedSize = current.d(index)
                        }
                        extent = packedSize shr 32
                    }
                    total += extent.toInt()
                }
                if (list != null) {
                    list.add(total)
                }
                // counter goes up by one on each call until it reaches items.size, then stays
                // there.
                if (counter.element != items.size) {
                    counter.element++
                }
                Unit
            }

            // Returns whatever pinPadGridItems returns for the captured list and callbacks, with
            // p1 as its last argument.
            4 -> pinPadGridItems(
                valueA as List<String>,
                valueB as () -> Unit,
                valueC as () -> Unit,
                valueD as (String) -> Unit,
                p1 as p0.s_2,
            )

            5 -> {
                val bytesRead = valueA as Ref.IntRef
                val channel: ReadableByteChannel = valueB as km.i_2
                val requestData = valueC as md.c_2
                val context = valueD as kh.g_2
                val buffer = p1 as ByteBuffer
                val read: Int
                try {
                    // bytesRead changes only after a successful read, and ReadableByteChannel.read
                    // returns -1 at end of stream, which is stored as it is.
                    read = channel.read(buffer)
                } catch (error: Throwable) {
                    var cause = error
                    // Prefer the coroutine's cancellation cause over the raw read failure
                    val cancellation = runCatching { pk.c0_2.u(context).F() }.getOrNull() as CancellationException?
                    if (cancellation != null) {
                        cause = cancellation
                    }
                    // A SocketTimeoutException is wrapped by uf.d1_2.b together with requestData,
                    // and any other cause is rethrown unchanged; runCatching swallows failures of
                    // the cancellation lookup itself.
                    throw if (cause is SocketTimeoutException) uf.d1_2.b(requestData, cause) else cause
                }
                bytesRead.element = read
                Unit
            }

            6 -> {
                val handled = valueA as Ref.BooleanRef
                val navigator = valueB as t6.e_2
                val destination = valueC as o6.x_2
                val args = valueD as Bundle?
                val entry = p1 as o6.i_2
                // handled is set before navigator.a runs, so it stays true even if that call
                // throws.
                handled.element = true
                navigator.a(destination, args, entry, hh.r_2.s)
                Unit
            }

            7 -> {
                val holder = valueA as u0.s0_2
                val registry = valueB as u3.y_2
                val key = valueC as u3.x_2
                val owner = valueD as u3.j_2
                // A callback is registered only when holder.b() is true, but every call returns a
                // new u0.b0_2.
                if (holder.b()) {
                    val callbackTarget = holder.d
                    val callbackInput = holder.v
                    val callbackOutput = holder.w
                    val entryRef = Ref.ObjectRef<u3.c0_2>()
                    val callback = ao.l_2(callbackTarget, callbackInput, entryRef, 24)
                    val store = registry.a
                    store.g(key, owner, callback, callbackOutput)
                    val entry = u3.c0_2(registry, store)
                    registry.b.set(entry)
                    // entryRef is filled after the callback is built, so the callback reaches the
                    // entry through the reference rather than at creation.
                    entryRef.element = entry
                    holder.e = entry
                }
                u0.b0_2()
            }

            else -> {
                val storage = valueA as xd.g_2
                val date = valueB as String
                val userAgent = valueC as String
                val userAgentKey = valueD as s5.c_2
                val prefs = p1 as s5.a_2
                val lastDateKey = xd.g_2.d
                // On the same date as the last stored one, the count is left alone. The date is
                // added to the userAgentKey set, under a lock on storage, only when storage.e
                // finds a key whose a differs from userAgent.
                if ((lc.c_2.z(prefs, lastDateKey, "") as String) == date) {
                    val storedKey = storage.e(prefs, date)
                    if (storedKey != null && storedKey.a != userAgent) {
                        synchronized(storage) {
                            storage.h(prefs, date)
                            // The stored set is copied into a new HashSet before the add, so the
                            // set read from prefs is not changed in place.
                            val dates = HashSet(lc.c_2.z(prefs, userAgentKey, HashSet<String>()) as Collection<String>)
                            dates.add(date)
                            prefs.f(userAgentKey, dates)
                        }
                    }
                } else {
                    val countKey = xd.g_2.c
                    val storedCount = lc.c_2.z(prefs, countKey, 0L) as Long
                    // The counter goes through storage.a when the next value would be 30: a stored
                    // 29 is written as storage.a(prefs) + 1, and a stored 5 is written as 6.
                    val count = if (storedCount + 1L == 30L) storage.a(prefs) else storedCount
                    val dates = HashSet(lc.c_2.z(prefs, userAgentKey, HashSet<String>()) as Collection<String>)
                    dates.add(date)
                    prefs.f(userAgentKey, dates)
                    prefs.f(countKey, count + 1L)
                    // The date is written last, so the next call on the same date takes the first
                    // branch.
                    prefs.f(lastDateKey, date)
                }
                null
            }
        }
    }
}
