/*
 * Wraps one HeldValue in a final field set once at construction.
 */
package app.secure.prefs;

public final class ValueHolder {
	public final HeldValue value;

	public ValueHolder(HeldValue value) {
		this.value = value;
	}
}
