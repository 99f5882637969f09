/*
 * Passes each event's time, parameters, origin and name to a remote listener, and turns a
 * RemoteException into a warning on the service's logger so that exception never reaches the
 * caller.
 */
package app.events;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventForwarder
        implements OnEventListener {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.s0_2 listener;

    public EventForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService,
                          com.google.android.gms.internal.measurement.s0_2 listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }


    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String eventName) {
        try {
            this.listener.k(timestamp, params, origin, eventName);
            return;
        } catch (RemoteException remoteException) {
            MeasurementRuntime runtime = this.service.e;
            // When the service has no runtime, the failure is dropped without logging.
            if (runtime != null) {
                ServiceLogger serviceLogger = runtime.logger;
                MeasurementRuntime.checkComponent(serviceLogger);
                serviceLogger.warning.logWithValue(remoteException, "Event listener threw exception");
            }
            return;
        }
    }
}
