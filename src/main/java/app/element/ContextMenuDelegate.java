/*
 * Ties a context-menu node to a shared session. Attaching stores this node in the session's s
 * field and sets t to Attached; detaching clears s and sets t to Detached. Menu items come lazily
 * from a DispatchingThunk of kind 0, and results from calculateLayout are cached so later lookups
 * reuse the last non-null value.
 */
package app.element;

import b3.w_2;

import app.net.r0_2;
import app.net.t0_2;
import app.net.u0_2;

import pk.s1_2;

import q1.e0_2;
import q1.r_2;

public final class ContextMenuDelegate extends d3.k implements d3.i_2, b1.i_2 {
    public e1.m_2 session;
    public t0_2 selectionState;
    public u0_2 sessionCallback;
    public r0_2 calculateLayout;
    public final e0_2 cachedMenuItems;
    public s1_2 focusTarget;
    public k2.c_2 cachedResult;

    public ContextMenuDelegate(e1.m_2 session, t0_2 selectionState, u0_2 sessionCallback, r0_2 calculateLayout) {
        this.session = session;
        this.selectionState = selectionState;
        this.sessionCallback = sessionCallback;
        this.calculateLayout = calculateLayout;
        cachedMenuItems = r_2.q(new DispatchingThunk(0, this));
        cachedResult = k2.c_2.e;
    }

    @Override
    public final x0.c_2 H() {
        return (x0.c_2) cachedMenuItems.getValue();
    }

    @Override
    public final k2.c_2 M(w_2 mapper) {
        // When F is false or calculateLayout returns null, the previous result is returned, so
        // callers never get null; before any success that value is k2.c_2.e.
        if (!F) {
            return cachedResult;
        }
        k2.c_2 result = (k2.c_2) calculateLayout.invoke(mapper);
        if (result == null) {
            return cachedResult;
        }
        cachedResult = result;
        return result;
    }

    @Override
    public final long P(w_2 mapper) {
        // Built on M, so it shares M's fallback to the cached value.
        return M(mapper).d();
    }

    @Override
    public final void s0() {
        e1.m_2 factory = session;
        factory.t = EmptyPayload.Attached;
        factory.s = this;
    }

    @Override
    public final void u0() {
        e1.m_2 factory = session;
        // s is set only between s0 and u0, so readers of the session see this delegate only while
        // it is attached.
        factory.t = EmptyPayload.Detached;
        factory.s = null;
    }
}
