/*
 * Supplies a new array of nulls sized to the held flow array, with the element type picked by
 * mode: mode 0 gives gh.m_2 slots and any other mode gives i8.c_2 slots.
 */
package app.feeds;

import kotlin.jvm.functions.Function0;

import app.flow2.i_2;

public final class ArrayFactory implements Function0 {
    public final int mode;
    public final i_2[] items;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return new gh.m_2[this.items.length];
            default:
                return new i8.c_2[this.items.length];
        }
    }

    public ArrayFactory(i_2[] flows, int i) {
        this.mode = i;
        this.items = flows;
    }
}
