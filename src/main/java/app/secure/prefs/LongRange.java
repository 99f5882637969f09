/*
 * Immutable pair of long bounds; the code sets no ordering or inclusivity rule between start and
 * end.
 */
package app.secure.prefs;

/**
 * Represent a range from {@link #start} and {@link #end}.
 */
public final class LongRange {
	public final long start;
	public final long end;

	public LongRange(long start, long end){
		this.start = start;
		this.end = end;
	}
}
