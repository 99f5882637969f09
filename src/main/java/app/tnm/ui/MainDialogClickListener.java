package app.tnm.ui;

import android.content.DialogInterface;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.z0_2;

import coroutines.CoroutineDelays;

import pl.mp.library.appbase.network.DownloadFragment;
import pl.mp.library.tnm.ActivityMain;

import app.tasks.SuspendTaskRunner;

/**
 * Mode 0 starts the background task and shows the download fragment; any other mode cancels the
 * dialog and closes the activity.
 */
final public class MainDialogClickListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final ActivityMain activity;
	public MainDialogClickListener(ActivityMain activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	@Override public final void onClick(DialogInterface dialog, int id) {
		switch(mode) {
		case 0:
			CoroutineDelays.launch(z0_2.f(activity), null, null, new SuspendTaskRunner(activity, null, 17), 3);
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			BackStackRecord transaction = new BackStackRecord(fragmentManager);
			// The fragment goes under the "download" tag into the progress layout.
			transaction.f(pl.mp.empendium.R.id.progressLayout, new DownloadFragment(), "download");
			transaction.l();
			break;
		default:
			dialog.cancel();
			activity.finish();
		}
	}
}
