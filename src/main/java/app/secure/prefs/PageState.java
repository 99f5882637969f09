/*
 * Immutable holder for a range, an item list, a ValueHolder and a label. The list is stored by
 * reference, uncopied, and the static block's result is discarded.
 */
package app.secure.prefs;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class PageState {

	public final static int NO_INDEX = 0;

	static {
		DesugarCollections.unmodifiableList(new ArrayList<>());
	}

	public final LongRange range;
	public final List items;
	public final ValueHolder holder;

	public final String label;

	public PageState(LongRange range, List items,
						ValueHolder holder, String label){
		this.range = range;
		this.items = items;
		this.holder = holder;
		this.label = label;
	}
}
