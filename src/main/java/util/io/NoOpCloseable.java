/*
 * Stateless, so the one shared INSTANCE can serve every caller and be closed any number of times.
 */
package util.io;

import java.io.Closeable;

/**
 * Closeable that does nothing when closed.
 */
public final class NoOpCloseable implements Closeable {
	public static final NoOpCloseable INSTANCE = new NoOpCloseable();

	@Override public void close() {
	}
}
