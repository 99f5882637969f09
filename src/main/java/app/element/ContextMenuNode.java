/*
 * Keeps the anchor reported through k() in observable state and installs a pointer-input handler
 * (PointerHandler kind 0) for showing the menu. ContextMenuPositionProvider reads that anchor to
 * place the menu.
 */
package app.element;

import d3.h1_2;

import app.net.s0_2;

import q1.f1_2;

import y2.i0_2;
import y2.m0_2;

public final class ContextMenuNode extends d3.k implements d3.i_2, d3.o_2 {
    public s0_2 layoutCoordinates;
    public final f1_2 contextMenuState;

    public ContextMenuNode(s0_2 coordinates) {
        layoutCoordinates = coordinates;
        q1.e_2 empty = q1.e_2.v;
        // Starts as null, which ContextMenuPositionProvider.P treats as an anchor not yet placed.
        contextMenuState = new f1_2(null, empty);
        PointerHandler handler = new PointerHandler(0, this);
        y2.n_2 factory = i0_2.a;
        C0(new m0_2(null, null, handler));
    }

    @Override
    public final void k(h1_2 result) {
        contextMenuState.setValue(result);
    }
}
