/*
 * Holds two static b0_2 values, each built around its own androidx.room.i_2(3).
 */
package app.ui.feed;

import q1.b0_2;

public abstract class DefaultSpecs {
    public static final b0_2 defaultSpec = new b0_2(new androidx.room.i_2(3));
    public static final b0_2 alternateSpec = new b0_2(new androidx.room.i_2(3));
}
