/*
 * Supplies the traverse key that collectHits searches for, so the nodes of this element are
 * visited during item collection.
 */
package app.element;

import d3.d2_2;

import e2.r_2;

public final class ContextMenuElement2 extends r_2 implements d2_2 {
    public ActionDispatcher anchor;

    @Override
    public final Object m() {
        return ContextMenuTraverseKey.INSTANCE;
    }
}
