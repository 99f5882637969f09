/*
 * Forwards a view click to one of two static DownloadFragment handlers, each receiving the
 * fragment and the clicked view; mode 0 picks retryUpdateOnTap and any other mode picks
 * retryUpdateOnClick.
 */
package pl.mp.library.appbase.network;

import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final int mode;
    public final DownloadFragment fragment;

    public DownloadClickListener(DownloadFragment downloadFragment, int mode) {
        this.mode = mode;
        this.fragment = downloadFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DownloadFragment.retryUpdateOnTap(this.fragment, view);
                return;
            default:
                DownloadFragment.retryUpdateOnClick(this.fragment, view);
                return;
        }
    }
}
