/*
 * Posted by a pause with a two-second delay; when the handler runs it, it moves on to the
 * measurement scheduler as a QueuedTask built with 3 and itself, carrying the wall time and event
 * time given at the pause.
 */
package app.events;

import lifecycle.BackgroundTimer;

public final class PauseCheckTask implements Runnable {
    public final BackgroundTimer owner;
    public final long wallTime;
    public final long time;

    public PauseCheckTask(BackgroundTimer backgroundTimer, long wallTime, long time) {
        this.owner = backgroundTimer;
        this.wallTime = wallTime;
        this.time = time;
    }

    @Override
    public final void run() {
        Scheduler scheduler = ((MeasurementRuntime) ((ServiceHost) owner.host).data).scheduler;
        MeasurementRuntime.checkComponent(scheduler);
        scheduler.post(new QueuedTask(3, this));
    }
}
