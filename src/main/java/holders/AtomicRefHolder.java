package holders;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Holds one Object reference that callers change atomically through UPDATER; the field must stay
 * volatile and named "a" for the updater lookup to succeed.
 */
public final class AtomicRefHolder {
  public static final AtomicReferenceFieldUpdater<AtomicRefHolder, Object> UPDATER =
      AtomicReferenceFieldUpdater.newUpdater(AtomicRefHolder.class, Object.class, "a");
  // Looked up by name through UPDATER.
  public volatile Object a;

  /**
   * Compares by reference, so an equal but distinct object never counts as the expected value.
   */
  public boolean compareAndSetValue(Object expect, Object update) {
    // A failed CAS is retried while the field still holds the expected reference, so this returns
    // false only once another value has really been stored.
    for (; ; ) {
      if (UPDATER.compareAndSet(this, expect, update)) {
        return true;
      }

      // Retries only while the current value still equals the expected one.
      if (UPDATER.get(this) == expect) {
        continue;
      }

      return false;
    }
  }

  @Override public String toString() {
    return String.valueOf(a);
  }
}
