/*
 * Two shared Status instances, idle and active, with no fields of their own.
 */
package mn;

import fm.Status;

public final class StoreStatus extends Status {

    public static final StoreStatus idle = new StoreStatus();

    public static final StoreStatus active = new StoreStatus();
}
