/*
 * Writes a payload's ClipData to the host's ClipboardManager as the primary clip, or empties the
 * clipboard when given null.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;

public final class ClipboardSetter implements ClipWriter {
    public final ClipHost host;

    public ClipboardSetter(ClipHost clipHost) {
        this.host = clipHost;
    }

    public final void setClip(ClipPayload clipPayload) {
        ClipboardManager clipboardManager = this.host.clipboardManager;
        if (clipPayload != null) {
            clipboardManager.setPrimaryClip(clipPayload.clipData);
            return;
        }
        // API 28 and later can clear the primary clip outright; older versions lack
        // clearPrimaryClip, so an empty plain-text clip overwrites the contents instead.
        if (Build.VERSION.SDK_INT >= 28) {
            ClipboardUtils.clearClipboard(clipboardManager);
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
