/*
 * Pairs a long timestamp with an EntryData, both fixed at construction.
 */
package app.secure.prefs;

public final class TimedEntry {
	public final long timestamp;
	public final EntryData data;

	public TimedEntry(long timestamp, EntryData data){
		this.timestamp = timestamp;
		this.data = data;
	}
}
