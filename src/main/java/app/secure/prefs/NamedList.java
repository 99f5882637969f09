/*
 * Pairs a name with a list stored by reference, uncopied, so later changes to that list show
 * through. The static block's result is discarded.
 */
package app.secure.prefs;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Just used to host a name and a list of data.
 */
public final class NamedList {

	public final static int NONE = 0;

	static {
		Collections.unmodifiableList(new ArrayList<>());
	}

	public final String name;
	public final List entries;

	public NamedList(String name, List entries) {
		this.name = name;
		this.entries = entries;
	}

}
