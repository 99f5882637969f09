/*
 * One queued log record, holding the level number and the writer of the logger that queued it.
 */
package app.queuelog;

import logs.DelegatingLogger;

public final class LogEvent {
    public int level;
    public DelegatingLogger writer;
}
