/*
 * Saved view state that adds one boolean to the base state. The read and write orders must match:
 * base data first, then flag as an int.
 */
package app.book.ui2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.StateCreator;

import savedstate.SavedStateBase;

public final class SavedState extends SavedStateBase {

	public boolean flag;

	public SavedState(final Parcel source, final ClassLoader loader) {
		super(source, loader);
		// Any value other than 1 reads back as false.
		flag = source.readInt() == 1;
	}

	@Override
	public final void writeToParcel(final Parcel destination, final int cur) {
		super.writeToParcel(destination, cur);
		destination.writeInt(flag ? 1 : 0);
	}

	/**
	 * This path leaves flag false.
	 */
	public SavedState(Parcelable source) {
		super(source);
	}

	public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(12);
}
