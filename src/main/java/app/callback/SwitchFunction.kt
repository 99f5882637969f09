/*
 * A single one-argument function whose behaviour is fixed by kind, with payload as the object that
 * case acts on. invoke casts payload and p1 to the types the chosen case expects, so a kind paired
 * with a payload of another type fails with ClassCastException. Most cases act for their side
 * effect and return Unit. Cases 0, 4, 5, 10 and 11 return a Boolean, a resolved value, an action,
 * the applied Float delta and a String, and case 17 returns null. Any kind outside 0 to 19 falls
 * to the branch that starts the dependency container.
 */
package app.callback

import android.graphics.drawable.Drawable
import android.view.View
import androidlog.LogcatLogger
import app.book.ImagePagerAdapter
import app.ui.HandleType
import app.ui.ScrollBounds
import appmodules.MainModule
import book.ImageRecord
import book.TableRecord
import cache.HttpCall
import client.RequestSetup
import com.google.android.gms.internal.measurement.a4_2
import container.ContainerSetup
import coremodules.CoreModule
import datamodules.DataModule
import drawing.DrawArea
import editing.CommitTextEdit
import editing.ComposingRegionEdit
import editing.ComposingTextEdit
import editing.DeleteAllEdit
import editing.DeleteAroundCodePointsEdit
import editing.DeleteAroundEdit
import editing.FinishComposingEdit
import editing.SelectionEdit
import editing.TextEdit
import engine.EngineLogging
import flags.FlaggedValue
import fonts.FontRequest
import fonts.FontResolver
import graphics.Canvases
import handles.CursorHandle
import handles.HandleAnchor
import handles.HandleInfo
import handles.HandleKeys
import java.util.concurrent.ConcurrentHashMap
import jobs.CompletableTask
import jobs.FailedResult
import jobs.Handle
import jobs.TaskSupport
import jobs.Tasks
import lambdas.PairAction
import levels.LogLevel
import loading.LoaderSource
import logging.LevelLogger
import modules.DefinitionModule
import pl.mp.empendium.EmpendiumApp
import pl.mp.empendium.R
import pl.mp.library.appbase.custom.MPWebView
import pl.mp.library.appbase.local.TwoStringQuery
import pl.mp.library.book.ImageFragment
import pl.mp.library.book.TableFragment
import pl.mp.library.drugs.getMedsDatabase
import prefs.MutablePrefs
import prefs.PrefKey
import requests.LoadRequest
import runtime.CompositionRecorder
import runtime.CompositionScheduler
import runtime.SchedulerState
import saveable.SaveRegistry
import semantics.PropertyReceiver
import signals.Signal
import sink.ValueSink
import startup.ContextDeclaration
import streams.StreamHandle
import timing.Clock
import timing.DateFormatting
import timing.MillisConverter
import timing.TimeScale
import usage.DailyCounter
import web.HtmlLoader

/**
 * Both fields are set once at construction, so a given instance always runs the same case on the
 * same payload.
 */
class SwitchFunction(@JvmField val kind: Int, @JvmField val payload: Any?) : Function1<Any?, Any?> {

    /**
     * The third argument is dropped, so instances built this way behave like the two-argument
     * form.
     */
    constructor(kind: Int, payload: Any?, extra: Any?) : this(kind, payload)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Case 0: with no registry every value is accepted; otherwise the registry decides
            // whether p1 can be saved.
            val registry = payload as SaveRegistry?
            if (registry != null) registry.canSave(p1) else true
        }
        1 -> {
            (payload as CompositionRecorder).recordRead(p1)
            Unit
        }
        // Case 2 runs when the scheduler's effect job completes, with p1 as the optional failure
        // cause wrapped into the cancellation.
        2 -> {
            val scheduler = payload as CompositionScheduler
            val cause = p1 as Throwable?
            val cancellation = Tasks.cancellationException("Recomposer effect job completed", cause)
            // The job fields and the state are read and changed together under stateLock.
            synchronized(scheduler.stateLock) {
                val effectJob = scheduler.effectJob
                // With an effect job still present, the state moves to ShuttingDown, the job is
                // cancelled and a completion callback is attached. Without one, the cancellation
                // becomes closeCause and the state goes straight to ShutDown.
                if (effectJob != null) {
                    scheduler.state.update(null, SchedulerState.ShuttingDown)
                    effectJob.cancel(cancellation)
                    scheduler.runnerJob = null
                    effectJob.onCompletion(TwoStringQuery(11, scheduler, cause))
                } else {
                    scheduler.closeCause = cancellation
                    scheduler.state.update(null, SchedulerState.ShutDown)
                }
            }
            Unit
        }
        3 -> {
            val sink = payload as ValueSink
            // Case 3: a FlaggedValue gets flag 4 set before it reaches the sink, while other
            // values pass through unchanged.
            if (p1 is FlaggedValue) p1.markFlag(4)
            sink.accept(p1)
            Unit
        }
        4 -> {
            // Case 4 returns the resolved value instead of Unit, and weight, style, synthesis and
            // cacheKey are carried over from p1.
            val resolver = payload as FontResolver
            val request = p1 as FontRequest
            // Resolve the same request without its font family
            resolver.resolve(FontRequest(null, request.weight, request.style, request.synthesis, request.cacheKey)).value
        }
        // Case 5 loads nothing itself and returns a new PairAction that binds the loader source to
        // the request.
        5 -> PairAction(2, payload as LoaderSource, p1 as LoadRequest)
        6 -> {
            (payload as StreamHandle).close()
            Unit
        }
        7 -> {
            // Case 7: a null record leaves the fragment untouched. A record updates the selection,
            // replaces the pager adapter, shows the dots only for more than one image and then
            // sets the title and HTML body.
            val fragment = payload as ImageFragment
            val record = p1 as ImageRecord?
            if (record != null) {
                fragment.viewModel.selection.update(record)
                fragment.binding.pager.adapter = ImagePagerAdapter(record)
                // A record reaching this point must carry an imageCount, because !! throws after
                // the selection and adapter have already been updated.
                val imageCount: Int = record.imageCount!!
                if (imageCount > 1) {
                    fragment.binding.dotsIndicator.setViewPager(fragment.binding.pager)
                } else {
                    fragment.binding.dotsIndicator.visibility = View.GONE
                }
                fragment.activity?.setTitle(record.title())
                // Null content is rendered as an empty string instead of skipping the load.
                HtmlLoader.load(fragment.binding.webView, record.toHtml(record.content ?: ""))
            }
            Unit
        }
        8 -> {
            val fragment = payload as TableFragment
            val record = p1 as TableRecord?
            if (record != null) {
                fragment.viewModel.selection.update(record)
                // Case 8: if the fragment has no view or no view with this id, only the selection
                // is updated.
                val webView = fragment.view?.findViewById<MPWebView>(R.id.webview)
                if (webView != null) {
                    HtmlLoader.load(webView, record.toHtml(record.content ?: ""))
                }
            }
            Unit
        }
        9 -> {
            // Case 9 publishes the cursor handle's current position as a Cursor handle anchored in
            // the middle.
            val handle = payload as CursorHandle
            (p1 as PropertyReceiver).set(
                HandleKeys.HANDLE_INFO,
                HandleInfo(HandleType.Cursor, handle.position(), HandleAnchor.Middle, true)
            )
            Unit
        }
        10 -> {
            // Case 10 returns the part of the delta that was applied. With offset 90, maximum 100
            // and delta 30, the target is 120, so the delta becomes 10 and the offset ends at 100.
            // With offset 5 and delta -8, the delta becomes -5 and the offset ends at 0.
            val bounds = payload as ScrollBounds
            var delta = p1 as Float
            val offset = bounds.offset
            val target = offset.read() + delta
            val maximum = bounds.maximum
            // Keep the offset between 0 and the maximum
            if (target > maximum.read()) {
                delta = maximum.read() - offset.read()
            } else if (target < 0.0f) {
                delta = -offset.read()
            }
            offset.write(offset.read() + delta)
            delta
        }
        11 -> {
            // Case 11 formats one line per edit. The edit identical to payload gets " > " and
            // others get three spaces, so all lines stay aligned. Commit and composing edits
            // report only the text length, not the text.
            val current = payload as TextEdit?
            val edit = p1 as TextEdit
            val marker = if (current === edit) " > " else "   "
            // Anonymous edit classes have no simple name, so they get a placeholder.
            val description = when (edit) {
                is CommitTextEdit -> "CommitTextCommand(text.length=${edit.styledText.text.length}, newCursorPosition=${edit.newCursorPosition})"
                is ComposingTextEdit -> "SetComposingTextCommand(text.length=${edit.styledText.text.length}, newCursorPosition=${edit.newCursorPosition})"
                is ComposingRegionEdit -> edit.toString()
                is DeleteAroundEdit -> edit.toString()
                is DeleteAroundCodePointsEdit -> edit.toString()
                is SelectionEdit -> edit.toString()
                is FinishComposingEdit -> "FinishComposingTextCommand()"
                is DeleteAllEdit -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (edit.javaClass.kotlin.simpleName ?: "{anonymous EditCommand}")
            }
            marker + description
        }
        12 -> {
            (payload as TaskSupport).finish()
            Unit
        }
        13 -> {
            // Case 13: p1 is the engine job's completion cause. A failure cancels the task with
            // that cause, and normal completion finishes it.
            val task = payload as CompletableTask
            val cause = p1 as Throwable?
            val logger = EngineLogging.LOGGER
            if (cause != null) {
                logger.trace("Cancelling request because engine Job failed with error: $cause")
                Tasks.cancel(task, "Engine failed", cause)
            } else {
                logger.trace("Cancelling request because engine Job completed")
                task.finish()
            }
            Unit
        }
        14 -> {
            (payload as Handle).dispose()
            Unit
        }
        15 -> {
            // Case 15 copies the outcome onto the request's job: a null cause finishes it, and any
            // other cause completes it with a FailedResult.
            val request = payload as RequestSetup
            val cause = p1 as Throwable?
            val job = request.job
            if (cause == null) job.finish() else job.completeWith(FailedResult(cause, false))
            Unit
        }
        16 -> {
            (payload as HttpCall).hasErrors = true
            Unit
        }
        17 -> {
            // Case 17 prunes set entries. With A={today, yesterday}, B={yesterday} and a Long
            // count entry, the Long is skipped, B is removed, A becomes {today} and the count is
            // stored as 1. If no set holds today, the count key is removed.
            val counter = payload as DailyCounter
            val prefs = p1 as MutablePrefs
            val countKey = DailyCounter.ACTIVE_KEYS_COUNT
            var count = 0L
            // Keep only the set entries stamped with today's date and count them
            for (entry in prefs.asMap().entries) {
                if (entry.value !is Set<*>) continue
                val key = entry.key as PrefKey
                val days = entry.value as Set<*>
                // Today's stamp is recomputed for each entry rather than once per call.
                val today = counter.dayStamp(System.currentTimeMillis())
                if (!days.contains(today)) {
                    prefs.remove(key)
                    continue
                }
                prefs.set(key, java.util.Set.of(today))
                count += 1L
            }
            if (count == 0L) prefs.remove(countKey) else prefs.set(countKey, count)
            null
        }
        18 -> {
            val drawable = payload as Drawable
            // Case 18 stretches the drawable over the whole area from the origin, and toInt
            // truncates fractional sizes, so 100.7 becomes 100.
            val area = p1 as DrawArea
            val canvas = area.drawContext().canvas()
            // Width and height are packed as float bits in the high and low halves of the size
            drawable.setBounds(
                0,
                0,
                Float.fromBits((area.size() shr 32).toInt()).toInt(),
                Float.fromBits((area.size() and 0xffffffffL).toInt()).toInt()
            )
            drawable.draw(Canvases.nativeCanvas(canvas))
            Unit
        }
        19 -> {
            (payload as Signal).release(null)
            Unit
        }
        else -> {
            // The default branch starts the container for the app. It sets an INFO Logcat logger
            // and loads the module holding the Android Context first. The main, app, medicines
            // database, data and core definitions follow.
            val app = payload as EmpendiumApp
            val setup = p1 as ContainerSetup
            val level = LogLevel.INFO
            val container = setup.container
            val logger: LevelLogger = LogcatLogger(0)
            logger.level = level
            container.logger = logger
            if (level.compareTo(level) <= 0) {
                container.logger.log(level, "[init] declare Android Context")
            }
            val contextDeclaration = ContextDeclaration(app, 0)
            val contextModule = DefinitionModule()
            contextDeclaration.invoke(contextModule)
            // The context module is loaded ahead of the others, with true passed where the later
            // load passes setup.eager.
            container.loadModules(a4_2.o0(contextModule), true, false)
            val appModule = app.appModule
            val medsDatabase = getMedsDatabase()
            val modules = a4_2.p0(
                arrayOf(MainModule.definitions, appModule, medsDatabase, DataModule.definitions, CoreModule.definitions)
            )
            val eager = setup.eager
            // Timing is taken only when the container logger's level is at or below INFO;
            // otherwise the same load runs unmeasured.
            if ((container.logger.level as LogLevel).compareTo(level) <= 0) {
                val start = Clock.markNow()
                container.loadModules(modules, eager, false)
                val elapsed = MillisConverter.elapsedSince(start)
                // The logged count is the size of the registry's instance map right after loading.
                val size = (container.registry.instances as ConcurrentHashMap<*, *>).size
                container.logger.write(
                    level,
                    "Started $size definitions in ${DateFormatting.inUnits(elapsed, TimeScale.MICROSECONDS) / 1000.0} ms"
                )
            } else {
                container.loadModules(modules, eager, false)
            }
            Unit
        }
    }
}
