/*
 * Top-level helpers with no shared state of their own: string concatenation, code-to-name lookups,
 * view size measurement, path building, and drawing wrappers that choose default arguments from a
 * bitmask. Several functions treat a Long as two packed floats, with x in the high 32 bits and y
 * in the low 32 bits. subtractOffsets does that arithmetic, and drawLine, drawArc and
 * drawWithOffset call it to work out a remaining size. measureSize calls resolveSizeSpec once per
 * axis. addRect and addRoundRect reuse a RectF and a radii array cached on the PathShape they are
 * given, so each call overwrites what the previous call left there.
 */
package app.util

import android.content.ContentProviderClient
import android.content.Context
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.graphics.Path
import android.graphics.RectF
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.view.ViewGroup
import app.callback.ColorProvider
import app.coroutines.ErrorLogger
import app.dialogs.ClickListener
import callbacks.LazyValueCallback
import checks.ArgumentChecker
import collections.CollectionUtils
import com.google.android.gms.internal.measurement.a4_2
import composition.ComposeContainer
import composition.ComposerImpl
import composition.ContentSlot
import composition.DefaultCompositionOptions
import composition.LazyStateHolder
import composition.ResourceState
import crashes.CrashReporter
import drawing.DrawDefaults
import drawing.DrawScope
import drawing.DrawStyle
import drawing.PaintOptions
import executors.ExecutorUtils
import functions.ComposableFunction3
import geometry.RectValues
import geometry.RoundRectValues
import graphics.BrushSource
import graphics.ColorFilter
import graphics.DrawLogger
import graphics.Paint2
import graphics.PathShape
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.q_2
import lambdas.ComposableLambda
import layout.LayoutNode
import layout.LayoutNodeImpl
import pl.mp.library.appbase.Utils
import pl.mp.library.appbase.custom.getAccount
import pl.mp.library.appbase.kotlin.Banner
import pl.mp.library.appbase.kotlin.BannerDao
import pl.mp.library.appbase.kotlin.File
import pl.mp.library.appbase.kotlin.Highlighted
import pl.mp.library.appbase.kotlin.HighlightedDao
import pl.mp.library.appbase.kotlin.Image
import pl.mp.library.drugs.room.UpdateDao
import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.room.model.BaseModel
import pl.mp.library.drugs.room.model.Content
import pl.mp.library.drugs.room.model.Decree
import pl.mp.library.drugs.room.model.Description
import pl.mp.library.drugs.room.model.DescriptionDefinition
import pl.mp.library.drugs.room.model.DescriptionEntry
import pl.mp.library.drugs.room.model.DescriptionKind
import pl.mp.library.drugs.room.model.Disease
import pl.mp.library.drugs.room.model.DosageIngredient
import pl.mp.library.drugs.room.model.Firm
import pl.mp.library.drugs.room.model.FirmKind
import pl.mp.library.drugs.room.model.Form
import pl.mp.library.drugs.room.model.IdentifierKind
import pl.mp.library.drugs.room.model.Item
import pl.mp.library.drugs.room.model.ItemAtc
import pl.mp.library.drugs.room.model.ItemDescription
import pl.mp.library.drugs.room.model.ItemDosage
import pl.mp.library.drugs.room.model.ItemFirm
import pl.mp.library.drugs.room.model.ItemIdentifier
import pl.mp.library.drugs.room.model.ItemPharmaGroup
import pl.mp.library.drugs.room.model.ItemProperty
import pl.mp.library.drugs.room.model.PharmaGroup
import pl.mp.library.drugs.room.model.Property
import pl.mp.library.drugs.room.model.PropertyValue
import pl.mp.library.drugs.room.model.Refund
import pl.mp.library.drugs.room.model.RefundKind
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.room.model.SubstanceAtc
import pl.mp.library.drugs.room.model.SubstanceDescription
import pl.mp.library.drugs.room.model.SubstanceIngredient
import pl.mp.library.drugs.room.model.SubstancePharmaGroup
import pl.mp.library.drugs.room.model.Tradename
import pl.mp.library.drugs.room.model.Unit
import pl.mp.library.drugs.room.model.UpdateRoot
import reflection.FunctionType
import render.DrawContext
import reporting.ErrorReporter
import sizing.FixedSizeSpec
import sizing.SizeInfo
import sizing.SizeSpec
import sizing.SizeSpecs
import sizing.ViewSizeHolder
import snapshots.ComposeModifierSource
import snapshots.SnapshotHandle
import snapshots.currentSnapshotHandle
import snapshots.makeCurrent
import snapshots.restoreSnapshot
import sql.SqlQuery
import state.StateHolder
import transforms.DrawTransform
import java.util.concurrent.ExecutorService

fun createFunctionReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    factory: d0_2
): FunctionType {
    // The owner, name, signature and flags are wrapped in a q_2 and passed to the factory's f, and
    // whatever that returns is the result.
    return factory.f(q_2(owner, name, signature, flags))
}

/**
 * Counts from the end, so fromEnd 1 gives the last element and fromEnd equal to list.size gives
 * the first. A value of 0, or one larger than the size, lands outside the list and throws
 * IndexOutOfBoundsException.
 */
fun getFromEnd(fromEnd: Int, list: ArrayList<*>): Any? {
    return list[list.size - fromEnd]
}

fun appendIntSuffix(value: Int, output: String): String {
    return StringBuilder(output).append(value).toString()
}

fun concat(result: String, value: String): String {
    return result + value
}

fun concat3(result: String, first: String, second: String): String {
    return StringBuilder(result).append(first).append(second).toString()
}

/**
 * This and the next two helpers mutate the caller's builder. They return its whole contents, not
 * just the part appended here.
 */
fun appendIntChar(builder: StringBuilder, value: Int, char: Char): String {
    builder.append(value)
    builder.append(char)
    return builder.toString()
}

fun appendIntString(builder: StringBuilder, value: Int, string: String): String {
    builder.append(value)
    builder.append(string)
    return builder.toString()
}

fun appendStringInt(builder: StringBuilder, string: String, value: Int): String {
    builder.append(string)
    builder.append(value)
    return builder.toString()
}

/**
 * Returns the builder itself rather than a String, so the caller can keep appending.
 */
fun concat5Builder(
    result: String,
    first: String,
    second: String,
    third: String,
    fourth: String
): StringBuilder {
    return StringBuilder(result).append(first).append(second).append(third).append(fourth)
}

fun closeQuietly(resource: AutoCloseable) {
    if (resource is AutoCloseable) {
        resource.close()
    } else if (resource is ExecutorService) {
        ExecutorUtils.shutdown(resource)
    } else if (resource is TypedArray) {
        resource.recycle()
    } else if (resource is MediaMetadataRetriever) {
        resource.release()
    } else if (resource is MediaDrm) {
        resource.release()
    } else if (resource is DrmManagerClient) {
        resource.release()
    } else if (resource is ContentProviderClient) {
        resource.release()
    } else {
        ErrorReporter.report()
    }
}

/**
 * Appends in argument order and returns nothing; the caller reads the result from its own builder.
 */
fun appendAll(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun concat2Builder(first: String, second: String): String {
    val result = StringBuilder()
    result.append(first)
    result.append(second)
    return result.toString()
}

/**
 * Only codes 1 through 9 have names, and any other code throws.
 */
fun alignmentName(type: Int) = when (type) {
    1 -> "NONE"
    2 -> "LEFT"
    3 -> "TOP"
    4 -> "RIGHT"
    5 -> "BOTTOM"
    6 -> "BASELINE"
    7 -> "CENTER"
    8 -> "CENTER_X"
    9 -> "CENTER_Y"
    else -> throw NullPointerException()
}

fun resolveStateValue(holder: DrawTransform, value: Int): ColorProvider {
    // The cast requires the holder's state to be a LazyStateHolder, otherwise it throws
    // ClassCastException.
    val resource = holder.state as LazyStateHolder

    var prevSnapshot: SnapshotHandle? = null
    val readObserver = run {
        prevSnapshot = currentSnapshotHandle()
        prevSnapshot?.readObserver()
    }

    // The lazy value is read while the snapshot made here is current, using the read observer
    // captured just above.
    val sourceSnapshot = prevSnapshot.makeCurrent()

    val lazyState = try {
        resource.lazyState.value as ResourceState
    } finally {
        restoreSnapshot(prevSnapshot, sourceSnapshot, readObserver)
    }

    // Passes the requested value together with the resolved resourceValue and context, plus a
    // LazyValueCallback carrying both the value and the state.
    return resource.options.resolve(value, lazyState.resourceValue, resource.context, LazyValueCallback(value, lazyState))
}

fun memberKindName(type: Int) = when (type) {
    1 -> "DECLARATION"
    2 -> "FAKE_OVERRIDE"
    3 -> "DELEGATION"
    // Unknown codes yield the four-character string "null", not a null reference.
    4 -> "SYNTHESIZED"
    else -> "null"
}

fun resolveSizeSpec(sizeDp: Int, measuredSize: Int, padding: Int): SizeSpec? {
    // WRAP_CONTENT (-2) maps straight to the wrap spec. Any other size, including -1 for
    // MATCH_PARENT, first tries the declared size minus padding and then falls back to the
    // measured size.
    return if (sizeDp == ViewGroup.LayoutParams.WRAP_CONTENT) {
        SizeSpecs.WrapContent
    } else {
        // Example: a declared size of 100 with padding 20 gives FixedSizeSpec(80). A declared -1
        // with padding 20 gives -21, which is not positive, so the measured size is used instead.
        val adjusted = sizeDp - padding
        if (adjusted > 0) {
            ArgumentChecker.checkPositive(adjusted)
            FixedSizeSpec(adjusted)
        } else {
            // With a measured size of 300 and padding 20 this gives FixedSizeSpec(280). A view
            // that is not laid out yet, with size 0, gets null.
            val measuredAdjusted = measuredSize - padding
            if (measuredAdjusted > 0) {
                ArgumentChecker.checkPositive(measuredAdjusted)
                FixedSizeSpec(measuredAdjusted)
            }
            else null
        }
    }
}

fun measureSize(holder: ViewSizeHolder): SizeInfo? {
    val size = holder.view
    // When there are no layout params, -1 is passed for each axis, which forces the measured-size
    // fallback. The height is resolved only if the width succeeded, and a null on either axis
    // makes the whole result null.
    return resolveSizeSpec(
        size.layoutParams?.width ?: -1,
        size.width,
        size.paddingLeft + size.paddingRight
    )?.let { width ->
        resolveSizeSpec(
            size.layoutParams?.height ?: -1,
            size.height,
            size.paddingTop + size.paddingBottom
        )?.let { height ->
            SizeInfo(width, height)
        }
    }
}


fun subtractOffsets(offset1: Long, offset2: Long): Long {
    // Unpacks both x values from the high 32 bits as float bits and subtracts them. For example,
    // (10, 20) minus (3, 5) gives (7, 15).
    val x = Float.fromBits((offset1 shr 32).toInt()) - Float.fromBits((offset2 shr 32).toInt())
    val y = Float.fromBits((offset1 and 4294967295L).toInt()) - Float.fromBits((0xFFFFFFFFL and offset2).toInt())
    // The y bits are masked before the OR, so a negative y cannot sign-extend into the high half
    // and overwrite x.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
}

fun addPath(path: PathShape, other: PathShape?) {
    val internalPath = path.path
    // Since other is typed PathShape?, this check only fails for null, which is logged instead of
    // appended. The appended path is added with no offset.
    if (other is PathShape) {
        internalPath.addPath(other.path, 0.0f, 0.0f)
    } else {
        ErrorLogger.log("Unable to obtain android.graphics.Path")
    }
}

fun addRect(path: PathShape, rect: RectValues) {
    val left = rect.left
    val bottom = rect.bottom
    val right = rect.right
    val top = rect.top
    // A NaN coordinate is only warned about, and the rectangle is still added.
    if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
        DrawLogger.warn("Invalid rectangle, make sure no value is NaN")
    }

    // The RectF is created on first use and kept on the shape, so later calls on the same shape
    // reuse and overwrite it.
    if (path.rect == null) {
        path.rect = RectF()
    }
    val rectF = path.rect!!
    rectF.set(left, top, right, bottom)

    val internalPath = path.path
    // The rectangle is added counter-clockwise, the same direction addRoundRect uses.
    internalPath.addRect(rectF, Path.Direction.CCW)
}

fun addRoundRect(path: PathShape, value: RoundRectValues) {
    if (path.rect == null) {
        path.rect = RectF()
    }
    val rectF = path.rect!!
    val left = value.left
    rectF.set(left, value.top, value.right, value.bottom)

    // Android's Path.addRoundRect takes eight floats, read as x,y radius pairs for top-left,
    // top-right, bottom-right and bottom-left in that order.
    if (path.radii == null) {
        path.radii = FloatArray(8)
    }
    val fArr = path.radii!!
    val topLeft = value.topLeftRadius
    val topRight = value.topRightRadius
    val bottomRight = value.bottomRightRadius
    val bottomLeft = value.bottomLeftRadius
    // Each corner Long packs its x radius in the high 32 bits and its y radius in the low 32 bits,
    // so every corner fills two consecutive slots.
    fArr[0] = Float.fromBits((topLeft shr 32).toInt())
    fArr[1] = Float.fromBits((topLeft and 4294967295L).toInt())
    fArr[2] = Float.fromBits((topRight shr 32).toInt())
    fArr[3] = Float.fromBits((topRight and 4294967295L).toInt())
    fArr[4] = Float.fromBits((bottomRight shr 32).toInt())
    fArr[5] = Float.fromBits((bottomRight and 4294967295L).toInt())
    fArr[6] = Float.fromBits((bottomLeft shr 32).toInt())
    fArr[7] = Float.fromBits((4294967295L and bottomLeft).toInt())

    val internal = path.path
    internal.addRoundRect(rectF, fArr, Path.Direction.CCW)
}

fun markDirty(layoutNode: LayoutNode) {
    (layoutNode as LayoutNodeImpl).invalidate(8, false, true)
}

fun setInitialValues(stateHolder: StateHolder, initialValue: Float) {
    val values = stateHolder.values
    // The primary value starts at the given value, while the secondary value is always reset to
    // zero.
    values.primary.setValue(initialValue)
    values.secondary.setValue(0.0f)
}

// In the draw helpers below, each set bit of mask makes the matching argument take its default value.
fun drawRect(
    scope: DrawScope,
    color: Long,
    start: Float,
    sweep: Float,
    topLeft: Long,
    size: Long,
    alpha: Float,
    style: DrawStyle,
    mask: Int
) {
    // Only bit 0x40 is checked here; it replaces alpha with 1.0, and every other argument is
    // passed through unchanged.
    scope.drawRectRaw(color, start, sweep, topLeft, size, if ((mask and 0x40) != 0) 1.0f else alpha, style)
}

fun drawSized(
    scope: DrawScope,
    color: Long,
    radius: Float,
    center: Long,
    style: PaintOptions,
    mask: Int
) {
    // Bit 4 centres on the scope's own center, ignoring the center argument, and bit 0x10 swaps in
    // the default style.
    scope.drawSizedRaw(
        color, radius,
        if ((mask and 4) != 0) scope.center else center,
        if ((mask and 0x10) != 0) DrawDefaults.Default else style
    )
}

fun drawImage(
    scope: DrawScope,
    image: BrushSource,
    srcSize: Long,
    dstSize: Long,
    alpha: Float,
    colorFilter: ColorFilter,
    filterQuality: Int,
    mask: Int
) {
    // The source offset is always 0L. Bit 0x10 makes the destination size equal the source size,
    // bit 0x20 forces alpha 1.0, and bit 0x200 forces filterQuality 1.
    scope.drawImageRaw(
        image, 0L, srcSize,
        if ((mask and 0x10) != 0) srcSize else dstSize,
        if ((mask and 0x20) != 0) 1.0f else alpha,
        colorFilter,
        if ((mask and 0x200) != 0) 1 else filterQuality
    )
}

fun drawPath(
    scope: DrawScope,
    path: PathShape,
    brush: Paint2,
    alpha: Float,
    style: DrawStyle,
    mask: Int
) {
    // The last argument is never taken from the caller: it is 3 when bit 0x20 is set and 0
    // otherwise.
    scope.drawPathRaw(
        path, brush,
        if ((mask and 4) != 0) 1.0f else alpha,
        if ((mask and 8) != 0) DrawDefaults.Default else style,
        if ((mask and 0x20) != 0) 3 else 0
    )
}

fun drawCircle(
    scope: DrawScope,
    path: PathShape,
    color: Long,
    alpha: Float,
    style: DrawStyle,
    mask: Int
) {
    // Bit 4 forces alpha to 1.0 and bit 8 forces the default style; the color and path are always
    // passed through.
    scope.drawCircleRaw(
        path, color,
        if ((mask and 4) != 0) 1.0f else alpha,
        if ((mask and 8) != 0) DrawDefaults.Default else style
    )
}

fun drawLine(
    drawContext: DrawContext,
    brush: Paint2,
    topLeft: Long,
    size: Long,
    alpha: Float,
    style: PaintOptions,
    mask: Int
) {
    // Bit 2 moves the start to the origin. This is resolved first because the default size below
    // depends on it.
    val offset = if ((mask and 2) != 0) 0L else topLeft
    // Bit 4 sizes the drawing to reach the far edge from the start. For a 100×50 context and an
    // offset of (10, 5), the size becomes (90, 45).
    drawContext.drawLineRaw(
        brush, offset,
        if ((mask and 4) != 0) subtractOffsets(drawContext.size, offset) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        if ((mask and 0x10) != 0) DrawDefaults.Default else style
    )
}

fun drawArc(
    scope: DrawScope,
    color: Long,
    topLeft: Long,
    size: Long,
    alpha: Float,
    mask: Int
) {
    // This follows the same offset-then-size defaulting as drawLine, measured against the scope's
    // size. The last argument becomes 3 when bit 0x40 is set, otherwise 0.
    val offset = if ((mask and 2) != 0) 0L else topLeft
    scope.drawArcRaw(
        color, offset,
        if ((mask and 4) != 0) subtractOffsets(scope.size, offset) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        if ((mask and 0x40) != 0) 3 else 0
    )
}

fun drawWithOffset(
    drawContext: DrawContext,
    brush: Paint2,
    topLeft: Long,
    size: Long,
    cornerRadius: Long,
    style: PaintOptions,
    mask: Int
) {
    // Alpha is always 1.0 here, and cornerRadius is passed through unchanged. Only bit 0x20 swaps
    // in the default style.
    val offset = if ((mask and 2) != 0) 0L else topLeft
    drawContext.drawWithOffsetRaw(
        brush, offset,
        if ((mask and 4) != 0) subtractOffsets(drawContext.size, offset) else size,
        cornerRadius, 1.0f,
        if ((mask and 0x20) != 0) DrawDefaults.Default else style
    )
}

fun setContent(
    view: ComposeContainer,
    content: ComposableFunction3
) {
    // Requires the container to be a ComposerImpl. The content is wrapped twice, first in a
    // ClickListener and then in a ComposableLambda, before being inserted.
    val slot = (view as ComposerImpl).slot
    val updateFn = LazyValueCallback(3)
    val contentHandler = ClickListener(2, content)
    val composable = ComposableLambda(-857469575, true, contentHandler)
    // Inserts at index 1 of the slot, so whatever currently sits at index 0 stays in front of the
    // new content.
    slot.insert(1, ContentSlot(null, updateFn, composable))
}

fun setComposableContent(
    view: ComposeContainer,
    resource: Int,
    state: ComposeModifierSource?,
    composable: ComposableLambda,
    mask: Int
) {
    // Bit 2 drops the supplied state, so null is passed instead. The composition options are
    // always the default ones.
    val source = if ((mask and 2) != 0) null else state
    (view as ComposerImpl).setComposable(resource, source, DefaultCompositionOptions.Default, composable)
}

fun lerpScale(
    value: Float,
    start: Float,
    end: Float,
    fraction: Float
): Float {
    // Despite its name, this computes (value − start) × end + fraction. For example, value 5,
    // start 2, end 3 and fraction 1 give 10.
    return (value - start) * end + fraction
}

fun scaleAndRound(
    value: Float,
    start: Float,
    end: Float
): Int {
    // The sum is scaled and then rounded with Math.round(Float), which rounds halves upward. For
    // example, (1.25 + 0) × 2 = 2.5 rounds to 3, while -2.5 rounds to -2.
    return Math.round((value + start) * end)
}
