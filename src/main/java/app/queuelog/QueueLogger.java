/*
 * A logger that reports every level as enabled and, instead of writing text, appends a LogEvent
 * with a level number and its writer to the queue. Message text and throwables are never stored.
 * The queue and writer fields must be set before the first logging call, because enqueue uses them
 * directly.
 */
package app.queuelog;

import java.io.Serializable;
import java.util.Queue;

import app.support.LevelLogger;
import app.support.Utils2;

import logs.DelegatingLogger;

public final class QueueLogger implements LevelLogger, Serializable {
    public Queue queue;
    public DelegatingLogger writer;
    public String name;

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final void debug(String str, Throwable th) {
        // The level numbers are trace 5, debug 4, info 3 and warn 2.
        enqueue(4);
    }

    @Override
    public final void info(String msg) {
        enqueue(3);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void warn(String msg) {
        enqueue(2);
    }

    @Override
    public final void trace(String msg) {
        enqueue(5);
    }

    @Override
    public final boolean isEnabledForLevel(int i) {
        // Enablement for a numeric level is decided by Utils2 from this logger's state.
        return Utils2.isEnabledForLevel(this, i);
    }

    public final void enqueue(int level) {
        LogEvent event = new LogEvent();
        System.currentTimeMillis();
        event.level = level;
        event.writer = writer;
        Thread.currentThread().getName();
        // Each call creates a new event, so the queue gets one entry per logging call.
        queue.add(event);
    }
}
