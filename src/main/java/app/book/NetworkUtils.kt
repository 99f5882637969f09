/*
 * Holds a mixed set of stateless helpers in the companion of an abstract class whose subclasses
 * only have to supply a back-event handler. The helpers cover coroutine-context element
 * arithmetic, URL path and string assembly, card shadow padding, TLS and EC-point byte writing,
 * index validation, a composable back handler, future awaiting, runtime serializer selection,
 * text-layout caching, selection-relative text slicing and pointer-source checks. Most helpers are
 * independent. The URL helpers build on each other: appendUrl uses getPathString and
 * buildAuthority. The serializer helpers recurse through one another for nested lists, sets and
 * maps. The only shared mutable state is the provider field and LineLayoutCache.last, which
 * cachedTextLayout reads and overwrites.
 */
package app.book

import activity.BarStyle
import android.view.View
import android.view.Window
import androidx.cardview.widget.CardView
import androidx.lifecycle.j1
import app.util.ErrorUtil
import app.util2.ErrorHelper
import backhandler.BackHandlerState
import backhandler.BackOwnerLocal
import backhandler.HandlerKey
import backhandler.RestartBlock
import buffer.PacketBuffer
import builtins.SpecialNames
import bytes.PacketIo
import app.callbacks.SwitchedCallback
import callbacks.BackCallbackPair
import card.CardViewHolder
import cardview.RoundedBackground
import cardview.ShadowMath
import checks.DescriptorChecks
import client.WebClient
import client.WebClientConfig
import common.CommonHelpers
import compose.ComposerApi
import compose.ComposerSentinels
import compose.ComposerState
import compose.Effects
import decoding.CompositeReader
import descriptors.CallableDescriptor
import effects.CallbackRegistration
import effects.OnBackUpdate
import encoding.ValueWriter
import eventeffect.EventHandlerEffect
import fontfamily.FontFamilyFactory
import format.PairFormatter
import future.ObservableFuture
import futures.DirectExecutor
import futures.FutureValues
import io.ktor.utils.io.n0_2
import io.ktor.utils.io.q0_2
import java.io.ByteArrayOutputStream
import java.security.spec.ECPoint
import java.util.concurrent.ExecutionException
import jobs.CancellableTask
import jobs.ContextSwitch
import jobs.JobKey
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlin.reflect.KProperty
import lambdas.ContextFoldStep
import listeners.HandlerListener
import members.MemberKey
import modules.SerialModule
import naming.NameComputer
import navlocal.NavigationOwnerLocal
import ordering.SelectorComparator
import pointer.PointerEventData
import requests.RequestBuilder
import responses.RequestStatement
import resume.FutureResumer
import schedulers.IoScheduler
import serial.ValueDeserializer
import serial.ValueSerializer
import serializers.CollectionSerializer
import serializers.FallbackSerializer
import serializers.PairedSerializer
import serializers.PolymorphicBase
import serializers.PolymorphicErrors
import signatures.ConcatenatedParts
import signatures.SeparatedParts
import styledtext.AnnotatedText
import styledtext.StyleDefaults
import styledtext.TextRanges
import styledtext.TextStyleRef
import suppliers.ValueSupplier
import tagged.TaggedList
import tasks.CancelAction
import tasks.CopyBodyTask
import textinput.FieldValue
import textlayout.LineLayoutCache
import tls.HandshakeType
import tls.TlsException
import tls.TlsRecord
import typeface.TypefaceResolver
import typeinfo.TypeInfo
import typeserial.TypeSerializers
import units.DensityRef
import units.DensityValues
import units.Direction
import urls.HttpMethod
import urls.UrlBuilder
import urls.UrlCodec
import urls.UrlPathUtils
import viewmodel.ExtrasSet
import viewmodels.HostViewModel
import viewmodels.ViewModelFactories

/**
 * Subclasses must implement handleBackEvent; everything else lives in the companion as JVM-static
 * functions, so Java callers reach them without an instance.
 */
abstract class NetworkUtils {
    abstract fun handleBackEvent(
        backDispatcher: BarStyle,
        invalidateEnabled: BarStyle,
        window: Window,
        desiredView: View,
        hasLockPanel: Boolean,
        hasPinLock: Boolean
    )

    /**
     * Defaults to doing nothing, so a subclass overrides it only when it needs to act on the
     * created window.
     */
    open fun onWindowCreated(window: Window) {
    }

    companion object {
        /**
         * A single JVM-static field shared by every caller in the process; it starts as null and
         * nothing in this class assigns it.
         */
        @JvmField
        var provider: com.google.firebase.messaging.r_2? = null

        /**
         * Declared to return Nothing, so callers can use it where a value is expected, for example
         * after an elvis operator, and the compiler treats the code after it as unreachable.
         */
        @JvmStatic
        fun throwInvalidSavedState(key: String): Nothing =
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )

        /**
         * Removing a key from a context that holds a single element yields the empty context on a
         * key match; otherwise the element comes back unchanged.
         */
        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
            if (element.key == key) EmptyCoroutineContext else element

        @JvmStatic
        fun asList(vararg list: Any?): TaggedList =
            TaggedList(2, list.toMutableList())

        /**
         * Replaces the builder's whole segment list rather than appending to it. Each segment is
         * encoded on its own before being stored.
         */
        @JvmStatic
        fun setPathSegments(url: UrlBuilder, vararg segments: String) {
            url.pathSegments = segments.map {
                UrlCodec.encode(3, it)
            }
        }

        /**
         * Adding anything to the empty context just returns the element. Otherwise the existing
         * context is folded onto the element one entry at a time.
         */
        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            if (context === EmptyCoroutineContext) return element
            return context.fold<CoroutineContext>(element, ContextFoldStep(16))
        }

        /**
         * Picks a serializer for a runtime type description. Parameterized types are resolved from
         * their full Kotlin type. Plain classes are resolved from the class alone.
         */
        @JvmStatic
        fun serializerForType(
            module: SerialModule,
            type: TypeInfo
        ): ValueSerializer {
            val kClass = type.type
            val kType = type.kotlinType
            // A missing kotlinType, or one with no type arguments such as String, skips the module
            // lookup. A type like List<Int> is looked up there, and a null result falls through to
            // the class lookup below.
            val serializer: ValueSerializer? = if (kType == null || kType.arguments.isEmpty()) {
                null
            } else TypeSerializers.forType(module, kType, false)

            if (serializer != null) return serializer

            val serializerOrNull: ValueSerializer = CommonHelpers.serializerOf(kClass)

            // The nullable wrapper is applied only on the class-based path. For example, String?
            // gets the String serializer wrapped as nullable.
            return if (kType != null && kType.isMarkedNullable) FontFamilyFactory.nullable(serializerOrNull) else serializerOrNull
        }

        /**
         * Blank input gives no segments, and "/" gives the shared root list. Anything else is
         * split on '/', so "/a/b" becomes "", "a", "b", and getPathString joins that back to
         * "/a/b".
         */
        @JvmStatic
        fun setEncodedPath(path: String, url: UrlBuilder) {
            url.pathSegments = if (path.isBlank()) {
                emptyList()
            } else if (path == "/") {
                UrlPathUtils.ROOT_PATH
            } else {
                ArrayList(path.split('/'))
            }
        }

        /**
         * Pushes the new elevation and the card's current overlap flags into its rounded
         * background, then recomputes the shadow padding the holder reserves around the content.
         */
        @JvmStatic
        fun setCardElevation(holder: CardViewHolder, newElevation: Float) {
            val cardViewInternal = holder.background as RoundedBackground
            val cardView = holder.cardView as CardView
            val compatPadding = cardView.useCompatPadding
            val preventCornerOverlap = cardView.preventCornerOverlap
            // The background is only rebuilt and redrawn when elevation or one of the two flags
            // actually differs, which avoids redundant bounds updates and invalidations.
            if (newElevation != cardViewInternal.padding || cardViewInternal.insetForPadding != compatPadding
                || cardViewInternal.insetForRadius != preventCornerOverlap
            ) {
                cardViewInternal.padding = newElevation
                cardViewInternal.insetForPadding = compatPadding
                cardViewInternal.insetForRadius = preventCornerOverlap
                cardViewInternal.updateBounds(null)
                cardViewInternal.invalidateSelf()
            }
            // Without compat padding, no space is reserved for the shadow, so all four sides get
            // zero.
            if (!cardView.useCompatPadding) {
                holder.setShadowPadding(0, 0, 0, 0)
                return
            }
            val background = holder.background as RoundedBackground
            val elevation = background.padding
            val radius = background.radius
            // with corner overlap prevention the uncovered part of the corner is added
            val horizontal = if (cardView.preventCornerOverlap) {
                ((1.0 - ShadowMath.COS_45) * radius + elevation).toFloat()
            } else {
                elevation
            }
            // Each side is rounded up to whole pixels, and vertical padding uses 1.5 times the
            // elevation. With corner overlap prevention off and elevation 3, horizontal is 3 and
            // vertical is ceil(4.5) = 5.
            val hPadding = ceil(horizontal.toDouble()).toInt()
            val vPadding = ceil(
                (if (cardView.preventCornerOverlap) {
                    ((1.0 - ShadowMath.COS_45) * radius + elevation * 1.5f).toFloat()
                } else {
                    elevation * 1.5f
                }).toDouble()
            ).toInt()
            holder.setShadowPadding(hPadding, vPadding, hPadding, vPadding)
        }

        /**
         * Writes a big-endian integer as exactly ceil(size / 8) bytes. Leading zero bytes are
         * dropped, and zero fill is added in front to reach that width.
         */
        @JvmStatic
        fun writePadded(out: PacketBuffer, data: ByteArray, size: Int) {
            val byteCount = size + 7 ushr 3
            // Byte arrays that hold signed integers can carry a leading zero sign byte, so the
            // copy starts at the first non-zero byte.
            val start = data.indexOfFirst { it != 0.toByte() }
            // For size 256 the width is 32 bytes. A 33-byte array with one leading zero gives
            // start 1 and fill 0, while a 31-byte array gives fill 1.
            val fillLength = byteCount - (data.size - start)
            if (fillLength > 0) {
                PacketIo.writeRange(out, ByteArray(fillLength), 0, fillLength)
            }
            PacketIo.writeRange(out, data, start, data.size - start)
        }

        /**
         * Encodes the point as a leading byte 4 followed by the fixed-width x and y coordinates.
         * The whole encoding is prefixed by its length in one byte.
         */
        @JvmStatic
        fun writeEcPoint(
            out: PacketBuffer,
            point: ECPoint,
            sizeBits: Int
        ) {
            // Built in a scratch buffer first, because the length byte must be written before the
            // body and is only known once both coordinates are in.
            val buffer = PacketBuffer()
            buffer.writeByte(4)
            val x = point.affineX.toByteArray()
            val y = point.affineY.toByteArray()
            writePadded(buffer, x, sizeBits)
            writePadded(buffer, y, sizeBits)

            // The length is narrowed to a single byte, so it is exact only for bodies of up to 255
            // bytes.
            out.writeByte(buffer.size.toByte())
            out.writeBuffer(buffer)
        }

        /**
         * Writes one record onto the channel: a header of content-type byte, the fixed byte 3 and
         * the record's minor version, then a two-byte payload length, then the payload.
         */
        @JvmStatic
        suspend fun n0_2.runTlsHandshake(
            record: TlsRecord
        ) {
            // record header: type, version, payload length
            q0_2.B(this, record.type.code.toByte())
            q0_2.B(this, 3.toByte())
            q0_2.B(this, record.version.minor.toByte())
            // The length is the number of unread bytes in the packet, narrowed to 16 bits, and it
            // is taken before the packet is written.
            e().writeShort(PacketIo.remaining(record.packet).toInt().toShort())
            q0_2.l(this)

            q0_2.E(this, record.packet)
            c()
        }

        /**
         * Prepends a four-byte handshake header, which holds the type code in the top byte and the
         * body length in the low three bytes, big-endian.
         */
        @JvmStatic
        @Throws(TlsException::class)
        fun PacketBuffer.writeHandshakeHeader(type: HandshakeType, length: Int) {
            // Three bytes can hold at most 0xFFFFFF, so a longer length would spill into the type
            // byte.
            if (length > 0xFFFFFF) {
                throw TlsException("TLS handshake size limit exceeded: $length", null)
            }
            // For type code 1 and length 300, value is 0x0100012C, so the bytes written are 01 00
            // 01 2C.
            val value = type.code shl 24 or length
            val buffer = writableSegment(4) // four bytes are written straight into the tail segment
            val bytes = buffer.data
            var position = buffer.limit

            bytes[position++] = (value ushr 24 and 0xFF).toByte()
            bytes[position++] = (value ushr 16 and 0xFF).toByte()
            bytes[position++] = (value ushr 8 and 0xFF).toByte()
            bytes[position] = (value and 0xFF).toByte()

            // The bytes go straight into the segment's array, so both the segment limit and the
            // buffer's total size must be advanced by hand. Skipping either step would hide the
            // header or miscount the buffer.
            buffer.limit = position + 1
            size += 4 // account for the bytes written into the segment
        }

        /**
         * Requires 0 <= index < size and throws IndexOutOfBoundsException with a message naming
         * which bound failed.
         */
        @JvmStatic
        fun checkIndex(
            index: Int,
            size: Int
        ) {
            if (index >= 0 && index < size) return
            val message: String
            // A non-negative index that is out of range is only blamed on the size when size is
            // not negative; a negative size is reported as an illegal argument instead.
            if (index >= 0) {
                if (size < 0) {
                    ErrorUtil.throwIllegalArgument("negative size: $size")
                    return
                }
                message = CommonHelpers.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = CommonHelpers.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Validates a half-open range [startIndex, endIndex) against size. An empty range where
         * start equals end is accepted.
         */
        @JvmStatic
        fun checkFromToIndex(
            startIndex: Int,
            endIndex: Int,
            size: Int
        ) {
            if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
                // The message blames the first bad value found. For size 10, start 12 reports the
                // start index, start 2 with end 11 reports the end index, and start 5 with end 3
                // reports the order.
                val message: String? = if (startIndex in 0..size) {
                    if (endIndex in 0..size) {
                        CommonHelpers.lenientFormat(
                            "end index (%s) must not be less than start index (%s)",
                            endIndex,
                            startIndex
                        )
                    } else {
                        badPositionMessage(endIndex, "end index", size)
                    }
                } else {
                    badPositionMessage(startIndex, "start index", size)
                }

                throw IndexOutOfBoundsException(message)
            }
        }

        /**
         * Builds the message for a position outside 0..size: negative values are reported first,
         * and a negative size is reported as an illegal argument.
         */
        @JvmStatic
        fun badPositionMessage(index: Int, desc: String, size: Int): String? {
            if (index < 0) {
                return CommonHelpers.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size >= 0) {
                return CommonHelpers.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
            ErrorUtil.throwIllegalArgument("negative size: $size")
            return null
        }

        /**
         * Composable that routes back events to onClick. It stays attached to whichever of the two
         * dispatcher owners is present, keyed to this call site's composite key.
         */
        @JvmStatic
        fun backHandler(
            addBackHandler: Boolean,
            onClick: Function0<*>,
            composer: ComposerApi,
            changed: Int
        ) {
            var enabled = addBackHandler
            val state = composer as ComposerState
            state.startRestartGroup(-361453782)
            // Merges the caller's change flags with whether onClick is a different instance than
            // last time. Later steps use the result to decide whether to run at all and whether to
            // rebuild the update lambda.
            val dirty = changed or 6 or (if (state.changedInstance(onClick)) 32 else 16)
            if (state.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val navigationOwner = NavigationOwnerLocal.current(state)
                val backOwner = BackOwnerLocal.current(state)
                // The navigation owner wins when both are present; the back-pressed owner is used
                // only as a fallback.
                val dispatcherOwner: Any? = navigationOwner ?: backOwner
                if (dispatcherOwner == null) {
                    ErrorUtil.throwIllegalArgument(
                        "No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and " +
                                "no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. " +
                                "Please provide one of the two."
                    )
                    return
                }
                val empty = ComposerSentinels.EMPTY
                // The remembered values are read and written in a fixed sequence: callback pair,
                // handler state, update lambda, listener, registration. Reordering or skipping a
                // step would make a read return a value stored for another step.
                var rememberedCallback = state.rememberedValue()
                if (rememberedCallback === empty) {
                    rememberedCallback = BackCallbackPair(
                        navigationOwner?.navigationEventDispatcher,
                        backOwner?.onBackPressedDispatcher
                    )
                    state.updateRememberedValue(rememberedCallback)
                }
                val backCallback = rememberedCallback as BackCallbackPair
                val keyHash = state.compositeKeyHash
                val keysChanged = state.changed(backCallback) or state.changedLong(keyHash)
                var rememberedState = state.rememberedValue()
                // A new handler state is created when the callback pair or the composite key hash
                // changes. That keeps one state per call site and dispatcher pair.
                if (keysChanged || rememberedState === empty) {
                    val newState = BackHandlerState(HandlerKey(keyHash, dispatcherOwner))
                    rememberedState = newState
                    newState.eventHandler = androidx.room.i_2(21)
                    state.updateRememberedValue(rememberedState)
                }
                val backHandlerState = rememberedState as BackHandlerState
                state.startReplaceGroup(-585289004)
                val onClickChanged = ((dirty and 0x70) == 32) or state.changedInstance(backHandlerState)
                var rememberedUpdate = state.rememberedValue()
                if (onClickChanged || rememberedUpdate === empty) {
                    rememberedUpdate = OnBackUpdate(8, backHandlerState, onClick)
                    state.updateRememberedValue(rememberedUpdate)
                }
                // Runs after every successful composition, so the state always holds the latest
                // onClick even when only the lambda changed.
                Effects.sideEffect(rememberedUpdate as Function0<*>, state)
                val alwaysEnabled = true
                val stateChanged = state.changedInstance(backHandlerState)
                var rememberedListener = state.rememberedValue()
                if (stateChanged || rememberedListener === empty) {
                    rememberedListener = HandlerListener(13, backHandlerState)
                    state.updateRememberedValue(rememberedListener)
                }
                // Registers the state's event handler with the enabled flag fixed to true. The
                // listener is rebuilt only when the state instance changes.
                EventHandlerEffect.register(alwaysEnabled, backHandlerState, null, rememberedListener as Function1<*, *>, state, 6)
                val registrationChanged = state.changedInstance(backCallback) or state.changedInstance(backHandlerState)
                var rememberedRegistration = state.rememberedValue()
                if (registrationChanged || rememberedRegistration === empty) {
                    rememberedRegistration = CallbackRegistration(7, backCallback, backHandlerState)
                    state.updateRememberedValue(rememberedRegistration)
                }
                // Attaches the registration for as long as this callback pair and state stay the
                // same. A change to either disposes the old registration and runs the new one.
                Effects.disposableEffect(backCallback, backHandlerState, rememberedRegistration as Function1<*, *>, state)
                state.endGroup(false)
                // After a real execution the restart lambda is always stored with enabled true,
                // whatever was passed in.
                enabled = true
            } else {
                // Nothing changed, so the previously emitted group is reused as is.
                state.skipToGroupEnd()
            }
            // schedules this function again when the scope is recomposed
            state.endRestartGroup()?.block = RestartBlock(enabled, onClick, changed, 0)
        }

        /**
         * Appends the full textual URL to builder. The scheme decides which parts appear and which
         * separator follows it.
         */
        @JvmStatic
        fun appendUrl(url: UrlBuilder, builder: StringBuilder) {
            builder.append(url.protocol.name)
            when (url.protocol.name) {
                "mailto" -> {
                    builder.append(":")
                    val userAndPassword = buildString {
                        val u = url.user; val p = url.password
                        if (u != null) {
                            append(u)
                            if (p != null) append(':').append(p)
                            append("@")
                        }
                    }
                    builder.append(userAndPassword)
                    builder.append(url.host)
                }

                "about", "data", "tel" -> {
                    builder.append(":")
                    builder.append(url.host)
                }

                "file" -> {
                    val host = url.host
                    val path = url.getPathString()
                    builder.append("://")
                    builder.append(host)
                    if (!path.startsWith('/')) builder.append('/')
                    builder.append(path)
                }

                else -> {
                    builder.append("://")
                    builder.append(url.buildAuthority())
                    val path = url.getPathString()
                    val parameters = url.parameters
                    val trailingQuery = url.trailingQuery
                    // A slash is inserted only for a non-blank path that lacks one, so an empty
                    // path adds nothing after the authority.
                    if (!path.isBlank() && !path.startsWith("/")) builder.append('/')
                    builder.append(path)

                    if (!parameters.isEmpty() || trailingQuery) {
                        builder.append("?")
                    }
                    parameters.entries()
                        .flatMap { (key, values) ->
                            when {
                                // A key with no values is still emitted once, paired with null, so
                                // it is not lost from the query.
                                values.isEmpty() -> listOf(Pair(key, null))
                                else -> values.map { value ->
                                    Pair(key, value)
                                }
                            }
                        }.joinTo(
                            buffer = builder,
                            separator = "&",
                            transform = PairFormatter(2)
                        )

                    // The fragment is appended only when non-empty, so an empty fragment leaves no
                    // dangling '#'.
                    val fragment = url.fragment
                    if (fragment.isNotEmpty()) {
                        builder.append('#')
                        builder.append(fragment)
                    }
                }
            }
        }

        /**
         * Joins segments with '/'. A single empty segment means the root and becomes "/", and
         * segments "" and "a" give "/a".
         */
        @JvmStatic
        fun UrlBuilder.getPathString(): String {
            return when {
                pathSegments.isEmpty() -> ""
                pathSegments.size == 1 -> pathSegments.first().ifEmpty { "/" }
                else -> pathSegments.joinToString("/")
            }
        }

        /**
         * Builds the optional user info, then the host and port.
         */
        @JvmStatic
        fun UrlBuilder.buildAuthority(): String {
            return buildString {
                append(buildString {
                    val u = user; val p = password
                    if (u != null) {
                        append(u)
                        if (p != null) append(':').append(p)
                        append("@")
                    }
                })
                append(host)
                val p = port
                // The port is omitted when it is 0 or the scheme's default, so http on 80 gives
                // "host" and on 8080 gives "host:8080".
                if (p != 0 && p != protocol.defaultPort) {
                    append(":")
                    append(port.toString())
                }
            }
        }

        /**
         * Suspends until the future completes and returns its value. An already finished future is
         * read without suspending.
         */
        @JvmStatic
        suspend fun awaitFuture(future: ObservableFuture): Any? {
            try {
                if (future.isDone) {
                    return FutureValues.getDone(future)
                }
            } catch (e: ExecutionException) {
                // The wrapping ExecutionException is stripped, so callers see the failure that the
                // future itself completed with.
                throw e.cause!!
            }
            // Either returns the value at once, if the task already has a result, or suspends. In
            // that case the listener resumes the continuation on whatever thread completes the
            // future, and coroutine cancellation triggers the registered cancel action.
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val cancellable = CancellableTask(1, continuation.intercepted())
                future.addListener(FutureResumer(future, cancellable, 1), DirectExecutor.INSTANCE)
                cancellable.invokeOnCancellation(CancelAction(19, future))
                cancellable.getResult()
            }
        }

        /**
         * Verifies that the declared Content-Length matches the bytes actually received.
         */
        @JvmStatic
        fun checkContentLength(
            length: Long?,
            receivedLength: Long,
            method: HttpMethod
        ) {
            // HEAD responses carry no body, and a null or negative length means none was declared,
            // so these cases are never checked.
            if (length != null && length >= 0L && method != HttpMethod.HEAD) {
                if (length != receivedLength) {
                    throw IllegalStateException(
                        "Content-Length mismatch: expected $length bytes, but received $receivedLength bytes"
                    )
                }
            }
        }

        /**
         * Wraps at least one selector in a comparator. An empty argument list is rejected as an
         * illegal argument.
         */
        @JvmStatic
        fun allOf(vararg validations: Function1<*, *>): SelectorComparator? {
            if (validations.size > 0) {
                return SelectorComparator(0, validations)
            }
            ErrorUtil.throwIllegalArgument("Failed requirement.")
            return null
        }

        /**
         * Orders nulls before everything. Identical references, including two nulls, compare as 0;
         * otherwise the first value's own compareTo decides.
         */
        @JvmStatic
        fun compareNullsFirst(first: Comparable<*>?, second: Comparable<*>?): Int {
            @Suppress("UNCHECKED_CAST")
            return when {
                first === second -> 0
                first == null -> -1
                second == null -> 1
                else -> (first as Comparable<Any>).compareTo(second)
            }
        }

        /**
         * Finds one serializer for all non-null elements of the collection. Elements with
         * different serial names cause an error; nulls make the serializer nullable.
         */
        @JvmStatic
        fun serializerForCollection(
            collection: Collection<*>,
            module: SerialModule
        ): ValueSerializer {
            // Nulls are left out of type detection and only considered again when deciding
            // nullability below.
            val nonNullElements = collection.filterNotNull()
            val typeSet = nonNullElements.map {
                serializerForObject(
                    it,
                    module
                )
            }

            // Serializers are compared by serial name, so listOf(1, 2) yields one serializer,
            // while listOf(1, "a") yields two names and an error listing both.
            val distinctSerializers = typeSet.distinctBy { it.descriptor.serialName }
            if (distinctSerializers.size > 1) {
                error("Serializing collections of different element types is not yet supported. " +
                        "Selected serializers: ${distinctSerializers.map { it.descriptor.serialName }}")
            }

            // An empty collection, or one holding only nulls, falls back to the fallback
            // serializer. For listOf(null) the result is the fallback made nullable.
            val elementSerializer = distinctSerializers.singleOrNull() ?: FallbackSerializer.INSTANCE
            // A null element makes a non-nullable element serializer nullable
            if (!elementSerializer.descriptor.isNullable &&
                collection.any { it == null }
            ) {
                return FontFamilyFactory.nullable(elementSerializer)
            }
            return elementSerializer
        }

        /**
         * Looks up a deserializer registered under serializerName for the polymorphic base and
         * reports an unregistered name through the polymorphic error helper.
         */
        @JvmStatic
        fun findSerializerOrThrow(
            module: PolymorphicBase,
            kClass: CompositeReader,
            serializerName: String
        ): ValueDeserializer {
            val serializer = module.findDeserializer(kClass, serializerName)
            if (serializer != null) return serializer
            PolymorphicErrors.throwNotRegistered(module.baseClass, serializerName)
            throw NullPointerException()
        }

        /**
         * This function tries to find an appropriate serializer, or throws exception if it cannot find one.
         *
         */
        @JvmStatic
        fun serializerForValue(
            module: PolymorphicBase,
            encoder: ValueWriter,
            value: Any,
        ): ValueSerializer {
            val serializer: ValueSerializer? = module.findSerializer(encoder, value)
            if (serializer != null) return serializer
            // The error names the value's simple class name, or the class's string form for
            // classes that have none, such as anonymous ones.
            val kClass = value::class
            val baseClass = module.baseClass
            PolymorphicErrors.throwNotRegistered(baseClass, kClass.simpleName ?: kClass.toString())
            throw NullPointerException()
        }

        /**
         * Returns [existing] or the last created [LineLayoutCache] when either was built from the
         * same inputs, otherwise creates a new instance and remembers it as the last one.
         */
        @JvmStatic
        fun cachedTextLayout(
            existing: LineLayoutCache?,
            constraints: Direction,
            density: TextStyleRef,
            textMeasurer: DensityRef,
            layoutDirection: TypefaceResolver
        ): LineLayoutCache {
            // The caller's own cache is tried first. Direction and font resolver must be the same
            // instances, the resolved style must be equal and the density must match.
            if (existing != null && constraints === existing.direction &&
                StyleDefaults.resolve(density, constraints) == existing.style &&
                textMeasurer.density == existing.densityValues.density && layoutDirection === existing.fontResolver
            ) {
                return existing
            }

            // The process-wide last instance is tried next, so separate callers with identical
            // inputs share one cache object.
            val stateCache = LineLayoutCache.last
            if (stateCache != null && constraints === stateCache.direction &&
                StyleDefaults.resolve(density, constraints) == stateCache.style &&
                textMeasurer.density == stateCache.densityValues.density && layoutDirection === stateCache.fontResolver
            ) {
                return stateCache
            }

            val resolvedStyle = StyleDefaults.resolve(density, constraints)
            val densityValue = textMeasurer.density
            val fontScale = textMeasurer.fontScale
            val densityValues = DensityValues(densityValue, fontScale)
            // The new cache replaces the shared last instance, and the next call with the same
            // inputs gets it back.
            return LineLayoutCache(constraints, resolvedStyle, densityValues, layoutDirection).also { cache ->
                LineLayoutCache.last = cache
            }
        }

        /**
         * Joins the two parts of a name: concatenated parts directly, separated parts with '#'.
         * For parts "a" and "b" that gives "ab" or "a#b".
         */
        @JvmStatic
        fun toIdentifier(d: FontFamilyFactory): MemberKey? {
            if (d is ConcatenatedParts) {
                return MemberKey(d.first + d.second)
            }
            if (d is SeparatedParts) {
                return MemberKey(d.first + "#" + d.second)
            }
            ErrorHelper.noBranchMatched()
            return null
        }

        /**
         * Looking up a key in a single-element context returns that element on a match and null
         * otherwise.
         */
        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (element.key == key) element else null
        }

        /**
         * Gets or creates the HostViewModel in the given store using the default factory and empty
         * extras.
         */
        @JvmStatic
        fun getViewModel(viewModelStore: j1): HostViewModel? {
            val factory = ViewModelFactories.DEFAULT
            val extras = ExtrasSet.EMPTY
            val viewModelProvider = com.google.firebase.messaging.r_2(viewModelStore, factory, extras)
            val modelClass = HostViewModel::class
            // Kotlin returns no qualified name for local and anonymous classes, so those cannot be
            // keyed and are rejected.
            val modelCanonicalName = modelClass.qualifiedName
            if (modelCanonicalName != null) {
                // The key combines the default-key prefix with the class name, so every lookup of
                // this class in one store reaches the same instance.
                return viewModelProvider.J(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$modelCanonicalName"
                ) as HostViewModel
            }
            ErrorUtil.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
            return null
        }

        /**
         * Returns the selected slice of the styled text, from the selection's start to its end.
         */
        @JvmStatic
        fun FieldValue.getSelectedText(): AnnotatedText =
            annotatedText.subSequence(TextRanges.start(selection), TextRanges.end(selection))

        /**
         * Returns up to maxChars characters following the selection end, clipped to the text
         * length.
         */
        @JvmStatic
        fun FieldValue.getTextAfterSelection(maxChars: Int): AnnotatedText {
            val end = TextRanges.end(selection)
            val sum = end + maxChars
            // an overflowing sum falls back to the text length
            val limit = if (((maxChars xor sum) and (end xor sum)) < 0) annotatedText.text.length else sum
            return annotatedText.subSequence(end, minOf(limit, annotatedText.text.length))
        }

        /**
         * Returns up to maxChars characters preceding the selection start, never reaching before
         * index 0.
         */
        @JvmStatic
        fun FieldValue.getTextBeforeSelection(maxChars: Int): AnnotatedText {
            val start = TextRanges.start(selection)
            val difference = start - maxChars
            // an overflowing difference falls back to the text start
            val from = maxOf(0, if (((start xor difference) and (maxChars xor start)) < 0) 0 else difference)
            return annotatedText.subSequence(from, TextRanges.start(selection))
        }

        @JvmStatic
        fun ValueSupplier.invokeWith(property: KProperty<*>): Any? {
            return invoke()
        }

        /**
         * Picks a serializer from the runtime shape of a value, recursing into the elements of
         * lists, sets, arrays and maps.
         */
        @JvmStatic
        fun serializerForObject(
            value: Any?,
            module: SerialModule
        ): ValueSerializer {
            return when (value) {
                // Null gets the fallback serializer made nullable.
                null -> FontFamilyFactory.nullable(FallbackSerializer.INSTANCE)
                is List<*> -> CollectionSerializer(
                    serializerForCollection(
                        value,
                        module
                    ),
                    0
                )

                is Array<*> -> value.firstOrNull()?.let {
                    // A non-empty array yields the serializer of its first element. An empty array
                    // yields a collection serializer over the fallback.
                    serializerForObject(
                        it,
                        module
                    )
                } ?: CollectionSerializer(FallbackSerializer.INSTANCE, 0)

                is Set<*> -> CollectionSerializer(
                    serializerForCollection(
                        value,
                        module
                    ),
                    2
                )

                is Map<*, *> -> PairedSerializer(
                    serializerForCollection(
                        value.keys,
                        module
                    ),
                    serializerForCollection(
                        value.values,
                        module
                    ),
                    1
                )

                else -> CommonHelpers.serializerOf(value::class)
            }
        }

        /**
         * True when the descriptor's name is one of the special names and it either has a listed
         * signature with no value parameters, or is a built-in member that overrides a member
         * passing the same test.
         */
        @JvmStatic
        fun isSerializable(descriptor: CallableDescriptor): Boolean {
            if (SpecialNames.NAMES.contains(descriptor.name)) {
                if (!SpecialNames.SIGNATURES.contains(NameComputer.signatureOf(descriptor)) ||
                    !descriptor.valueParameters.isEmpty()
                ) {
                    // Non-built-in members whose signature or parameters do not match are rejected
                    // outright.
                    if (!DescriptorChecks.isBuiltinMember(descriptor)) {
                        return false
                    }
                    val overridden = descriptor.overridden
                    // matches when any overridden member matches
                    return overridden.any { isSerializable(it) }
                }
                return true
            }
            return false
        }

        /**
         * Maps a single-bit flag to its bit position, so 1 gives 0 and 64 gives 6. Any other value
         * is an illegal argument.
         */
        @JvmStatic
        fun typeToIndex(type: Int): Int = when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            512 -> 9
            else -> {
                ErrorUtil.throwIllegalArgument("type needs to be >= FIRST and <= LAST, type=$type")
                0
            }
        }

        /**
         * Checks the input event's source for the first pointer change whose type is not 2 and
         * returns false when neither checked source matches.
         */
        @JvmStatic
        fun PointerEventData.isFromPointingDevice(): Boolean {
            val pointerChanges = changes
            for (index in 0 until pointerChanges.size) {
                // Changes of type 2 are skipped; the decision rests on the first change of any
                // other type.
                if (pointerChanges[index].type == 2) {
                    continue
                }
                // 8194 and 1048584 are the input sources checked on the underlying event
                val event = inputEvent()
                if (event == null || !event.isFromSource(8194)) {
                    val otherEvent = inputEvent()
                    if (otherEvent == null || !otherEvent.isFromSource(1048584)) {
                        return false
                    }
                }
                // Only one change is examined, so later changes never affect the result.
                break
            }
            // Also reached when there are no changes or all are of type 2.
            return true
        }
    }
}
