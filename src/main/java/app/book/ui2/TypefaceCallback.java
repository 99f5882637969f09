/*
 * Routes a loaded typeface to the owner: mode 0 goes to the primary update, any other mode to the
 * alternate one. refresh(false) runs only when the update reports a change.
 */
package app.book.ui2;

import android.graphics.Typeface;

public final class TypefaceCallback {

	public final int mode;

	public final TextHelper owner;


	public TypefaceCallback(TextHelper owner, final int mode) {
		this.mode = mode;
		this.owner = owner;
	}


	public final void apply(final Typeface typeface) {
		switch (mode) {
			case 0:
				TextHelper primary = owner;
				if (primary.updateTypeface(typeface)) {
					primary.refresh(false);
				}

				return;

			default:
				TextHelper alternate = owner;
				if (alternate.updateAlternateTypeface(typeface)) {
					alternate.refresh(false);
				}

		}
	}
}
