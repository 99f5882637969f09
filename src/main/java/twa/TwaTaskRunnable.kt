/*
 * Runnable with two modes chosen by its constructor. The callback form logs an activity resize,
 * while the TaskScheduler form drains the scheduler's tasks on the current thread. Each task runs
 * outside the scheduler lock, but taking the next task and recording a finished or failed run both
 * happen under synchronized(runner). The thread is renamed to each task's name while that task
 * runs and is restored afterwards.
 */
package twa

import android.os.Bundle
import co.touchlab.kermit.Logger
import java.util.logging.Level
import launcher.TwaCallback
import org.koin.core.context.GlobalContext
import scheduler.TaskScheduler
import util.FontFamilyFactory

class TwaTaskRunnable private constructor(val target: Any?) : Runnable {

    var taskType = 0
        private set

    /**
     * Only extras is kept as the target; callback, category and action are not stored.
     */
    constructor(
        callback: TwaCallbackStub,
        category: Int,
        action: Int,
        extras: Bundle?
    ) : this(extras) {
        taskType = 0
    }

    constructor(queue: TaskScheduler) : this(queue as Any) {
        taskType = 1
    }

    override fun run() {

        when (taskType) {
            0 -> {
                // Throws if extras was null or not a Bundle, before anything is logged.
                target as Bundle
                GlobalContext.get().get<Logger>()
                    .withTag(TwaCallback::class.simpleName ?: "Unknown")
                    .i("twa onActivityResized")
            }

            else -> {
                val runner = target as TaskScheduler
                // runCount rises once per drain, not once per task. A null first task ends the run
                // immediately.
                var task = synchronized(runner) {
                    runner.runCount++
                    runner.nextTask()
                } ?: return
                val currentThread = Thread.currentThread()
                val oldName = currentThread.name
                try {
                    while (true) {
                        currentThread.name = task.name
                        val logger = runner.logger
                        val queue = task.queue!!
                        // Timing is only measured when FINE logging is on. Otherwise startNs stays
                        // -1 and is never read.
                        val loggable = logger.isLoggable(Level.FINE)
                        val startNs: Long
                        if (loggable) {
                            startNs = System.nanoTime()
                            FontFamilyFactory.logTask(logger, task, queue, "starting")
                        } else {
                            startNs = -1L
                        }
                        // runOnce returns the delay that is passed to afterRun. If it throws, the
                        // failure is logged and rethrown into the outer catch.
                        val delayNanos = try {
                            task.runOnce()
                        } catch (e: Throwable) {
                            if (loggable) {
                                FontFamilyFactory.logTask(
                                    logger, task, queue,
                                    "failed a run in " + FontFamilyFactory.formatDuration(System.nanoTime() - startNs)
                                )
                            }
                            throw e
                        }
                        if (loggable) {
                            FontFamilyFactory.logTask(
                                logger, task, queue,
                                "finished run in " + FontFamilyFactory.formatDuration(System.nanoTime() - startNs)
                            )
                        }
                        // record the finished run and take the next task, if any
                        task = synchronized(runner) {
                            TaskScheduler.afterRun(runner, task, delayNanos, true)
                            runner.nextTask()
                        } ?: return
                    }
                } catch (thrown: Throwable) {
                    // A failed run is recorded with a delay of -1 and false. An
                    // InterruptedException is swallowed after the interrupt flag is restored;
                    // anything else propagates.
                    synchronized(runner) {
                        TaskScheduler.afterRun(runner, task, -1L, false)
                    }
                    if (thrown is InterruptedException) {
                        Thread.currentThread().interrupt()
                    } else {
                        throw thrown
                    }
                } finally {
                    // Restores the original name whether the loop returned or threw.
                    currentThread.name = oldName
                }
            }
        }
    }
}
