/*
 * Holds one volatile long that the shared UPDATER reads and changes atomically by field name;
 * toString prints its current value.
 */
package holders;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class AtomicLongHolder {
  public static final AtomicLongFieldUpdater<AtomicLongHolder> UPDATER =
      AtomicLongFieldUpdater.newUpdater(AtomicLongHolder.class, "a");
  // Looked up by name through UPDATER.
  public volatile long a;

  @Override public String toString() {
    return String.valueOf(a);
  }
}
