/*
 * Dispatches one of many unrelated jobs from run() according to the integer kind, acting on the
 * single object held in target. The constructors fix both fields: some imply the kind (an upload
 * trigger gives 0, an upload controller 4, the Uri-carrying callback 29), while others take the
 * code from the caller. run() casts target to whatever type its branch expects, so a kind paired
 * with the wrong target fails with a cast error. The jobs include finishing upload setup,
 * measurement bookkeeping when the app moves to the background, wake-lock timeout release,
 * replaying pointer events, rebuilding a toolbar menu, auto-scroll frames and bottom-sheet
 * settling. Kinds with no branch, including 29, fall through to logging a twa message.
 */
package app.events

import android.content.ComponentName
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.io.IOException
import java.util.Date
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.ReflectionFactory
import twa.TwaCallbackStub
import tasks.SessionHolder
import tasks.SessionListener
import tasks.PendingCall
import datasource.DataSource
import helpers.FontFamilyFactory
import callbacks.Continuation
import callbacks.Callback
import config.ConfigManager
import config.ConfigSnapshot
import connection.ConnectionCallback
import wakelock.WakeLockHolder
import transfer.TransferTask
import widget.ComposeHostView
import widget.SignOutHandler
import widget.SettleRunnable
import updates.Updater
import stream.StreamConnection
import client.ApiClient
import common.Checks
import appbar.ToolbarMenuHost
import menu.MenuModel
import autoscroll.AutoScroller
import views.DropDownView
import drawable.FadeDrawable
import dragger.DragHelper
import registry.Registry
import bootstrap.DependencyHolder
import inject.Injector
import logging.Logger
import logging.LogLevel
import app.feeds.TwaEventSource
import app.coroutines.ErrorLogger
import errors.ErrorUtil

class TaskRunner : Runnable {

    @JvmField
    val kind: Int

    /**
     * The receiver of the chosen branch; its runtime type must match the type that branch casts it
     * to.
     */
    @JvmField
    val target: Any?


    constructor(arg: UploadTrigger, arg2: Boolean) {
        this.kind = 0
        this.target = arg
    }

    constructor(arg: UploadController, arg2: UploadSetup?) {
        this.kind = 4
        this.target = arg
    }

    /**
     * unit becomes target directly.
     */
    constructor(numberCode: Int, unit: Any?) {
        this.kind = numberCode
        this.target = unit
    }

    /**
     * The second argument is not stored; the third becomes target.
     */
    constructor(numberCode: Int, unit: Any?, arg: Any?) {
        this.kind = numberCode
        this.target = arg
    }

    /**
     * Only the Uri is kept. Kind 29 has no branch in run(), so it reaches the logging else branch.
     */
    constructor(arg: TwaCallbackStub, arg2: Int, arg3: Uri, arg4: Boolean, arg5: Bundle?) {
        this.kind = 29
        this.target = arg3
    }

    /**
     * Reads the listener and dispatches it while holding the holder's lock, so no other code
     * synchronizing on that lock can run during the dispatch. A null listener makes this a no-op.
     */
    private fun notifySessionListener() {
        val holder = target as SessionHolder
        synchronized(holder.lock) {
            val listener = holder.listener as SessionListener?
            listener?.dispatch()
        }
    }

    /**
     * Claims the fetch under the manager's monitor, so the canStartFetch check and setting
     * in-progress happen as one step and two runners cannot both pass. If the current snapshot's
     * retryAfter is still in the future, a retry is scheduled instead. Otherwise the primary and
     * secondary loads are combined through a continuation on the manager's executor, and a
     * completion callback is attached to that combined task.
     */
    private fun fetchIfDue() {
        val manager = target as ConfigManager
        val canFetch = synchronized(manager) {
            val ready = manager.canStartFetch()
            if (ready) {
                manager.setInProgress(true)
            }
            ready
        }
        if (!canFetch) {
            return
        }
        val snapshot: ConfigSnapshot = manager.snapshots.current()
        val currentTimeMillis = System.currentTimeMillis()
        // Example: with retryAfter at 5,000 ms and now at 3,000 ms, before() is true, so nothing
        // is loaded and only a retry is scheduled.
        if (Date(currentTimeMillis).before(snapshot.retryAfter)) {
            manager.scheduleRetry()
            return
        }
        val source = manager.dataSource as DataSource
        val first = source.loadPrimary()
        val second = source.loadSecondary()
        // The continuation runs only after both loads have finished, and it receives both tasks.
        val combined = FontFamilyFactory.whenAll(first, second)
            .continueWith(manager.executor, Continuation(manager, first, second, 8))
        FontFamilyFactory.whenAll(combined).addOnComplete(manager.executor, Callback(10, manager, combined))
    }

    override fun run() {
        when (this.kind) {
            11 -> {
                notifySessionListener()
            }

            18 -> {
                throw NullPointerException()
            }

            13 -> {
                val timeout = IOException("TIMEOUT")
                // The warning is logged only when completeWithError reports true for the TIMEOUT
                // error.
                if ((target as PendingCall).completeWithError(timeout)) {
                    Log.w("Rpc", "No response")
                }
            }

            // Finishes building the upload controller on its worker thread. The components are
            // created, initialized and stored in a fixed order: helper, database, preferences,
            // store, queue, worker, then trigger. A component count that differs from the expected
            // count is logged as an error but does not stop initialization.
            4 -> {
                val target = target as UploadController
                target.scheduler().checkOnWorker()
                target.helper = UploadHelper(target)
                val database = UploadDatabase(target)
                database.initialize()
                target.database = database
                val configSource = target.configSource
                val config = target.config()
                // configSource must be non-null before it is copied into the config.
                Checks.notNull(configSource)
                config.configSource = configSource
                val state = UploadPreferences(target)
                state.initialize()
                target.state = state
                val store = UploadStore(target)
                store.initialize()
                target.store = store
                val queue = UploadQueue(target, 1)
                queue.initialize()
                target.queue = queue
                val worker = UploadWorker(target)
                worker.initialize()
                target.worker = worker
                target.trigger = UploadTrigger(target)
                if (target.initializedComponents != target.expectedComponents) {
                    target.log().error.logValues(
                        target.initializedComponents,
                        target.expectedComponents, "Not all upload components initialized"
                    )
                }
                // The initialized flag is set only after every component field above has been
                // assigned.
                target.initialized.set(true)
                target.log().verbose.log("UploadController is now fully initialized")
                target.scheduler().checkOnWorker()
                val u = target.database
                UploadController.requireInitialized(u)
                u.cleanUp()
                val x = target.database
                UploadController.requireInitialized(x)
                x.checkOnWorker()
                x.checkInitialized()
                if (x.isReady()) {
                    // A retention of 0 disables pruning. Otherwise, rows whose timestamp differs
                    // from now by more than the retention are deleted, in either direction because
                    // of abs. Example: with a retention of 86,400,000 and now at 100,000,000, a
                    // row stamped 10,000,000 differs by 90,000,000 and is removed.
                    val retention = MeasurementFlags.triggerUriRetention
                    if ((retention.get(null) as Long) != 0L) {
                        val v1: SQLiteDatabase = x.writableDatabase()
                        val s1 = x.runtime as MeasurementRuntime
                        val l = System.currentTimeMillis()
                        val delete = v1.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(l.toString(), retention.get(null).toString())
                        )
                        if (delete > 0) {
                            val log = s1.log
                            MeasurementRuntime.checkActive(log)
                            log.verbose.logValue(delete, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }

                // initTime is written only while it still holds 0, so later runs keep the first
                // value.
                if (target.state.initTime.get() == 0L) {
                    val initTime = target.state.initTime
                    initTime.set(System.currentTimeMillis())
                }
                target.processPending()

            }

            // Schedules an upload after the delay read from the upload-delay flag.
            5 -> target.let {
                val s1 = (it as UploadJob).runtime as MeasurementRuntime
                MeasurementRuntime.checkPresent(s1.uploadScheduler)
                s1.uploadScheduler.schedule((MeasurementFlags.uploadDelay.get(null) as Long))
            }

            16 -> {
                (target as ApiClient).reconnect()
            }

            0 -> {
                (target as UploadTrigger).controller.processPending()
            }

            // Reports a disconnect for the measurement service component, built from the runtime's
            // context.
            1 -> {
                val k = (target as MeasurementConnection).client
                val context: Context = (k.runtime as MeasurementRuntime).context
                val component = ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService")
                k.handleDisconnect(component)
            }

            // Posts a service-client task to the runtime scheduler instead of doing the work on
            // this thread.
            2 -> {
                val client = ((target as ConnectionCallback).connection as MeasurementConnection).client
                val scheduler = (client.runtime as MeasurementRuntime).scheduler
                MeasurementRuntime.checkActive(scheduler)
                scheduler.post(ServiceClientTask(client, 0))
            }

            // Records the move to the background. It sets the backgrounded preference and the
            // monitor flag, and stops the activity timer unless timers are disabled. It may then
            // queue a service call, and schedules a batch upload when that flag is enabled.
            3 -> {
                val x = target as BackgroundEvent
                val monitor = x.source.monitor as SessionMonitor
                monitor.checkOnWorker()
                val s1 = monitor.runtime as MeasurementRuntime
                val log = s1.log
                val context: Context = s1.context
                MeasurementRuntime.checkActive(log)
                log.info.log("Application going to the background")
                val preferences = s1.preferences
                MeasurementRuntime.checkReady(preferences)
                preferences.backgrounded.set(true)
                monitor.checkOnWorker()
                monitor.inBackground = true
                val a = s1.config
                if (!a.isTimerDisabled()) {
                    val b = x.elapsedMillis
                    val timer = monitor.activityTimer
                    timer.record(
                        false,
                        false,
                        b
                    )
                    (timer.callback as TimerCallback).cancel()
                }
                val timestampMillis = x.timestampMillis
                MeasurementRuntime.checkActive(log)
                log.debug.logValue(timestampMillis, "Application backgrounded at: timestamp_millis")
                val recorder = s1.recorder
                MeasurementRuntime.checkStarted(recorder)
                recorder.checkOnWorker()
                val recorderRuntime = recorder.runtime as MeasurementRuntime
                recorder.checkInitialized()
                val k2 = recorderRuntime.serviceClient()
                k2.checkOnWorker()
                k2.checkInitialized()
                // The labeled block skips the service call only when the service is available and
                // reports a version below the threshold. When the service is unavailable, the call
                // is still queued through runWhenConnected.
                run l1@{
                    if (k2.isServiceAvailable()) {
                        val l = (k2.runtime as MeasurementRuntime).utils
                        MeasurementRuntime.checkReady(l)
                        if (l.serviceVersion() < 242600) {
                            return@l1
                        }
                    }
                    val k22 = recorderRuntime.serviceClient()
                    k22.checkOnWorker()
                    k22.checkInitialized()
                    val appInfo = k22.createAppInfo(true)
                    k22.runWhenConnected(ServiceCall(k22, appInfo, 2))
                }
                if (a.isEnabled(null, MeasurementFlags.batchUploadFlag)) {
                    val utils = s1.utils
                    MeasurementRuntime.checkReady(utils)
                    // With fast upload, the minimum latency is a fixed 1000 ms; otherwise it comes
                    // from the per-package latency flag.
                    val j1 = if (utils.hasFastUpload(context.packageName, a.setting)) {
                        1000L
                    } else {
                        a.getLong(context.packageName, MeasurementFlags.uploadLatencyFlag)
                    }
                    MeasurementRuntime.checkActive(log)
                    log.verbose.logValue(j1, "[sgtm] Scheduling batch upload with minimum latency in millis")
                    MeasurementRuntime.checkPresent(s1.uploadScheduler)
                    s1.uploadScheduler.schedule(j1)
                }
            }

            // Only when registrationStatus is exactly 1 is a new recorder thread started, after
            // any pending job is cancelled. Every other status logs a warning.
            6 ->
                target.let {
                    it as MeasurementRuntime
                    val utils = it.utils
                    val recorder = it.recorder
                    MeasurementRuntime.checkReady(utils)
                    utils.checkOnWorker()
                    if (utils.registrationStatus() != 1L) {
                        MeasurementRuntime.checkActive(it.log)
                        it.log.warning.log("registerTrigger called but app not eligible")
                    } else {
                        MeasurementRuntime.checkStarted(recorder)
                        recorder.checkOnWorker()
                        recorder.pendingJob?.cancel()
                        MeasurementRuntime.checkStarted(recorder)
                        Thread(RecorderTask(recorder, 3)).start()
                    }
                }

            // Resets the pager to scroll state 0 before repopulating it.
            7 -> {
                val pager = target as ViewPager
                pager.setScrollState(0)
                pager.populate()
            }

            // Runs when the timeout expires. A lock that is still held is force-released. If
            // releasing the timed-out holds leaves it held, refCount is forced to 1 so that the
            // single release() call drops it.
            8 -> target.let {
                it as WakeLockHolder
                // synchronized
                synchronized(it.lock) {
                    if (it.isHeld()) {
                        Log.e("WakeLock", "${it.tag}" + " ** IS FORCE-RELEASED ON TIMEOUT **")
                        it.releaseTimedOut()
                        if (it.isHeld()) {
                            it.refCount = 1
                            it.release()
                        }
                    }
                }

            }

            9 -> target.let {
                (it as TransferTask).listener.taskStart(it)
            }

            // Replays the last motion event as a simulated event. The runnable first removes
            // itself from the view's callbacks so that no earlier post of it stays queued. Nothing
            // happens when there is no stored event.
            10 -> target.let {
                it as ComposeHostView
                it.removeCallbacks(this)
                val localMotionEvent = it.previousMotionEvent
                if (localMotionEvent == null) {
                    return
                }
                // tool type 3 is a mouse
                val i: Int = if (localMotionEvent.getToolType(0) == 3) {
                    1
                } else {
                    0
                }
                val j = localMotionEvent.actionMasked
                // A mouse stream counts as ended on HOVER_EXIT or UP, while other tools end only
                // on UP. Example: a finger event with action DOWN passes this test and is replayed
                // as MOVE.
                if (if (i != 0) {
                        (j != MotionEvent.ACTION_HOVER_EXIT) && (j != MotionEvent.ACTION_UP)
                    } else {
                        (j != MotionEvent.ACTION_UP)
                    }
                ) {
                    // Hover actions are replayed as HOVER_MOVE and every other action as MOVE,
                    // using the view's last event time.
                    if ((j != MotionEvent.ACTION_HOVER_MOVE) && (j != MotionEvent.ACTION_HOVER_ENTER)) {
                        it.sendSimulatedEvent(
                            localMotionEvent,
                            MotionEvent.ACTION_MOVE,
                            it.lastEventTime,
                            false
                        )
                    } else {
                        it.sendSimulatedEvent(
                            localMotionEvent,
                            MotionEvent.ACTION_HOVER_MOVE,
                            it.lastEventTime,
                            false
                        )
                    }
                }

            }

            12 -> (target as Updater).update()
            // An IOException from open() is stored in error instead of propagating out of run().
            14 -> target.let {
                it as StreamConnection
                try {
                    it.open()
                } catch (e: IOException) {
                    it.error = e
                    val code = it.settings.code
                    e.toString()
                }
            }

            17 -> target.let {
                val remote = ((it as SignOutHandler).client as ApiClient).remote
                // The disconnect reason includes the runtime class name of the remote.
                remote.disconnect("${remote.javaClass.name} disconnecting because it was signed out.")
            }

            15 -> {
                (target as TextInputLayout).u.y.performClick()
                (target as TextInputLayout).u.y.jumpDrawablesToCurrentState()
            }

            19 -> fetchIfDue()

            // Rebuilds the toolbar menu. Updates to the menu model are suspended while the menu is
            // cleared and repopulated, and resumed in finally even if a window callback throws. If
            // onCreatePanelMenu or onPreparePanel returns false, the menu is cleared again so no
            // partial items remain.
            20 -> {
                val t = target as ToolbarMenuHost
                val window: Window.Callback = t.windowCallback
                val supportMenu = t.menu()
                val a2 = supportMenu as? MenuModel
                a2?.suspendUpdates()
                try {
                    supportMenu.clear()
                    if (!window.onCreatePanelMenu(0, supportMenu as Menu)
                        || (!window.onPreparePanel(
                            0,
                            null as View?,
                            supportMenu
                        ))
                    ) {
                        supportMenu.clear()
                    }
                } finally {
                    if (a2 != null) {
                        a2.resumeUpdates()
                    }
                }

            }


            23 -> (target as DragHelper).setState(0)

            // Runs one auto-scroll frame, and only while animating is set.
            21 -> {

                (target as AutoScroller).let {
                    val u = it.view
                    val s1 = it.scroller
                    if (it.animating) {
                        // Restarts the ramp: the start time becomes now, the stop time becomes -1
                        // (unset), and deltaTime begins at the start time.
                        if (it.needsReset) {
                            it.needsReset = false
                            s1.startTime = AnimationUtils.currentAnimationTimeMillis()
                            s1.stopTime = -1
                            s1.deltaTime = s1.startTime
                            s1.stopValue = 0.5f
                        }
                        // Continues while no stop time is set or the ramp-down window after
                        // stopTime has not passed. Otherwise animating is cleared.
                        if (s1.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= s1.stopTime + s1.rampDownDuration.toLong()) {
                            if (!it.shouldAnimate()) {
                                it.animating = false
                                return
                            }
                            // A single ACTION_CANCEL is sent to the view the first time
                            // needsCancel is set, and the event is recycled right away.
                            if (it.needsCancel) {
                                it.needsCancel = false
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val obtain =
                                    MotionEvent.obtain(
                                        uptimeMillis,
                                        uptimeMillis,
                                        MotionEvent.ACTION_CANCEL,
                                        0.0f,
                                        0.0f,
                                        0
                                    )
                                u.onTouchEvent(obtain)
                                obtain.recycle()
                            }
                            if (s1.deltaTime != 0L) {
                                val currentAnimationTimeMillis =
                                    AnimationUtils.currentAnimationTimeMillis()
                                val a = s1.valueAt(currentAnimationTimeMillis)
                                val j = currentAnimationTimeMillis - s1.deltaTime
                                s1.deltaTime = currentAnimationTimeMillis
                                // The factor 4a − 4a² equals 4a(1 − a), which peaks at 1 when a is
                                // 0.5. Example: 16 ms elapsed, a = 0.5 and velocityScale 2 scroll
                                // 16 × 1 × 2 = 32.
                                val i =
                                    (j * (a * 4.0f + -4.0f * a * a) * s1.velocityScale).toInt()
                                it.list.scrollListBy(i)
                                // Reposting for the next animation frame keeps the scroll going
                                // until one of the stop conditions above is met.
                                u.postOnAnimation(this)
                                return
                            }
                            // deltaTime is 0 only when the ramp was never started, so no scroll
                            // delta can be computed.
                            ErrorLogger.report("Cannot compute scroll delta before calling start()")

                            return
                        }
                        it.animating = false
                    }


                }
            }

            24 -> {
                val entry = Registry.instance
                throw NullPointerException()
            }

            25 -> {
                val entry = Registry.instance
                throw NullPointerException()
            }

            // Clears isPosted first so schedule() can post this runnable again. It reschedules
            // toward targetState only while O is non-null and continueSettling() returns true;
            // otherwise, when N is 2, s receives targetState.
            26 -> {
                (target as SettleRunnable).let {
                    it.isPosted = false
                    val bB = it.behavior as BottomSheetBehavior<*>
                    val d = bB.O
                    if (d != null && d.continueSettling()) {
                        it.schedule(it.targetState)
                    } else if (bB.N == 2) {
                        bB.s(it.targetState)
                    }
                }
            }
            22 -> {
                (target as FadeDrawable).let {
                    // Updates the drawable, then invalidates it so the change is redrawn.
                    it.update(true)
                    it.invalidateSelf()
                }

            }

            27 -> target.let {
                it as DropDownView
                // Clears the pending update before refreshing the drawable state.
                it.pendingStateUpdate = null
                it.drawableStateChanged()
            }

            28 -> target.let {
                (it as Toolbar).u()
            }


            else -> {
                // Logs the relationship-validation message through the Logger resolved from the
                // root scope. It throws an illegal-state error when no application has been
                // started.
                val b = DependencyHolder.application
                if (b != null) {
                    val d = b.koin.rootScope
                    val factory: ReflectionFactory = Reflection.factory
                    val i_ = Injector.get(factory, Logger::class.java, d, null, null) as Logger
                    val name = factory.b(TwaEventSource::class.java).e() ?: "Unknown"
                    val a2 = i_.config
                    val it = Logger(a2, name)
                    val level = LogLevel.Info
                    if (a2.minLevel().compareTo(level) <= 0) {
                        it.log(name, "twa onRelationshipValidationResult", null, level)
                    }
                } else {
                    ErrorUtil.throwIllegalState("KoinApplication has not been started")
                }
            }

        }
    }
}
