/*
 * Runs an activity lifecycle change on the measurement worker thread, using the time it was given.
 * Kind 0 handles a resume: it resets the engagement tracker's start and last-update times when the
 * flags and state call for it, removes any waiting pause check, clears the pending foreground
 * reset and resumeOnReset flag, may retry trigger URI registration, and records a foreground time
 * with the messaging wrapper. Every other kind handles a pause: it posts a PauseCheckTask two
 * seconds later and, with engagement tracking on, cancels the engagement timeout.
 */
package app.events;

import app.messaging.MessagingWrapper;
import lifecycle.BackgroundTimer;

public final class ActivityEventTask implements Runnable {
    public final int kind;
    public final long time;
    public final ServiceHost target;

    /**
     * Both branches store the same fields, so kind matters only in run, where 1 is treated like
     * any other non-zero kind.
     */
    public ActivityEventTask(ServiceHost serviceHost, long time, int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.time = time;
                this.target = serviceHost;
                return;
            }
            case 1: {
                this.time = time;
                this.target = serviceHost;
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ServiceHost serviceHost = this.target;
                EngagementTracker engagementTracker = serviceHost.engagementTracker;
                // Thread and initialization checks run before any state is read or changed.
                serviceHost.checkOnWorkerThread();
                serviceHost.checkInitialized();
                MeasurementRuntime runtime = (MeasurementRuntime) serviceHost.data;
                ServiceLogger serviceLogger = runtime.logger;
                MeasurementRuntime.checkComponent(serviceLogger);
                LogChannel verbose = serviceLogger.verbose;
                long l = this.time;
                verbose.logWithValue(l, "Activity resumed, time");
                MeasurementConfig config = runtime.config;
                resetEngagement: {
                    // With the reset flag on, times reset when tracking is enabled or
                    // resetOnResume is set; with it off, they reset when tracking is enabled or a
                    // foreground reset is pending, and the labelled break skips the reset
                    // otherwise.
                    if (config.isFeatureEnabled(null, MeasurementFlags.RESUME_ENGAGEMENT_RESET)) {
                        if (config.isEngagementTrackingEnabled() || serviceHost.resetOnResume) {
                            ((ServiceHost) engagementTracker.host).checkOnWorkerThread();
                            ((DelayedTask) engagementTracker.timeout).cancel();
                            // Both start and last-update become l, the resume time, after the
                            // timeout is cancelled.
                            engagementTracker.startTime = l;
                            engagementTracker.lastUpdateTime = l;
                        }
                    } else {
                        if (!config.isEngagementTrackingEnabled()) {
                            PersistedState persistedState = runtime.persistedState;
                            MeasurementRuntime.checkState(persistedState);
                            if (!persistedState.foregroundResetPending.get()) {
                                break resetEngagement;
                            }
                        }
                        ((ServiceHost) engagementTracker.host).checkOnWorkerThread();
                        ((DelayedTask) engagementTracker.timeout).cancel();
                        engagementTracker.startTime = l;
                        engagementTracker.lastUpdateTime = l;
                    }
                }
                BackgroundTimer backgroundTimer = serviceHost.sessionTimer;
                ServiceHost serviceHost2 = (ServiceHost) backgroundTimer.host;
                serviceHost2.checkOnWorkerThread();
                MeasurementRuntime runtime2 = (MeasurementRuntime) serviceHost2.data;
                PauseCheckTask pauseCheckTask = (PauseCheckTask) backgroundTimer.pendingTask;
                // Removes the check posted by an earlier pause if it is still waiting, so a resume
                // within two seconds keeps it from running.
                if (pauseCheckTask != null) {
                    serviceHost2.handler.removeCallbacks(pauseCheckTask);
                }
                PersistedState persistedState = runtime2.persistedState;
                TriggerUriRegistrar registrar = runtime2.triggerUriRegistrar;
                MeasurementRuntime.checkState(persistedState);
                // Cleared only after the engagement step above has read it, as is resetOnResume
                // below, so this resume's decision still sees the old values.
                persistedState.foregroundResetPending.set(false);
                serviceHost2.checkOnWorkerThread();
                serviceHost2.resetOnResume = false;
                // The retry runs only when this flag is on and the registrar reports a retry
                // pending.
                if (runtime2.config.isFeatureEnabled(null, MeasurementFlags.FOREGROUND_TRIGGER_URI_RETRY)) {
                    MeasurementRuntime.checkFeature(registrar);
                    if (registrar.retryPending) {
                        ServiceLogger serviceLogger2 = runtime2.logger;
                        MeasurementRuntime.checkComponent(serviceLogger2);
                        serviceLogger2.verbose.log("Retrying trigger URI registration in foreground");
                        MeasurementRuntime.checkFeature(registrar);
                        registrar.registerTriggerUris();
                    }
                }
                MessagingWrapper messagingWrapper = serviceHost.messaging;
                ServiceHost serviceHost3 = (ServiceHost) messagingWrapper.value;
                serviceHost3.checkOnWorkerThread();
                MeasurementRuntime runtime3 = (MeasurementRuntime) serviceHost3.data;
                // The foreground time recorded is the current wall clock, not the task's time
                // field.
                if (runtime3.isEnabled()) {
                    messagingWrapper.recordForeground(System.currentTimeMillis());
                }
                return;
            }
            default: {
                ServiceHost serviceHost = this.target;
                serviceHost.checkOnWorkerThread();
                serviceHost.checkInitialized();
                MeasurementRuntime runtime = (MeasurementRuntime) serviceHost.data;
                ServiceLogger serviceLogger = runtime.logger;
                MeasurementRuntime.checkComponent(serviceLogger);
                LogChannel verbose = serviceLogger.verbose;
                long l = this.time;
                verbose.logWithValue(l, "Activity paused, time");
                BackgroundTimer backgroundTimer = serviceHost.sessionTimer;
                ServiceHost serviceHost2 = (ServiceHost) backgroundTimer.host;
                long currentTimeMillis = System.currentTimeMillis();
                // The task gets both the current wall time and the event time l, and is kept in
                // pendingTask so a later resume can remove it.
                PauseCheckTask pauseCheckTask = new PauseCheckTask(backgroundTimer, currentTimeMillis, l);
                backgroundTimer.pendingTask = pauseCheckTask;
                // The check runs 2000 ms later on the host's handler.
                serviceHost2.handler.postDelayed(pauseCheckTask, 2000L);
                // The engagement timeout is cancelled on pause only when tracking is enabled; a
                // later resume resets the times rather than restarting it.
                if (runtime.config.isEngagementTrackingEnabled()) {
                    ((DelayedTask) serviceHost.engagementTracker.timeout).cancel();
                }
                return;
            }
        }
    }
}
