/*
 * Receives broadcasts and moves the work for two known actions off the main thread. An
 * authorisation result's extras are handed to EmpendiumAuthorisationActivity, and the meds update
 * action runs MedsUpdater. Other actions are ignored.
 */
package pl.mp.empendium.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.mp.empendium.ui.EmpendiumAuthorisationActivity;

import shared.core.app.meds.MedsUpdater;

public class UpdateBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        i.g.a.c.e("");
        final String action = intent.getAction();
        if ("pl.mp.library.appbase.network.AuthorisationTask".equals(action)) {
            // goAsync keeps the broadcast pending until result.finish() runs on the worker thread
            // after the work. An exception thrown by the work would skip finish.
            final PendingResult result = goAsync();
            Thread thread = new Thread() {
                @Override
                public void run() {
                    EmpendiumAuthorisationActivity.onAuthorisationResult(intent.getExtras());
                    result.finish();
                }
            };
            thread.start();
        }
        else if ("pl.mp.library.mpmeds.data.MedsUpdateService".equals(action)) {
            final PendingResult result = goAsync();
            Thread thread = new Thread() {
                @Override
                public void run() {
                    MedsUpdater.updateData(context, true);
                    result.finish();
                }
            };
            thread.start();
        }
    }
}
