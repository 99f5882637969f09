/*
 * Dialog button handler. Mode 0 starts the data download and adds a DownloadFragment, tagged
 * "download", into the progress layout. Any other mode cancels the dialog and finishes the
 * activity.
 */
package app.tnm.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import pl.mp.library.appbase.network.DownloadFragment;
import pl.mp.library.tnm.ActivityMain;
import pl.mp.library.tnm.TnmDataDownload;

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
			TnmDataDownload.startDownload(activity);
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(pl.mp.empendium.R.id.progressLayout, new DownloadFragment(), "download");
			transaction.commit();
			break;
		default:
			dialog.cancel();
			activity.finish();
		}
	}
}
