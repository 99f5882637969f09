/*
 * Packs several unrelated suspend bodies into one function object. A constructor stores captured
 * values in five slots plus a variant number, and invoke dispatches on that number to one private
 * method, which casts the slots back to their types. The slots have no fixed meaning: each method
 * reads its own mix, so variant 4 uses only third and fifth while readResponse uses all five. The
 * argument given to invoke may be a scope, collector, flow or channel, depending on the variant,
 * and it is cast without checks. A mismatch between constructor, variant and caller therefore
 * fails with ClassCastException.
 */
package app.compose.util

import backstack.BackStackEntry
import chain.InterceptorChain
import client.ResponseData
import client.ResponseKeys
import collections.ChainEnd
import collections.Links
import collections.OrderedSet
import collectors.FlowCollectorBlock
import dependencies.GlobalDependencies
import flags.InputFlags
import flowops.ValueTransform
import flowstate.StateSink
import geometry.Bounds
import gestures.PressScope
import gestures.TapGestureBlock
import gestures.repeatGestures
import headers.headerValues
import http.RequestMethod
import http.ResponseHeaders
import http.StatusCode
import httpcio.parseResponse
import httplog.RequestLogger
import images.LoadRequest
import input.FieldValue
import input.ImeOptions
import input.InputService
import input.OffsetMapping
import layout.rangeEnd
import loader.LoadListener
import loader.LoaderCore
import loader.PlaceholderMemo
import logging.AppLogger
import logging.LogLevel
import navigation.ScreenNavigator
import net.RequestHandler
import observers.ApplyObserverBlock
import observers.StateReader
import parsing.parseConnectionOptions
import platform.ParentFrameClock
import platform.PlatformInputSession
import pointer.PointerScope
import pools.BufferPool
import protocol.parseProtocolVersion
import request.RequestData
import requests.MpRequest
import requests.MpRequestType
import requests.MpResponseDao
import requests.MpResult
import requests.ScopedBlock
import resolution.resolveInstance
import runtime.FloatValueState
import runtime.RecomposeBlock
import runtime.RecomposeLoop
import runtime.RecomposerInfo
import runtime.ValueState
import runtime.frameClockOf
import runtime.observeAsFlow
import scrolling.ViewRequester
import serialization.FlowWriter
import serializers.ElementSerializer
import shared.BodyReaderBlock
import shared.LayoutHandle
import sizing.LoadSize
import snapshots.SnapshotHub
import support.ChannelCopyBlock
import textfield.LayoutProxy
import textfield.TextFieldController
import textfield.computeDefaultSize
import textfield.endInputSession
import textinput.ImeController
import textinput.InputRequest
import textinput.InputSessionHolder
import textinput.RequestSource
import textinput.RequestWrapper
import textio.decodeText
import time.Timestamp
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.io.EOFException
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong

/** Suspend block whose work is selected by [variant]; the captured values are kept in the slots below. */
class ContinuationBlock : suspend (Any?) -> Any? {
    /**
     * Picks the body that invoke runs. Values 0 to 12 map to specific methods, and every other
     * value falls through to logBody, including the 13 set by the channel constructor.
     */
    val variant: Int
    /**
     * Slots stay null unless a constructor assigns them. A method that casts a null slot to a
     * non-null type throws at that cast.
     */
    var first: Any? = null
    var second: Any? = null
    /**
     * Read-only slots, so every constructor must assign them, if only to null.
     */
    val third: Any?
    var fourth: Any? = null
    val fifth: Any?

    constructor(
        pointerScope: PointerScope,
        onPress: Function3<Any?, Any?, Any?, Any?>,
        onTap: Function1<Any?, Any?>,
        pressScope: PressScope
    ) {
        // Feeds detectTaps. Second and third hold the press and tap callbacks passed on to
        // TapGestureBlock, and fourth stays null.
        variant = 2
        first = pointerScope
        second = onPress
        third = onTap
        fifth = pressScope
    }

    /**
     * Variant 13 has no case of its own in invoke, so this state is consumed by logBody through
     * the else branch; first stays null.
     */
    constructor(channel: io.ktor.utils.io.m_2, charset: Charset, builder: StringBuilder, logger: RequestLogger) {
        variant = 13
        second = channel
        third = charset
        fourth = builder
        fifth = logger
    }

    /**
     * Fills all five slots. It is needed by the methods that read fourth: readResponse,
     * proceedChain, observeTextState and bringCursorIntoView.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Leaves fourth null, which suits methods that never read it, such as startInputSession,
     * trackBackGesture and writeFlow.
     */
    constructor(first: Any?, second: Any?, third: Any?, fifth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
    }

    /**
     * Leaves first and fourth null. runRecomposer and splitChannel read only second, third and
     * fifth.
     */
    constructor(second: Any?, third: Any?, fifth: Any?, variant: Int) {
        this.variant = variant
        this.second = second
        this.third = third
        this.fifth = fifth
    }

    /**
     * Variant 4: sendMpRequest reads the request from third and the DAO from fifth.
     */
    constructor(request: MpRequest, dao: MpResponseDao) {
        variant = 4
        third = request
        fifth = dao
    }

    /**
     * Variant 5: collectUpstream collects upstream and hands second, the transform and the sink to
     * its collector.
     */
    constructor(upstream: Flow<*>, second: Any?, transform: ValueTransform, sink: StateSink) {
        variant = 5
        first = upstream
        this.second = second
        third = transform
        fifth = sink
    }

    /**
     * Variant 0: animateTo uses fourth as the target state; first and second stay null.
     */
    constructor(transition: SeekableTransition, targetState: Any?, controller: TransitionController) {
        variant = 0
        third = transition
        fourth = targetState
        fifth = controller
    }

    /**
     * Each branch casts p1 only for methods that need it. Variants 0, 3, 8, 10 and 11 ignore p1
     * entirely.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? = when (variant) {
        0 -> animateTo()
        1 -> startInputSession(p1 as CoroutineScope)
        2 -> detectTaps(p1 as CoroutineScope)
        3 -> readResponse()
        4 -> sendMpRequest(p1 as CoroutineScope)
        5 -> collectUpstream(p1 as FlowCollector<Any?>)
        6 -> runRecomposer(p1 as CoroutineScope)
        7 -> trackBackGesture(p1 as Flow<Any?>)
        8 -> proceedChain()
        9 -> writeFlow(p1 as io.ktor.utils.io.n0_2)
        10 -> observeTextState()
        11 -> bringCursorIntoView()
        12 -> splitChannel(p1 as CoroutineScope)
        else -> logBody()
    }

    /**
     * Moves a seekable transition to the target held in fourth. If the target differs from the
     * current state, running animations end and the fraction and play time restart at 0, so the
     * old state becomes the start point. The method then waits until the composed state matches
     * the target. It returns early when the target holder already has the target. Otherwise it
     * prepares a seeking animation for the remaining fraction, runs it, settles on the target and
     * resets the fraction to 0.
     */
    private suspend fun animateTo(): Any? {
        val targetVector = SeekableTransition.targetVector
        val controller = fifth as TransitionController
        var initialVelocity = SeekableTransition.zeroVelocity
        val target = fourth
        val transition = third as SeekableTransition
        val current = transition.currentStateHolder.value
        if (target != current) {
            SeekableTransition.endAllAnimations(transition)
            transition.setFraction(0.0f)
            controller.setTarget(target)
            controller.setPlayTimeNanos(0L)
            transition.moveToState(current)
            transition.currentStateHolder.value = target
        }
        val composed = transition.mutex.withLock { transition.composedState }
        if (target != composed) {
            // A totalDurationNanos of Long.MIN_VALUE has the duration callback run inside one
            // frame. Any other value waits for a duration update instead.
            if (transition.totalDurationNanos == Long.MIN_VALUE) {
                frameClockOf(coroutineContext).withFrame(transition.durationCallback)
            } else {
                transition.awaitDurationUpdate()
            }
            SeekableTransition.awaitComposition(transition)
        }
        val targetHolder = transition.targetStateHolder
        val fractionState = transition.fractionState
        if (targetHolder.value == target) {
            return Unit
        }
        // Only a transition short of fraction 1 gets a new seeking animation. An existing
        // animation without a spec is left as it is.
        if (fractionState.floatValue < 1.0f) {
            var animation = transition.seekingAnimation
            if (animation == null || animation.spec != null) {
                val spec = animation?.spec
                if (spec != null) {
                    // A running spec-based animation passes its current velocity on, so the new
                    // animation starts with that velocity.
                    initialVelocity = spec.velocityAt(
                        animation!!.progressNanos,
                        animation.start,
                        targetVector,
                        animation.initialVelocity ?: initialVelocity
                    ) as FloatVector
                } else if (animation != null && animation.progressNanos != 0L) {
                    // Without a spec, a started animation's velocity is one full fraction per
                    // duration: a 500,000,000 ns duration gives 1 / 0.5 = 2 per second.
                    // Long.MIN_VALUE falls back to the transition's duration, and a zero or
                    // negative length keeps the zero velocity.
                    val duration = animation.durationNanos
                    val seconds = (if (duration == Long.MIN_VALUE) transition.durationNanos else duration) / 1E9f
                    if (!(seconds <= 0.0f)) {
                        initialVelocity = FloatVector(1.0f / seconds)
                    }
                }
                if (animation == null) {
                    animation = SeekingAnimation()
                }
                val start = animation.start
                animation.spec = null
                animation.isComplete = false
                animation.value = fractionState.floatValue
                start.set(0, fractionState.floatValue)
                val duration = transition.durationNanos
                animation.durationNanos = duration
                animation.progressNanos = 0L
                animation.initialVelocity = initialVelocity
                // Remaining time scales with the remaining fraction. At fraction 0.25 with a
                // 400,000,000 ns duration, 0.75 × 400,000,000 = 300,000,000 ns.
                animation.animationDurationNanos = ((1.0 - fractionState.floatValue) * duration).roundToLong()
                transition.seekingAnimation = animation
            }
        }
        // The seek runs first, then the state moves to the target. Animations are awaited before
        // the fraction resets, so the next call starts from 0.
        SeekableTransition.runSeekAnimation(transition)
        transition.moveToState(target)
        SeekableTransition.awaitAnimations(transition)
        transition.setFraction(0.0f)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun startInputSession(scope: CoroutineScope): Nothing {
        val holder = third as InputSessionHolder
        val session = first as PlatformInputSession
        val imeController = ImeController(session.view)
        val request = InputRequest(session.view, RequestWrapper(fifth as RequestSource), imeController)
        // With the debug flag set, an extra coroutine is launched in the caller's scope alongside
        // the session.
        if (InputFlags.debugEnabled) {
            scope.launch(block = androidx.lifecycle.k(holder, imeController, null, 8))
        }
        val onRequest = second as ((InputRequest) -> Any?)?
        onRequest?.invoke(request)
        holder.currentRequest = request
        try {
            session.startInputMethod(request)
        } finally {
            holder.currentRequest = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun detectTaps(scope: CoroutineScope): Any? {
        val pointerScope = first as PointerScope
        val block = TapGestureBlock(
            scope,
            second as Function3<Any?, Any?, Any?, Any?>,
            third as Function1<Any?, Any?>,
            fifth as PressScope,
            null
        )
        repeatGestures(pointerScope, block)
        return Unit
    }

    /**
     * Parses an HTTP response from the input channel and wraps it as ResponseData with the request
     * time and call context. A null parse means the stream ended before a response, reported as an
     * EOFException inside the thrown exception. A Switching Protocols status hands both channels
     * to an UpgradedBody; other statuses get a body chosen by method and status. use closes the
     * raw response when the block ends, on success or failure.
     */
    private suspend fun readResponse(): Any? {
        val input = first as io.ktor.utils.io.u_2
        val rawResponse = parseResponse(input)
            ?: throw io.ktor.utils.io.x0_2(
                EOFException("Failed to parse HTTP response: the server prematurely closed the connection")
            )
        val headers = rawResponse.headers
        val output = second as io.ktor.utils.io.n0_2
        val callContext = third as CoroutineContext
        val requestTime = fourth as Timestamp
        val request = fifth as RequestData
        return rawResponse.use {
            val statusValue = rawResponse.status
            val status = StatusCode(statusValue, rawResponse.statusText.toString())
            // A missing or non-numeric Content-Length becomes -1, and the body reader receives
            // that as its length.
            val contentLength = headers.get("Content-Length")?.toString()?.toLongOrNull() ?: -1L
            val transferEncoding = headers.get("Transfer-Encoding")?.toString()
            val connectionOptions = parseConnectionOptions(headers.get("Connection"))
            val responseHeaders = ResponseHeaders(headerValues(headers))
            val version = parseProtocolVersion(rawResponse.version)
            if (status == StatusCode.SwitchingProtocols) {
                val body = UpgradedBody(input, output, callContext)
                ResponseData(status, requestTime, responseHeaders, version, body, callContext)
            } else {
                // Only responses that may carry a body get a reader; the rest get an empty channel.
                val body: Any = if (request.method != RequestMethod.Head &&
                    !listOf(StatusCode.NotModified, StatusCode.NoContent).contains(status) &&
                    statusValue / 100 != 1
                ) {
                    // HEAD requests, 304, 204 and every 1xx status skip this branch; for example,
                    // 100 / 100 = 1 and 199 / 100 = 1. The reader runs in its own coroutine, named
                    // cio-client-body-reader, under the call context.
                    io.ktor.utils.io.q0_2.G(
                        CoroutineScope(callContext + CoroutineName("cio-client-body-reader")),
                        null,
                        BodyReaderBlock(version, contentLength, transferEncoding, connectionOptions, input, null),
                        1
                    ).a
                } else {
                    io.ktor.utils.io.t_2.b
                }
                if (request.attributes.getOrNull(ResponseKeys.adapter) != null) {
                    throw ClassCastException()
                }
                ResponseData(status, requestTime, responseHeaders, version, body, callContext)
            }
        }
    }

    /**
     * Executes the serialized request and prints any error. When a response came back, it is
     * tagged with the request's type and id, stored through the DAO and logged at debug level
     * under the caller scope's class name. The result is returned whether or not a response was
     * present, so errors reach the caller only through result.
     */
    private suspend fun sendMpRequest(scope: CoroutineScope): Any? {
        val request = third as MpRequest
        val result = RequestHandler(28).execute(request.toBytes()) as MpResult
        val error = result.error
        if (error != null) {
            println("MP_REQUEST: " + error.message)
        }
        val response = result.response ?: return result
        val dao = fifth as MpResponseDao
        // The type is the entry whose code equals typeCode parsed as an integer. A non-numeric
        // typeCode throws NumberFormatException, and a code with no matching entry throws at the
        // !!.
        response.type = MpRequestType.entries.firstOrNull { it.code == Integer.parseInt(request.typeCode) }!!
        response.requestId = request.id
        dao.insert(response)
        // The dependency graph must be started. Without it, the method throws after the response
        // has already been inserted.
        val graph = GlobalDependencies.application
            ?: throw IllegalStateException("KoinApplication has not been started")
        val baseLogger = resolveInstance(AppLogger::class, graph.registry.rootScope, null, null) as AppLogger
        val tag = scope::class.simpleName ?: "Unknown"
        val config = baseLogger.config
        // A tagged logger over the base config. Writing is skipped when the config's minimum level
        // is above Debug.
        val logger = AppLogger(config, tag)
        val message = response.toString()
        val level = LogLevel.Debug
        if (config.minLevel() <= level) {
            logger.write(tag, message, null, level)
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun collectUpstream(collector: FlowCollector<Any?>): Any? {
        val upstream = first as Flow<Any?>
        upstream.collect(FlowCollectorBlock(collector, second, third as ValueTransform, fifth as StateSink))
        return Unit
    }

    /**
     * Runs the recompose loop in the caller's job. It registers that job as runner, adds an apply
     * observer and puts this loop's info in the shared running set. It then invalidates every
     * known composition and runs the recompose block with the parent frame clock until it
     * finishes. The finally block disposes the observer and updates state under the loop's lock.
     * It also unregisters the info.
     */
    private suspend fun runRecomposer(scope: CoroutineScope): Any? {
        val callingJob = scope.coroutineContext.job
        val loop = second as RecomposeLoop
        RecomposeLoop.registerRunner(loop, callingJob)
        val observerHandle = SnapshotHub.registerApplyObserver(ApplyObserverBlock(21, loop))
        val info = loop.info
        // Adds this loop's info to the set of running loops.
        var current: OrderedSet
        var updated: OrderedSet
        // Lock-free update: the new set is rebuilt from the snapshot just read, and compareAndSet
        // is retried until it lands. When info is already present, updated is current and the loop
        // exits without writing.
        do {
            val running = RecomposeLoop.runningInfos
            current = running.value
            val end = ChainEnd
            val links = current.links
            updated = if (links.containsKey(info)) {
                current
            } else if (current.isEmpty()) {
                // Empty set: info becomes both first and last, with ChainEnd on either side.
                OrderedSet(info, info, links.put(info, Links(end, end)))
            } else {
                // Otherwise info is appended. The old last keeps its previous link and now points
                // forward to info; info points back to last, with ChainEnd after it.
                val last = current.last
                val lastLinks = links.get(last)!! as Links
                OrderedSet(
                    current.first,
                    info,
                    links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, end))
                )
            }
        } while (current !== updated && !running.compareAndSet(current, updated))
        try {
            val compositions = RecomposeLoop.knownCompositions(loop)
            val size = compositions.size
            for (i in 0 until size) {
                compositions[i].invalidateAll()
            }
            coroutineScope(ScopedBlock(third as RecomposeBlock, fifth as ParentFrameClock, null, 12))
        } finally {
            observerHandle.dispose()
            synchronized(loop.lock) {
                // Another runner may have replaced runnerJob meanwhile, so only this call's own
                // job is cleared.
                if (loop.runnerJob === callingJob) {
                    loop.runnerJob = null
                }
                loop.updateState()
            }
            RecomposerInfo.unregister(loop.info)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun trackBackGesture(backEvents: Flow<Any?>): Any? {
        val progress = third as FloatValueState
        val inPredictiveBack = fifth as ValueState<Boolean>
        val navigator = first as ScreenNavigator
        val backStack = second as ValueState<List<BackStackEntry>>
        var currentEntry: BackStackEntry? = null
        if (backStack.value.size > 1) {
            progress.floatValue = 0.0f
            currentEntry = backStack.value.lastOrNull()
            navigator.transitionState().prepareTransition(currentEntry!!)
            val previousEntry = backStack.value[backStack.value.size - 2]
            navigator.transitionState().prepareTransition(previousEntry)
        }
        try {
            backEvents.collect(FlowCollectorBlock(backStack, inPredictiveBack, progress, 5))
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
                navigator.popBackStack(currentEntry!!, false)
            }
        } catch (e: CancellationException) {
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
            }
        }
        return Unit
    }

    /**
     * Starts an interceptor chain at index 0 over the loader's interceptors, passing the request
     * twice, and returns whatever proceed yields. The final flag is true only when a placeholder
     * memo was supplied.
     */
    private suspend fun proceedChain(): Any? {
        val request = first as LoadRequest
        val chain = InterceptorChain(
            request,
            (second as LoaderCore).components.interceptors,
            0,
            request,
            third as LoadSize,
            fourth as LoadListener,
            (fifth as PlaceholderMemo?) != null
        )
        return chain.proceed()
    }

    /**
     * Hands the writer, flow, serializer and charset to FlowWriter.writeAll, with the channel
     * given to invoke as the destination.
     */
    private suspend fun writeFlow(channel: io.ktor.utils.io.n0_2): Any? {
        val writer = first as FlowWriter
        val flow = second as Flow<*>
        val serializer = third as ElementSerializer
        val charset = fifth as Charset
        FlowWriter.writeAll(writer, flow, serializer, charset, channel)
        return Unit
    }

    /**
     * Turns reads of the state into a flow with observeAsFlow. Each emission goes to a block built
     * from the controller, input service, layout handle and IME options. endInputSession runs in
     * finally, so it follows completion, failure and cancellation alike.
     */
    private suspend fun observeTextState(): Any? {
        val controller = first as TextFieldController
        try {
            val state = second as ValueState<*>
            val flow = observeAsFlow(StateReader(state, 19))
            flow.collect(
                androidx.room.m1_2(controller, third as InputService, fourth as LayoutHandle, fifth as ImeOptions, 3)
            )
        } finally {
            endInputSession(controller)
        }
        return Unit
    }

    /**
     * Maps the selection end to a transformed offset and asks the requester to bring a box around
     * it into view. An offset inside the text uses its own bounding box. At the end of non-empty
     * text, the previous character's box is used: offset 5 in a 5-character text measures
     * character 4.
     */
    private suspend fun bringCursorIntoView(): Any? {
        val requester = first as ViewRequester
        val value = second as FieldValue
        val delegate = (third as TextFieldController).delegate
        val layoutResult = (fourth as LayoutProxy).value
        val offsetMapping = fifth as OffsetMapping
        val offset = offsetMapping.toTransformed(rangeEnd(value.selection))
        val bounds = if (offset < layoutResult.layoutInput.text.value.length) {
            layoutResult.boundingBox(offset)
        } else if (offset != 0) {
            layoutResult.boundingBox(offset - 1)
        } else {
            // Empty text at offset 0 has no character box. The fallback is one unit wide at the
            // origin, and its fourth coordinate is the low 32 bits of the default size computed
            // from style, density and font resolver.
            val size = computeDefaultSize(delegate.style, delegate.density, delegate.fontResolver)
            Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.bringIntoView(bounds)
        return Unit
    }

    /** Copies everything read from the input channel into both output channels. */
    private suspend fun splitChannel(scope: CoroutineScope): Any? {
        val input = second as io.ktor.utils.io.u_2
        val secondOutput = fifth as io.ktor.utils.io.m_2
        val firstOutput = third as io.ktor.utils.io.m_2
        // One pooled buffer serves every read. Both copies of a chunk are awaited before the next
        // read refills it, and the buffer goes back to the pool in finally.
        val buffer = BufferPool.shared.borrow() as ByteArray
        try {
            while (!input.i()) {
                val read = io.ktor.utils.io.q0_2.p(input, buffer, buffer.size)
                // Reads of zero or fewer bytes are skipped, and input.i() is checked again.
                if (read <= 0) continue
                listOf(
                    scope.async(block = ChannelCopyBlock(firstOutput, buffer, read, null, 0)),
                    scope.async(block = ChannelCopyBlock(secondOutput, buffer, read, null, 1))
                ).awaitAll()
            }
            // After the loop, a non-null input.b() is thrown so that it reaches the catch below.
            val cause = input.b()
            if (cause != null) {
                throw cause
            }
        } catch (e: Throwable) {
            input.a(e)
            firstOutput.a(e)
            secondOutput.a(e)
        } finally {
            // Runs on every exit: the buffer returns to the pool and k() is called on both
            // outputs.
            BufferPool.shared.recycle(buffer)
            firstOutput.k()
            secondOutput.k()
        }
        return Unit
    }

    /**
     * Decodes the body channel with the given charset and appends the text between BODY START and
     * BODY END markers. The finally block logs the builder's contents and calls done even when
     * reading or appending throws.
     */
    private suspend fun logBody(): Any? {
        val logger = fifth as RequestLogger
        val builder = fourth as StringBuilder
        try {
            val channel = second as io.ktor.utils.io.m_2
            val charset = third as Charset
            // The inner catch turns any decode failure, cancellation included, into null, and the
            // elvis then replaces null with the omitted-body placeholder.
            val text = try {
                decodeText(io.ktor.utils.io.q0_2.u(channel), charset, 2)
            } catch (e: Throwable) {
                null
            } ?: "[request body omitted]"
            builder.append("BODY START").append('\n').append(text).append('\n').append("BODY END")
        } finally {
            logger.logLine(builder.toString())
            logger.done()
        }
        return Unit
    }
}
