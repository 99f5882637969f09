/*
 * Holds one volatile int that the shared UPDATER reads and changes atomically by field name;
 * toString prints its current value.
 */
package holders;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicIntHolder {
  public static final AtomicIntegerFieldUpdater<AtomicIntHolder> UPDATER =
      AtomicIntegerFieldUpdater.newUpdater(AtomicIntHolder.class, "a");
  // Looked up by name through UPDATER.
  public volatile int a;

  @Override public String toString() {
    return String.valueOf(a);
  }
}
