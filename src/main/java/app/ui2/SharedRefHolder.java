/*
 * Keeps one process-wide AtomicReference that starts out holding SharedDefaults.sharedEmpty.
 */
package app.ui2;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedRefHolder {
    public static final AtomicReference shared = new AtomicReference(SharedDefaults.sharedEmpty);
}
