/*
 * Each received broadcast triggers buildReport() on the fragment held in the public field.
 */
package events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tnm.ui.ResultFragment;

/**
 * Receives "pl.mp.empendium.tnm.VALUE_CHANGED" and rebuilds the result page with the new choice.
 */
public final class FeatureReceiver extends BroadcastReceiver {
    public ResultFragment fragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // fragment must be set before a broadcast arrives, or this throws NullPointerException.
        // The intent's extras are not read.
        fragment.buildReport();
    }
}
