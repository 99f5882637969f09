/*
 * Removes the primary clip through ClipboardManager.clearPrimaryClip, a call that needs API 28.
 */
package app.ui2;

import android.content.ClipboardManager;

public abstract class ClipboardUtils {
    public static final void clearClipboard(ClipboardManager clipboardManager) {
        clipboardManager.clearPrimaryClip();
    }
}
