/*
 * Places a context menu at a packed long offset from the anchor stored in a ContextMenuNode, and
 * takes its items from collectHits over that same node.
 */
package app.element;

import b3.w_2;

import o6.v_2;

public final class ContextMenuPositionProvider implements b1.i_2 {
    public final ContextMenuNode state;
    public final long offset;

    public ContextMenuPositionProvider(ContextMenuNode state, long offset) {
        this.state = state;
        this.offset = offset;
    }

    @Override
    public final x0.c_2 H() {
        return ContextMenuUtils.collectHits(state);
    }

    @Override
    public final k2.c_2 M(w_2 mapper) {
        // The rectangle-like result is built from P's position with a second value of 0L.
        return d9.g_2.h(P(mapper), 0L);
    }

    @Override
    public final long P(w_2 mapper) {
        w_2 anchor = (w_2) state.contextMenuState.getValue();
        if (anchor != null) {
            return mapper.M(anchor, offset);
        }
        // The anchor stays null until the node's k() has run; the message is reported, v_2.c() is
        // called, and 0L is returned if control comes back.
        l0.b_2.d("Tried to open context menu before the anchor was placed.");
        v_2.c();
        return 0L;
    }
}
