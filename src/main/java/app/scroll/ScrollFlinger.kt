/*
 * Turns scroll input into queued offsets and fling animations. onScrollEvent sums an event's
 * deltas, scales them by fling limits, asks the target to move, and on success queues the offset
 * on a channel. performFling drains that channel, scrolls, keeps animating while more offsets
 * arrive in time, feeds the per-axis velocity trackers, and finally launches a fling. The running
 * flag is true only while awaitAnimation runs, so onScrollEvent can report events as consumed
 * during an animation. The channel and trackers come only from the second constructor, which the
 * fling path needs; the first stores an API-chosen config byte array, an Executor and a File
 * instead.
 */
package app.scroll

import android.content.res.AssetManager
import android.os.Build
import android.view.ViewConfiguration
import app.animation.AnimationStates
import app.dispatch.MultiTypeHolder
import app.geometry.Offset
import app.input.ViewConfigHolder
import app.pointer.ScrollEvent
import app.tasks.FlingVelocity
import app.tasks.OffsetValue
import app.tasks.ScrollAnimation
import app.tasks.ScrollAxis
import app.tasks.ScrollChecks
import app.tasks.ScrollNode
import app.tasks.ScrollOffsetHelper
import app.tasks.ScrollState
import app.tracking.AxisVelocityTracker
import app.units.ScrollConfig
import app.velocity.VelocityMath
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

class ScrollFlinger {
    /**
     * Read by onScrollEvent as its result when no offset gets queued.
     */
    var running = false
    val scrollState: Any?
    val viewHolder: Any?

    val config: Serializable?
    var scrollConfig: Any? = null
    /**
     * Its first and second members are read as the x and y AxisVelocityTrackers by updateVelocity
     * and performFling.
     */
    var velocityTrackers: Any? = null

    var name: String? = null
    /**
     * With the second constructor this is the queue from onScrollEvent to performFling; the first
     * constructor stores a File here.
     */
    val channel: Any?

    constructor(
        manager: AssetManager,
        state: Executor,
        scrollState: InitCallback,
        name: String,
        f: File
    ) {
        // The Executor is stored as scrollState for postEvent, and the InitCallback as viewHolder
        // for openCompressedStream.
        this.scrollState = state
        this.viewHolder = scrollState
        this.name = name
        this.channel = f

        // Picks the config bytes for the running API level.
        val path: ByteArray? = when (Build.VERSION.SDK_INT) {
            in 24..30 -> {
                // Levels 24 to 30 are all matched: 26 and 27 have their own bytes, 28 to 30 share
                // Api28, and 24 and 25 share Api24.
                when (Build.VERSION.SDK_INT) {
                    26 -> FlingConfigs.Api26
                    27 -> FlingConfigs.Api27
                    28, 29, 30 -> FlingConfigs.Api28
                    24, 25 -> FlingConfigs.Api24
                    else -> null
                }
            }

            in 31..Int.MAX_VALUE -> {
                FlingConfigs.Api31
            }

            else -> {
                // Below API 24 no config bytes are chosen, so config is null.
                null
            }
        }
        this.config = path
    }

    constructor(
        scrollState: ScrollState,
        viewHolder: ViewConfigHolder,
        config: ScrollAnimation,
        scrollConfig: ScrollConfig
    ) {
        this.scrollState = scrollState
        this.viewHolder = viewHolder
        this.config = config
        this.scrollConfig = scrollConfig
        // A capacity of Int.MAX_VALUE makes the channel unlimited, so trySend in onScrollEvent
        // never fails for lack of room.
        this.channel = Channel<OffsetValue>(Int.MAX_VALUE)
        this.velocityTrackers = MultiTypeHolder(20)
    }

    fun updateVelocity(offsetValue: OffsetValue) {
        val trackers = this.velocityTrackers as MultiTypeHolder
        val timeMillis = offsetValue.timeMillis
        // The high 32 bits carry the x float's bits and the low 32 the y float's; for example x =
        // 1f, y = 0f packs to 0x3F80000000000000, and both trackers get the same timestamp.
        val packed = offsetValue.value
        (trackers.first as AxisVelocityTracker).add(
            Float.fromBits((packed shr 32).toInt()),
            timeMillis
        )
        (trackers.second as AxisVelocityTracker).add(
            Float.fromBits((packed and 0xffffffffL).toInt()),
            timeMillis
        )
    }

    suspend fun awaitAnimation(scrollState: ScrollState, animation: suspend () -> Unit) {
        running = true
        // coroutineScope returns only after all work started inside it finishes, so running stays
        // true for the whole animation.
        coroutineScope {
            scrollState.scroll(animation)
        }
        running = false
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun performFling(
        scrollState: ScrollState,
        offsetValue: OffsetValue,
        scrollX: Float,
        paddingStart: Float
    ) {
        var merged = offsetValue
        updateVelocity(offsetValue)

        // Every offset queued since this fling began is merged in at once, so the first scroll
        // covers all pending input.
        val latest = combineLatestOffset(this.channel as Channel<OffsetValue>)
        if (latest != null) {
            updateVelocity(latest)
            merged = merged.plus(latest)
        }
        var delta = scrollState.scrollTo(scrollState.offsetOf(merged.value))
        // If nothing is left to scroll, no animation or fling is started.
        if (ScrollChecks.isDone(delta)) return
        var animationState = AnimationStates.create(0.0f, 0.0f, 30)

        // Waits for the next queued offset and restarts from it; false when none arrives in time.
        suspend fun receiveNext(timeMillis: Long): Boolean {
            // A negative wait, from a negative paddingStart, ends the loop without waiting.
            if (timeMillis < 0L) {
                return false
            }
            val next = withTimeoutOrNull(timeMillis) {
                (channel as Channel<OffsetValue>).receive()
            } ?: return false
            // Takes the new offset's value and time but keeps the cancelled flag of the merged
            // offset.
            merged = OffsetValue(next.value, next.timeMillis, merged.cancelled)
            delta = scrollState.velocityOf(scrollState.offsetOf(next.value))
            animationState = AnimationStates.create(0.0f, 0.0f, 30)
            updateVelocity(next)
            return !ScrollChecks.isDone(delta)
        }

        awaitAnimation(scrollState) {
            // Animates at least once, then once more for each offset that arrives within
            // paddingStart seconds; for example paddingStart 0.5 waits up to 500 ms per offset.
            do {
                scrollState.animateBy(delta, animationState, scrollX)
            } while (receiveNext((paddingStart * 1000).toLong()))
        }

        val trackers = velocityTrackers as MultiTypeHolder
        // Both trackers are computed with a Float.MAX_VALUE cap and packed into one Long.
        var velocityDistance = VelocityMath.toDistance(
            (trackers.first as AxisVelocityTracker).compute(Float.MAX_VALUE),
            (trackers.second as AxisVelocityTracker).compute(Float.MAX_VALUE),
        )
        if (velocityDistance == 0L) {
            // Fallback when the trackers report no velocity: with delta 250 and paddingStart 0.5,
            // min(2.5, 0.5) = 0.5, so the speed is velocityFromDistance(1f) × 0.5 × 1000, placed
            // on the state's axis.
            val minVelocity = min(abs(delta) / 100, paddingStart)
            val computedVelocity = scrollState.velocityFromDistance(sign(delta)) * minVelocity * 1000
            velocityDistance = if (computedVelocity == 0f) 0L
            else if (scrollState.axis == ScrollAxis.Horizontal) VelocityMath.toDistance(
                computedVelocity, 0f
            )
            else VelocityMath.toDistance(
                0f, computedVelocity
            )
        }
        val owner = (this.config as ScrollAnimation).receiver as ScrollNode
        // The fling runs on the owner node's scope, so performFling returns without waiting for
        // it.
        owner.node.coroutineScope.launch {
            owner.fling(velocityDistance)
        }
    }

    fun computeFlingDistance(helper: ScrollOffsetHelper, f: Float): Float {
        val state = this.scrollState as ScrollState
        // Converts f through velocityFromDistance into an offset, lets the helper's state derive a
        // velocity from its current value, then scrolls by it and returns scrollTo's result.
        val offset = state.toOffset(state.velocityFromDistance(f))

        val target = helper.state
        val velocity = target.velocity(target.value, offset, 1)
        return state.scrollTo(state.offsetOf(velocity))
    }

    @Suppress("UNCHECKED_CAST")
    fun onScrollEvent(event: ScrollEvent): Boolean {
        val config = this.scrollConfig as ScrollConfig
        val viewConfig =
            (this.viewHolder as ViewConfigHolder).viewConfiguration as ViewConfiguration
        // Above API 26 the limits come from ViewConfiguration; otherwise both use
        // config.toPixels(64). Both are negated, which flips the direction of the deltas.
        val maxDistance =
            -(if (Build.VERSION.SDK_INT > 26) FlingVelocity.maxFling(viewConfig)
            else config.toPixels(64))
        val minDistance =
            -(if (Build.VERSION.SDK_INT > 26) FlingVelocity.minFling(viewConfig)
            else config.toPixels(64))
        var total = Offset(0L)
        val count = event.items.size
        var index = 0
        while (index < count) {
            val velocity = event.items[index].delta
            // Sums every item's delta as packed offsets, so multi-item events scroll by their
            // total.
            total = Offset(Offset.add(total.packedValue, velocity))
            ++index
        }

        val packed = total.packedValue
        // x is scaled by minDistance and y by maxDistance; for example x = 2 with minDistance −50
        // gives −100.
        val scaledX =
            Float.fromBits((packed shr 32).toInt()) * minDistance
        val scaledY =
            Float.fromBits((packed and 0xffffffffL).toInt()) * maxDistance

        // Repacks the two scaled floats in the same high x, low y layout.
        val scaled =
            (scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xFFFFFFFFL)
        var result = false
        val state = this.scrollState as ScrollState
        val amount = state.velocityOf(state.offsetOf(scaled))
        // A zero amount never touches the target, so the result falls through to running.
        if (amount != 0f) {
            val target = state.target
            // The sign chooses forward or backward, and an offset is queued only if the target
            // accepts the move.
            result = if (amount > 0f) target.forward()
            else target.backward()
        }

        if (result) {
            val scrollDelta = OffsetValue(
                scaled,
                event.items.first().timeMillis,
                false
            )
            // Queued with the first item's timestamp; the result is whether the channel accepted
            // it.
            return (this.channel as Channel<OffsetValue>).trySend(scrollDelta).isSuccess
        }
        return this.running
    }

    @Throws(IOException::class)
    fun openCompressedStream(manager: AssetManager, path: String): FileInputStream? = try {
        manager.openFd(path).createInputStream()
    } catch (e: FileNotFoundException) {
        // Only a FileNotFoundException mentioning "compressed" triggers reset; any such exception
        // yields null, and other IOExceptions propagate.
        if (e.message?.contains("compressed") == true) (viewHolder as InitCallback).reset()
        null
    }

    /**
     * Runs a ScrollEventTask on the Executor stored in scrollState by the first constructor.
     */
    fun postEvent(i: Int, serializable: Serializable) {
        (scrollState as Executor).execute(ScrollEventTask(this, i, serializable, 0))
    }

    companion object {
        // Drains the offsets currently queued in the channel and merges them into one.
        @JvmStatic
        fun combineLatestOffset(sourceTimeFlow: Channel<OffsetValue>): OffsetValue? {
            // Yields null once the channel is empty or closed, which stops the loop below.
            val poll = { sourceTimeFlow.tryReceive().getOrNull() }
            var result: OffsetValue? = null
            for (value in iterator { while (true) yield(poll() ?: break) }) {
                // Adds each queued offset into the running sum; the result is null if nothing was
                // queued.
                result = result?.plus(value) ?: value
            }
            return result
        }
    }
}
