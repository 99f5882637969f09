/*
 * Supplies a value picked by a fixed index each time it is invoked, so an instance can serve as a
 * no-argument function. Some indices return an existing field, while others build a fresh object
 * or read the clock or a random source on every call, and two always throw IllegalStateException.
 * Indices 12 to 14 assemble class descriptors through a DescriptorBuilder holding a single element
 * each. Because the index is set at construction, a given instance always takes the same branch,
 * and any index outside 0 to 28 yields 0.0f.
 */
package factories

import app.callbacks.ColorDefaults
import app.callbacks.ContentDefaults
import app.callbacks.FooterDefaults
import app.callbacks.HeaderDefaults
import app.callbacks.OffsetState
import app.licence.LicenceType
import buffers.BufferFactory
import codecs.EnumCodec
import codecs.IntCodec
import codecs.LongCodec
import collections.ArrayUtils
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.DescriptorKind
import failures.Failures
import graphics.GraphicsDefaults
import polymorphic.SealedCodec
import randoms.RandomProvider
import scheduling.Schedulers
import text.Strings
import unitcodecs.DayStepCodec
import unitcodecs.MonthStepCodec
import unitcodecs.TimeStepCodec
import units.DateBasedStep
import units.DateTimeStep
import units.DayStep
import units.MonthStep
import units.TimeStep
import widgets.WidgetCounter
import widgets.WidgetDefaults
import widgets.WidgetState

class ValueProvider(
    val index: Int
) : () -> Any? {

    /**
     * The second argument is discarded, so this builds the same provider as the primary
     * constructor with the same index.
     */
    constructor(index: Int, ignored: Any?) : this(index)

    override fun invoke(): Any? = when (index) {
        // random value from 65536 up to Int.MAX_VALUE
        0 -> RandomProvider.DEFAULT.random().nextInt(2147418112) + 65536
        1 -> WidgetDefaults.DEFAULT
        // Cases 2 and 3 construct a new object on every call, while cases 1, 4 and 6 read an
        // existing field instead.
        2 -> WidgetState()
        3 -> WidgetCounter(0)
        4 -> Schedulers.SHARED
        5 -> null
        6 -> GraphicsDefaults.DEFAULT
        // Invoking with index 7 or 19 never returns a value; it throws IllegalStateException with
        // the message shown.
        7 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        8 -> ArrayList<Any?>()
        // Cases 8 and 9 each return a separate new empty list on every call, so no two callers
        // share one.
        9 -> ArrayList<Any?>()
        10 -> SealedCodec(
            "kotlinx.datetime.DateTimeUnit.DateBased",
            DateBasedStep::class,
            arrayOf(DayStep::class, MonthStep::class),
            arrayOf(DayStepCodec.INSTANCE, MonthStepCodec.INSTANCE)
        )
        11 -> SealedCodec(
            "kotlinx.datetime.DateTimeUnit",
            DateTimeStep::class,
            arrayOf(DayStep::class, MonthStep::class, TimeStep::class),
            arrayOf(DayStepCodec.INSTANCE, MonthStepCodec.INSTANCE, TimeStepCodec.INSTANCE)
        )
        12 -> {
            val typeParameters = emptyArray<Descriptor>()
            var descriptor: DescriptorImpl? = null
            if (!Strings.isBlank("kotlinx.datetime.DayBased")) {
                val builder = DescriptorBuilder("kotlinx.datetime.DayBased")
                // One element is added, so builder.elementNames.size passed below is 1; cases 13
                // and 14 follow the same steps with months as Int and nanoseconds as Long.
                builder.element("days", IntCodec.DESCRIPTOR)
                descriptor = DescriptorImpl(
                    "kotlinx.datetime.DayBased",
                    DescriptorKind.CLASS,
                    builder.elementNames.size,
                    ArrayUtils.toList(typeParameters),
                    builder
                )
            } else {
                // If this call returns, descriptor stays null and the case yields null.
                Failures.invalidArgument("Blank serial names are prohibited")
            }
            descriptor
        }
        13 -> {
            val typeParameters = emptyArray<Descriptor>()
            var descriptor: DescriptorImpl? = null
            if (!Strings.isBlank("kotlinx.datetime.MonthBased")) {
                val builder = DescriptorBuilder("kotlinx.datetime.MonthBased")
                builder.element("months", IntCodec.DESCRIPTOR)
                descriptor = DescriptorImpl(
                    "kotlinx.datetime.MonthBased",
                    DescriptorKind.CLASS,
                    builder.elementNames.size,
                    ArrayUtils.toList(typeParameters),
                    builder
                )
            } else {
                Failures.invalidArgument("Blank serial names are prohibited")
            }
            descriptor
        }
        14 -> {
            val typeParameters = emptyArray<Descriptor>()
            var descriptor: DescriptorImpl? = null
            if (!Strings.isBlank("kotlinx.datetime.TimeBased")) {
                val builder = DescriptorBuilder("kotlinx.datetime.TimeBased")
                builder.element("nanoseconds", LongCodec.DESCRIPTOR)
                descriptor = DescriptorImpl(
                    "kotlinx.datetime.TimeBased",
                    DescriptorKind.CLASS,
                    builder.elementNames.size,
                    ArrayUtils.toList(typeParameters),
                    builder
                )
            } else {
                Failures.invalidArgument("Blank serial names are prohibited")
            }
            descriptor
        }
        15 -> true
        16 -> BufferFactory.withCapacity(100)
        // The time is read at each invocation, so repeated calls return the current clock in
        // milliseconds.
        17 -> System.currentTimeMillis()
        18 -> null
        19 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
        // The codec covers every LicenceType constant, taken from values() in declaration order.
        20 -> EnumCodec("pl.mp.library.shared.network.legacy.LicenceType", LicenceType.values())
        21 -> 0L
        22 -> ContentDefaults.DEFAULT
        23 -> HeaderDefaults.DEFAULT
        24 -> FooterDefaults.DEFAULT
        25 -> OffsetState(-3.4028235E38f, 0.0f, 0.0f)
        26 -> ColorDefaults.colors(
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            -1, 65535
        )
        27 -> true
        28 -> 1.0f
        else -> 0.0f
    }
}
