/*
 * Holds a shared default padding copied once from Dimensions.PADDING when the class loads.
 */
package app.callbacks;

import dimens.Dimensions;

public abstract class UiDefaults {
    public static final float defaultPadding;

    static {
        defaultPadding = Dimensions.PADDING;
    }
}
