/*
 * Abstract type with one reset operation and two shared atomic fields: a flag starting false and
 * an empty Cleaner reference.
 */
package rules;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class Cleaner {
	public final static AtomicBoolean initialized = new AtomicBoolean(false);
	public final static AtomicReference<Cleaner> cachedValue = new AtomicReference<>();

	public abstract void reset();
}
