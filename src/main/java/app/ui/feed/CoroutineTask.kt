/*
 * Runs one of seven suspend bodies chosen by caseIndex, each casting firstArg and secondArg to the
 * types that case needs, so an index paired with the wrong arguments fails at the cast. The cases
 * publish a menu session until it closes, run a database connection block, collect tracked
 * changes, read store state, load a serialized file, process a job request, emit a held value, or
 * show a floating toolbar until its session closes. Branches with no natural result yield Unit so
 * every case returns a value.
 */
package app.ui.feed

import android.os.Looper
import android.view.ActionMode
import androidx.fragment.app.d_2
import androidx.lifecycle.n0_2
import androidx.room.p0_2
import callbacks.Listener
import database.ConnectionBlock
import handlers.TrackedChangeHandler
import java.io.FileInputStream
import java.io.FileNotFoundException
import jobs.JobRequest
import jobs.JobRunner
import kotlin.jvm.internal.b0_2
import markers.Markers
import store.FileSource
import store.ReadFailure
import store.StoreEngine
import store.StoreState
import streams.ValueSink
import toolbar.FloatingToolbarCallback
import toolbar.ToolbarAction
import toolbar.ToolbarCallback
import toolbar.ToolbarMenuController
import toolbar.ToolbarSession
import tracking.TrackedObject
import tracking.TrackedValueReader
import tracking.collectTracked
import util.Helpers

// Several suspend bodies in one class; caseIndex picks the one to run.
class CoroutineTask(
    val firstArg: Any?,
    val secondArg: Any?,
    val caseIndex: Int
) : suspend () -> Any? {

    /**
     * Leaves firstArg null, which suits only cases 3 and 4; every other case casts firstArg to a
     * non-null type and would throw.
     */
    constructor(secondArg: Any?, caseIndex: Int) : this(null, secondArg, caseIndex)

    override suspend fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val session = this.secondArg as MenuSession
                val activeSession = (this.firstArg as MenuHost).activeSession
                // The session stays visible through activeSession while this coroutine waits, and
                // the finally block clears it on a normal close and on cancellation alike.
                try {
                    activeSession.value = session
                    session.closed.await()
                } finally {
                    activeSession.value = null
                }
                Unit
            }
            1 -> {
                val database = this.firstArg as p0_2
                val callback = this.secondArg as Function1<*, *>
                // The connection block carries the database, the callback and the flag false;
                // whatever useConnection returns becomes this case's result.
                database.useConnection(false, ConnectionBlock(database, null, callback, 0))
            }
            2 -> {
                val target = this.firstArg as TrackedObject
                val reader = TrackedValueReader(target, 3)
                val handler = TrackedChangeHandler(this.secondArg as Listener, target, null, 5)
                collectTracked(reader, handler)
                Unit
            }
            3 -> {
                val engine = this.secondArg as StoreEngine
                // Any Throwable from readState, cancellation included, becomes a ReadFailure
                // carrying the version current at failure time, so this case returns a pair
                // instead of throwing.
                val state: StoreState = try {
                    engine.readState(true)
                } catch (e: Throwable) {
                    ReadFailure(e, engine.versionSource().currentVersion())
                }
                Pair(state, true)
            }
            4 -> {
                val source = this.secondArg as FileSource
                try {
                    // Only FileNotFoundException is handled here; any other exception from opening
                    // or reading propagates unchanged.
                    FileInputStream(source.file).use { source.serializer.read(it) }
                } catch (e: FileNotFoundException) {
                    val file = source.file
                    val serializer = source.serializer
                    // A missing file yields the serializer's default value, while a file that
                    // exists but failed to open gets exactly one more attempt.
                    if (file.exists()) {
                        try {
                            FileInputStream(source.file).use { serializer.read(it) }
                        } catch (error: Exception) {
                            // On the retry a FileNotFoundException is wrapped with the parent
                            // directory path through Helpers.missingParentError; any other error
                            // is rethrown as it is.
                            throw if (error is FileNotFoundException)
                                Helpers.missingParentError(source.file.parent, error) else error
                        }
                    } else {
                        serializer.defaultValue()
                    }
                }
            }
            5 -> {
                val runner = this.firstArg as JobRunner
                runner.process(this.secondArg as JobRequest)
            }
            6 -> {
                val latest = this.secondArg as b0_2
                val sink = this.firstArg as ValueSink
                val current = latest.s
                // A Markers.EMPTY value is emitted as null, and the field is set to null only
                // after emit returns, so if emit throws the value stays in place.
                val value = if (current === Markers.EMPTY) null else current
                sink.emit(value)
                latest.s = null
                Unit
            }
            else -> {
                val controller = this.firstArg as ToolbarMenuController
                val dismissHandler = controller.dismissHandler
                val view = controller.view
                val session = ToolbarSession()
                val provider = this.secondArg as MenuDataProvider
                var callback = ToolbarCallback(
                    session,
                    ToolbarAction(controller, provider, 0),
                    ToolbarAction(controller, provider, 1),
                    view
                )
                val transform = controller.callbackTransform
                // A transform may substitute its own callback; a null result keeps the one built
                // here.
                if (transform != null) {
                    val replaced = transform.invoke(callback) as ToolbarCallback?
                    if (replaced != null) {
                        callback = replaced
                    }
                }
                // The action mode must be started on the view's own thread.
                if (Looper.myLooper() !== view.handler?.looper) {
                    // The show task is stored on the controller, so the same Runnable can later
                    // be removed with removeCallbacks.
                    val showTask = d_2(controller, callback, session, 8)
                    controller.showTask = showTask
                    view.post(showTask)
                } else {
                    val mode = view.startActionMode(FloatingToolbarCallback(callback), ActionMode.TYPE_FLOATING)
                        ?: return Unit
                    controller.actionMode = mode
                }
                try {
                    session.closed.await()
                } finally {
                    // Cleanup runs whether the session closed or the coroutine was cancelled: the
                    // dismiss handler first, then the action mode is hidden on the view's thread.
                    dismissHandler.onDismiss()
                    if (Looper.myLooper() !== view.handler?.looper) {
                        var hideTask = controller.hideTask
                        // The hide task is created once and cached on the controller, so later
                        // dismissals post the same Runnable.
                        if (hideTask == null) {
                            hideTask = n0_2(26, controller)
                            controller.hideTask = hideTask
                        }
                        view.post(hideTask)
                        // Clearing actionMode is posted too, so it runs after the hide task in the
                        // view's message queue.
                        view.post { controller.actionMode = null }
                    } else {
                        controller.actionMode?.finish()
                        controller.actionMode = null
                    }
                    val showTask = controller.showTask
                    // Drops a show task that is still pending, which matters when the session
                    // closed before the posted show ran; the field on the controller stays set.
                    if (showTask != null) {
                        view.removeCallbacks(showTask)
                    }
                }
                Unit
            }
        }
    }
}
