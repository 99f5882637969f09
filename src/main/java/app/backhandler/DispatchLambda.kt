/*
 * A single function object that does one of seven jobs on the one argument it is invoked with,
 * picked by kind: registering a result launcher, configuring a Builder, consuming a fling offset,
 * closing a client connection, emitting lazy list content, dispatching a run of entries, or
 * drawing a vertical line. The five stored arguments are untyped, and each branch casts them to
 * the types it expects. A constructor call and its kind must therefore agree, or invoke fails with
 * a ClassCastException. Only kind 4 has its own constructor; the other kinds use the six-argument
 * one.
 */
package app.backhandler

import android.graphics.Paint
import android.os.Bundle
import androidx.fragment.app.e1_2
import app.actions.ActionLambda
import app.canvas.LayoutModifiers
import app.canvas.Paint2
import app.channels.ScrollChannel
import app.compose.screen.ScreenDispatchLambda
import app.composer.ComposeContainer
import app.concurrent.SocketMap
import app.dispatch.ListDispatcher
import app.display.Indexer
import app.display.Params
import app.display.Viewport
import app.drawing.ComponentLookup
import app.drawing.DrawContext
import app.entries.Entry
import app.errors.ExceptionMapper
import app.geometry.RectValues
import app.loading.Builder
import app.loading.Loader
import app.loading.Store
import app.metrics.Metrics
import app.registry.LauncherRegistry
import app.scroll.ScrollFlinger
import app.state.MpState
import app.sync.ConnectionJob
import app.tasks.FlingMath
import app.tasks.FloatUtils
import app.tasks.Velocity
import app.ui.Dimens
import app.ui.TraceLogger
import app.ui.feed.DisposeAction
import app.ui2.Slot
import app.ui2.Wrapper
import io.ktor.utils.io.q0_2
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import pl.mp.library.appbase.compose.lazyListContent

class DispatchLambda : (Any?) -> Any? {

    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val arg4: Any?
    val arg5: Any?
    val kind: Int

    /**
     * Stores contentType in arg5 and itemKeyPlacement in arg4. The kind 4 branch reads them back
     * in that swapped order, so lazyListContent receives them in parameter order.
     */
    constructor(
        itemsIterator: List<*>,
        itemProvider: Function3<*, *, *, *>,
        keyBuilder: Function1<*, *>,
        contentType: MpState,
        itemKeyPlacement: Function2<*, *, *>,
    ) {
        kind = 4
        arg1 = itemsIterator
        arg2 = itemProvider
        arg3 = keyBuilder
        arg5 = contentType
        arg4 = itemKeyPlacement
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        arg1 = first
        arg2 = second
        arg3 = third
        arg4 = fourth
        arg5 = fifth
    }

    /**
     * Returns a DisposeAction for kind 0, a Boolean for kind 2 and the lazyListContent result for
     * kind 4. Every other kind returns Unit.
     */
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = arg1 as LauncherHolder
                val registry = arg2 as LauncherRegistry
                val key = arg3 as String
                val contract = arg4 as e1_2
                val resultState = arg5 as MpState
                // The returned DisposeAction is built around the same holder that now keeps the
                // launcher.
                holder.launcher = registry.register(key, contract, ActionLambda(7, resultState))
                DisposeAction(1, holder)
            }
            1 -> {
                // With no loader state, first, second and wrapper are all set to null rather than
                // keeping earlier values.
                val loaderState = (arg2 as Loader).state
                (it as Builder).apply {
                    viewport = arg1 as Viewport
                    params = arg3 as Params
                    action = arg4 as ScreenDispatchLambda
                    callback = arg5 as Function1<*, *>
                    first = loaderState?.primary
                    second = loaderState?.secondary
                    wrapper = if (loaderState != null) ComponentLookup.find(loaderState, Slot.ID) as Wrapper? else null
                }
                Unit
            }
            2 -> {
                val scrollFlinger = arg1 as ScrollFlinger
                val finalVelocity = arg2 as Ref.ObjectRef<Velocity>
                val targetOffset = arg3 as Ref.FloatRef
                val config = arg4 as FlingMath
                val a11yEnabled = arg5 as Ref.BooleanRef
                val startOffset = it as Float
                // With no pending offset, the branch returns false and leaves all three refs
                // untouched. Otherwise the offset is folded into the flinger and the accumulated
                // velocity before the target is recomputed.
                val next = ScrollFlinger.combineLatestOffset(scrollFlinger.channel as ScrollChannel)
                if (next != null) {
                    scrollFlinger.updateVelocity(next)
                    finalVelocity.element = finalVelocity.element.merge(next)
                    targetOffset.element = config.toOffset(config.convert(finalVelocity.element.value))
                    // True only when the target moves away from startOffset by more than
                    // FloatUtils treats as zero. A start of 100 and a target of 100 give false.
                    a11yEnabled.element = !FloatUtils.isNearZero(targetOffset.element - startOffset)
                }
                next != null
            }
            3 -> {
                val input = arg1 as io.ktor.utils.io.m_2
                val output = arg2 as io.ktor.utils.io.m_2
                val rawSocket = arg3 as io.ktor.network.sockets.h_2
                val endpoint = arg4 as io.ktor.client.engine.cio.m_2
                val selectManager = endpoint.x
                val key = arg5 as io.ktor.network.sockets.i_2
                // A null argument gives a null cause. Any Throwable is first passed through
                // ExceptionMapper.
                val cause = (it as Throwable?)?.let { error -> ExceptionMapper.map(error) }
                try {
                    input.a(cause)
                    q0_2.e(output, cause)
                    rawSocket.a.close()
                } catch (t: Throwable) {
                    io.ktor.client.engine.cio.o_2.a.f("An error occurred while closing connection", t)
                } finally {
                    ((selectManager.selectManagerAllocates as SocketMap).map.get(key) as ConnectionJob?)?.close()
                    (selectManager.job as ConnectionJob).close()
                    // Because these steps sit in the finally block, the per-key job and the select
                    // manager job are closed, and the endpoint counter drops by one, even when
                    // closing the streams or the socket threw.
                    io.ktor.client.engine.cio.m_2.D.decrementAndGet(endpoint)
                }
                Unit
            }
            4 -> {
                lazyListContent(
                    arg1 as List<Any?>,
                    arg2 as Function3<Any?, Any?, Any?, Any?>,
                    arg3 as Function1<Any?, Any?>,
                    arg5 as MpState,
                    arg4 as Function2<Any?, Any?, Any?>,
                    it as ComposeContainer
                )
            }
            5 -> {
                val itemsConsumed = arg1 as Ref.BooleanRef
                val pairs = arg2 as ArrayList<Entry>
                val rbPtr = arg3 as Ref.IntRef
                val dispatcher = arg4 as ListDispatcher
                val bundle = arg5 as Bundle?
                val entry = it as Entry
                // The flag is set before the lookup, so it is true even when the entry is not in
                // pairs.
                itemsConsumed.element = true
                val idx = pairs.indexOf(entry)
                val toDispatch: List<Entry>
                // When the entry is found, the entries from rbPtr up to and including it are sent,
                // and rbPtr moves past it. With rbPtr at 1 and the entry at index 3, entries 1 to
                // 3 go out and rbPtr becomes 4. rbPtr must not exceed idx + 1, or subList throws.
                // A missing entry sends an empty list and keeps rbPtr.
                if (idx != -1) {
                    val end = idx + 1
                    toDispatch = pairs.subList(rbPtr.element, end)
                    rbPtr.element = end
                } else {
                    toDispatch = emptyList()
                }
                dispatcher.dispatch(entry.payload, bundle, entry, toDispatch)
                Unit
            }
            else -> {
                val state = arg1 as Store
                val indexer = arg2 as Indexer
                val viewport = arg3 as Viewport
                val tracker = arg4 as TraceLogger
                val d = arg5 as Paint2?
                val drawContext = it as DrawContext
                drawContext.begin()
                val scope = drawContext.drawScope
                val alpha = state.animation.alpha()
                // An alpha of exactly 0 draws nothing and leaves the cached paint as it was.
                if (alpha != 0f) {
                    val range = viewport.packedRange
                    val base = Metrics.base
                    val index = indexer.index((range shr 32).toInt())
                    val currentSnap = tracker.current()
                    // Without a current snapshot the rectangle is all zeros. After the clamping
                    // below, this gives a zero-length line at x equal to half the stroke width.
                    val result = if (currentSnap != null) {
                        currentSnap.rules.get(index)
                    } else {
                        RectValues(0f, 0f, 0f, 0f)
                    }

                    val strokePx = run {
                        // The minimum thickness is floored to whole pixels and is never below 1:
                        // 2.75 px gives 2, and 0.5 px gives 1.
                        val minDp = floor(drawContext.toPx(Dimens.minDp))
                        if (minDp < 1f) {
                            1f
                        } else {
                            minDp
                        }
                    }

                    val lineWidthPx = result.left

                    val x1 = run {
                        // The line is drawn from its centre, so the left side is shifted by half the stroke width
                        // and kept inside the drawing area
                        val strokeWidthHalf = strokePx / 2
                        val width = Float.fromBits((scope.size.packed() shr 32).toInt())
                        // With a 2 px stroke and a width of 100, a left of 99 gives min(100, 99) =
                        // 99, and a left of 0 gives 1.
                        val adjusted = (lineWidthPx + strokeWidthHalf).coerceAtMost(width - strokeWidthHalf)
                        // If the adjusted is less than half a stroke width, half a stroke width is used instead
                        if (adjusted < strokeWidthHalf) strokeWidthHalf else adjusted
                    }

                    // For a 1 px stroke an x1 of 3.2 becomes 3.5; for a 2 px stroke it becomes 3.
                    val x2 = run {
                        // Odd stroke widths are centred on a pixel, even ones on a pixel edge
                        if (strokePx.toInt() % 2 == 1) floor(x1) + 0.5f else round(x1)
                    }

                    val y1 = result.top
                    val y2 = result.bottom
                    // Offsets packed as x in the high 32 bits and y in the low 32 bits
                    val topLeft = (x2.toRawBits().toLong() shl 32) or (y1.toRawBits().toLong() and 0xffffffffL)
                    val bottomLeft = (x2.toRawBits().toLong() shl 32) or (y2.toRawBits().toLong() and 0xffffffffL)

                    val tr = scope.graphics
                    val outline = tr.canvas
                    // The paint is created once per scope, given draw mode 1 and cached on the
                    // scope, so later draws reuse it and only adjust it.
                    val paintHolder = scope.paintHolder ?: LayoutModifiers.createPaint()
                        .also { holder ->
                            holder.setDrawMode(1)
                            scope.paintHolder = holder
                        }
                    val paint = paintHolder.paint as Paint
                    // A Paint2 applies the alpha itself, using the scope size. Otherwise the alpha
                    // is written only when the paint's 0–255 value, scaled to 0–1, differs. For
                    // example, 128 gives about 0.502 and is reset for an alpha of 0.5.
                    if (d != null) {
                        d.applyAlpha(alpha, scope.size.packed(), paintHolder)
                    } else if (paint.getAlpha() / 255.toFloat() != alpha) {
                        paintHolder.setAlpha(alpha)
                    }
                    // Each setting below is written only when it differs from the wanted value. A
                    // paint reused from an earlier draw is brought back to the same stroke
                    // settings without redundant setter calls.
                    if (paintHolder.colorFilter != null) {
                        paintHolder.setColorFilter(null)
                    }

                    if (paintHolder.style != 3) {
                        paintHolder.setStyle(3)
                    }
                    if (paint.getStrokeWidth() != strokePx) {
                        paintHolder.setStrokeWidth(strokePx)
                    }
                    if (paint.getStrokeMiter() != 4f) {
                        paint.setStrokeMiter(4f)
                    }
                    if (paintHolder.getStrokeCap() != 0) {
                        paintHolder.setStrokeCap(0)
                    }
                    if (paintHolder.getStrokeJoin() != 0) {
                        paintHolder.setStrokeJoin(0)
                    }
                    if (!paint.isFilterBitmap()) {
                        paintHolder.setFilterBitmap(1)
                    }

                    // Both ends share x2, so the line is vertical and runs from the rule's top to
                    // its bottom.
                    outline.drawLine(topLeft, bottomLeft, paintHolder)
                }
                Unit
            }
        }
    }
}
